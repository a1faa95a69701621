/*
 * Shows a device's name, MAC and serial number, first from the injected route extra, then from the
 * list that TDWearService.getDeviceList returns. The model label is filled only from that list,
 * and only for an entry whose name matches.
 */
package com.health.wearwatch.ui.main.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.health.wearwatch.R
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivityDeviceInfoBinding
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.service.TDWearService
import com.health.wearwatch.utils.LogUtil

class DeviceInfoActivity : BaseActivity<ActivityDeviceInfoBinding>() {
    @JvmField
    var device: DeviceRespModel? = null
    override fun getLayoutID(): Int {
        return R.layout.activity_device_info
    }

    override fun init() {
        // This must run before the labels below read device, because device is still null until it
        // does.
        ARouter.getInstance().inject(this)
        mBind.imageBack.setOnClickListener {
            finish()
        }
        // If device is null, the safe call gives null and toString turns it into the text "null".
        mBind.tvName.text = device?.deviceName.toString()
        mBind.tvMac.text = device?.deviceMac.toString()
        mBind.tvSn.text = device?.deviceSn.toString()
        TDWearService.getDeviceList(SwApplication.instance!!, { deviceList ->
            for (data in deviceList) {
                LogUtil.i(data.deviceName)
                // The first entry with a matching name wins. If no entry matches or loading fails,
                // the labels keep the extra's values.
                if (data.deviceName == device?.deviceName) {
                    mBind.tvName.text = data.deviceName
                    mBind.tvMac.text = data.deviceMac
                    mBind.tvModel.text = data.productType.toString()
                    mBind.tvSn.text = data.deviceSn
                    break
                }
            }
        }, { _, _ ->
            // Errors while loading the device list are ignored
        })
    }
}
