/*
 * Copies the "device" parcelable extra from the launching intent into the device field of a
 * DeviceInfoActivity when ARouter injects it.
 */
package com.health.wearwatch.ui.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** Injects the route extras into [DeviceInfoActivity]; ARouter finds this class by its name. */
class `DeviceInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DeviceInfoActivity
        // This is null when the intent has no extra under this key, so the activity must cope with
        // a null device.
        substitute.device = substitute.intent.getParcelableExtra("device")
    }
}
