/*
 * Copies the "device" Parcelable extra from a MessageNotificationActivity's launching intent into
 * its device field when ARouter injects it. The inject method casts its target, so any other type
 * throws ClassCastException.
 */
package com.health.wearwatch.ui.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.model.DeviceRespModel

class `MessageNotificationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MessageNotificationActivity
        substitute.device = substitute.intent.getParcelableExtra<DeviceRespModel>("device")
    }
}
