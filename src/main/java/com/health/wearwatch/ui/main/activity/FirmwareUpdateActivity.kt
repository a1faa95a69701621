/*
 * Screen for a device's firmware update that receives a DeviceRespModel through ARouter under the
 * key "device" and wires the back button to close it.
 */
package com.health.wearwatch.ui.main.activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.R
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivityFirmwareUpdateBinding
import com.health.wearwatch.model.DeviceRespModel

class FirmwareUpdateActivity:BaseActivity<ActivityFirmwareUpdateBinding>() {

    @Autowired(name = "device")
    @JvmField
    var device: DeviceRespModel? = null

    override fun init() {
        // Fills device from the launching route's extras; before this call device is null.
        ARouter.getInstance().inject(this)
        mBind.imageBack.setOnClickListener { finish() }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_firmware_update
    }
}
