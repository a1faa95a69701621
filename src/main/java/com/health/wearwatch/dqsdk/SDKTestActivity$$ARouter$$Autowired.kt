/*
 * Fills SDKTestActivity's fields from its launching intent: inject looks up the serialization
 * service, casts the target to SDKTestActivity and copies the parcelable "device" extra into its
 * device field.
 */
package com.health.wearwatch.dqsdk

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.model.DeviceRespModel

// ARouter finds this injector by its class name
public class `SDKTestActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    public override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type makes this cast throw ClassCastException.
        val substitute = target as SDKTestActivity
        substitute.device = substitute.getIntent().getParcelableExtra<DeviceRespModel?>("device")
    }
}
