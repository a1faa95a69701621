/*
 * Copies the "device" parcelable extra from the launching intent into HealthRemindActivity's
 * device field when ARouter injection runs, after fetching ARouter's SerializationService into a
 * field.
 */
package com.health.wearwatch.ui.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.model.DeviceRespModel

class `HealthRemindActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if inject is given any other target type.
    val substitute: HealthRemindActivity = target as HealthRemindActivity
    substitute.device = substitute.intent.getParcelableExtra<DeviceRespModel>("device")
  }
}
