package com.health.wearwatch.ui.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.model.DeviceRespModel

/** Injects the "device" route extra into [DeviceSettingActivity]; ARouter finds this class by its name. */
class `DeviceSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DeviceSettingActivity
        substitute.device = substitute.intent.getParcelableExtra<DeviceRespModel>("device")
    }
}
