/*
 * Fills a RaiseWristActivity by reading the "device" Parcelable extra from its intent into its
 * device field, after looking up ARouter's SerializationService. The target is cast to
 * RaiseWristActivity, so passing any other object throws ClassCastException, and a missing extra
 * leaves device null.
 */
package com.health.wearwatch.ui.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.model.DeviceRespModel

class `RaiseWristActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService:SerializationService? = null
  override fun inject(target: Any) {
      serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
      with(target as RaiseWristActivity) {
        // fields
        device = intent.getParcelableExtra<DeviceRespModel>("device")
      }
  }
}
