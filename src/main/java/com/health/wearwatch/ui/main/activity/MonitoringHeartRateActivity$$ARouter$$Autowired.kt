/*
 * When ARouter injects into a MonitoringHeartRateActivity, this fills its device field from the
 * launching intent after fetching the serialization service.
 */
package com.health.wearwatch.ui.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.model.DeviceRespModel

class `MonitoringHeartRateActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService:SerializationService? = null
    override fun inject(target: Any?) {
        serializationService=ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute=target as MonitoringHeartRateActivity
        // Reads the "device" Parcelable extra, so a missing extra leaves device null.
        substitute.device = substitute.intent.getParcelableExtra<DeviceRespModel>("device")
    }
}
