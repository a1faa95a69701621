/*
 * Shows the user's bound watches in a swipe-to-refresh list and handles binding, unbinding,
 * opening device settings and adding a device by scanning. Loading runs
 * queryDeviceWithPermissionCheck, then queryDevice, then the view model's deviceQuery, then
 * setDeviceList, which fills the adapter, hands the devices to DeviceConnectionCoordinator for
 * connecting and calls updateUi. When an AppEvent.DeviceConnected arrives, the connected row is
 * updated in place, the battery is read with retries, the user profile is pushed to the watch and
 * the one-time default settings are applied. The isUnBindDevice flag is shared across these
 * callbacks and stops the reload that follows an unbind from reconnecting devices.
 */
package com.health.wearwatch.ui.main

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.health.wearwatch.R
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.base.BaseFragment
import com.health.wearwatch.databinding.FragmentDeviceBinding
import com.health.wearwatch.device.MyDeviceAdapter
import com.health.wearwatch.device.OnItemClickListener
import com.health.wearwatch.model.BindDeviceModel
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.model.PersonData
import com.health.wearwatch.model.UnbindeviceModel
import com.health.wearwatch.model.UserIdModel
import com.health.wearwatch.dqsdk.WatchManager
import com.health.wearwatch.service.DeviceConnectionCoordinator
import com.health.wearwatch.service.DeviceTypeChecker
import com.health.wearwatch.service.TDWearService
import com.health.wearwatch.ui.main.activity.HomeActivity
import com.health.wearwatch.ui.main.viewmodel.AppEvent
import com.health.wearwatch.ui.main.viewmodel.DeviceViewModel
import com.health.wearwatch.ui.sync.DeviceSettingManager
import com.health.wearwatch.utils.Constants
import com.health.wearwatch.utils.DialogUtils
import com.health.wearwatch.utils.EventBus
import com.health.wearwatch.utils.KVUtil
import com.health.wearwatch.utils.LoadingDialog
import com.health.wearwatch.utils.LogUtil
import com.health.wearwatch.utils.ToastUtil
import com.health.wearwatch.utils.TokenManager
import com.health.wearwatch.utils.dpToPx
import com.tdtech.iwearkit.data.HiHealthUserInfoDatas
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceFragment : BaseFragment<FragmentDeviceBinding>() {
    companion object {
        fun newInstance(): DeviceFragment {
            return DeviceFragment()
        }
    }

    private val deviceViewModel: DeviceViewModel by viewModel()
    private lateinit var deviceAdapter: MyDeviceAdapter
    /**
     * Set to true after a successful server unbind, so the reload that follows records the bound
     * devices but does not request connections. Set back to false by a successful bind and by the
     * UpdateDevice event. A swipe refresh leaves it unchanged.
     */
    private var isUnBindDevice = false
    private var userId: String? = ""
    /**
     * Holds the last battery string reported by the watch. It is set to "68" again when every
     * battery retry has failed.
     */
    var battery = "68"
    override fun init() {
        // Read once in init. All bind, unbind, query and settings requests below use this value.
        userId = TokenManager.userId
        mBind.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(requireActivity(), R.color.dialog_confirm)
        )
        // The pull distance needed to trigger a refresh is 40dp, converted to pixels for the
        // current screen density.
        mBind.swipeRefresh.setDistanceToTriggerSync(40.dpToPx(requireActivity()))

        // The adapter is given a Handler on the main looper, so any work it posts runs on the UI
        // thread.
        deviceAdapter = MyDeviceAdapter(requireContext(), Handler(Looper.getMainLooper()))
        mBind.listDevices.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        mBind.listDevices.adapter = deviceAdapter

        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(
            ContextCompat.getDrawable(
                activity?.baseContext!!,
                R.drawable.fragment_device_divider
            )!!
        )
        mBind.listDevices.addItemDecoration(decoration)
        deviceAdapter.setOnButtonClickListener(object : OnItemClickListener {
            override fun onDeviceClick(position: Int) {

                // The tapped row's model is passed as the "device" parcelable to the settings
                // screen.
                val item = deviceAdapter.getItemAt(position)

                ARouter.getInstance()
                    .build("/ui/DeviceSettingActivity")
                    .withParcelable("device", item)
                    .navigation()

            }

            override fun onBindClick(position: Int) {
                val item = deviceAdapter.getItemAt(position)

                //检测设备状态
                if (item?.bindState!!) {
                    DialogUtils.buildConfirmDialog(requireActivity())
                        .setTitle("解绑设备")
                        .setMessage("解绑设备后将不再与\"星禾助手\"进行通讯，是否继续？")
                        .setConfirmText("解绑")
                        .setCancelText("取消")
                        .setConfirmColor(R.color.dialog_confirm)
                        .setOnConfirm {

                            // The watch-side disconnect and unbind are started with empty
                            // callbacks, so their results are ignored. The server unbind below
                            // starts right after them without waiting for either one.
                            TDWearService.disconnectDevice(
                                SwApplication.instance!!,
                                item?.deviceMac.toString(),
                                {},
                                { _, _ -> }
                            )
                            TDWearService.unbindDevice(
                                SwApplication.instance!!,
                                item.deviceMac.toString(),
                                {},
                                { _, _ -> }
                            )
                            unBindDevice(
                                item.deviceMac.toString()
                            )

                        }
                        .setOnCancel {

                        }
                        .setCancelable(false)
                        .show()
                } else {
                    // deviceSn is passed as both the model and the serial argument. The device
                    // type is worked out from the device name.
                    bindDevice(
                        item.deviceMac.toString(),
                        item.deviceSn.toString(),
                        item.deviceName.toString(),
                        item.deviceSn.toString(),
                        DeviceTypeChecker.getDeviceType(item.deviceName.toString())
                    )
                }

            }
        })
        queryDeviceWithPermissionCheck()
        mBind.btnAddDevice.setOnClickListener {
            ARouter.getInstance().build("/ui/ScanActivity").navigation()
        }
        mBind.swipeRefresh.setOnRefreshListener {
            queryDeviceWithPermissionCheck()
        }
        EventBus.subscribe(
            this,
            AppEvent.UpdateDevice::class.java
        ) {
            //加载中
            LoadingDialog.show(requireActivity())
            // Waits 2 s with the loading dialog shown, then clears the unbind flag so the reload
            // connects the bound devices again.
            Handler(Looper.getMainLooper()).postDelayed({
                isUnBindDevice = false
                queryDevice()
                LoadingDialog.hide()
            }, 2000)
        }

        EventBus.subscribe(
            this,
            AppEvent.DeviceConnected::class.java
        ) { event ->
            // 设备连接成功回调，使用 deviceMac 参数直接更新状态，不需要查询
            event.deviceMac?.let { mac ->
                deviceAdapter.updateDeviceProperty(mac) {
                    it.connected = Constants.DEVICE_CONNECTED_STATUS // 设置为已连接状态
                }
            }
            // Runs on every connect event. syncDataTask also pushes user info each time, but it
            // applies the default settings only until they have finished once.
            queryBattery()
            syncDataTask()

        }
    }

    /**
     * 查询设备，带蓝牙权限检查
     * 只有在有蓝牙权限的情况下才查询设备
     */
    private fun queryDeviceWithPermissionCheck() {
        // Loading only happens when the fragment is hosted by HomeActivity, because the permission
        // helper lives there. With any other host, the method returns without querying.
        val activity = requireActivity() as? HomeActivity
            ?: return
        
        // 检查蓝牙权限
        val hasPermissions = activity.bluetoothPermissionHelper.hasBluetoothPermissions()
        
        if (!hasPermissions) {
            // 没有权限，不查询设备，设置为空
            setDeviceList(null)
            return
        }
        
        // 有权限，查询设备
        queryDevice()
    }

    private fun setDeviceList(devices: List<DeviceRespModel>?) {
        mBind.swipeRefresh.isRefreshing = false
        if (devices.isNullOrEmpty()) {
            updateUi()
        } else {
            devices.forEach {
                // Each device is marked bound before it is added, because the server list contains
                // only devices bound to this user.
                it.bindState = true
                deviceAdapter.addDevice(it)
            }
            // The devices are remembered before the unbind check, so the coordinator keeps the
            // bound list even when the connect step is skipped.
            DeviceConnectionCoordinator.rememberBoundDevices(devices)
            // On this path updateUi is not called, so list visibility keeps its previous state.
            // unBindDevice opens its completion dialog in this same flow.
            if (isUnBindDevice) return
            // 使用协调器触发连接
            DeviceConnectionCoordinator
                .requestConnectBoundDevices(SwApplication.instance!!, devices)

            updateUi()

        }
    }


     fun updateUi() {
         // The check is posted 200 ms later and reads the adapter's contents at that moment, not
         // at the time of the call.
         Handler(Looper.getMainLooper()).postDelayed({
             if (deviceAdapter.getAllDevices().isEmpty()) {
                 mBind.listDevices.visibility = View.GONE
                 mBind.llNoDevice.visibility = View.VISIBLE
             } else {
                 mBind.listDevices.visibility = View.VISIBLE
                 mBind.llNoDevice.visibility = View.GONE
             }
         }, 200)
    }

     /**
      * The cancel text is empty, so the dialog offers only the confirm action. Both handlers do
      * nothing, and it cannot be dismissed by tapping outside.
      */
     fun unbindCompleteDialog() {
        DialogUtils.buildConfirmDialog(requireActivity())
            .setTitle("请完成以下操作")
            .setMessage("设备已从\"星禾助手\"中删除，如需彻底删除请在手机\"设置-蓝牙\"中忽略设备")
            .setConfirmText("已完成")
            .setCancelText("")
            .setConfirmColor(R.color.dialog_confirm)
            .setOnConfirm {

            }
            .setOnCancel {

            }
            .setCancelable(false)
            .show()
    }

    private fun syncDataTask() {
        // The user profile is pushed on every connect, before the one-time settings check.
        setDeviceUserInfo()

        mBind.swipeRefresh.isRefreshing = false
        // 默认设置只执行一次
        if (KVUtil.getInt("defaultOpen")!=1){


        // The scope is tied to the fragment's lifecycle, so the settings coroutine is cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch {
            try {

                DeviceSettingManager.executeDefaultSettings(
                    userId = userId ?: "",
                    onProgress = { settingName, success, current, total ->
                        LogUtil.i("设置进度: $settingName ${if (success) "成功" else "失败"} ($current/$total)")
                    },
                    onComplete = {
                        KVUtil.put("defaultOpen",1)

                        LogUtil.i("所有设备设置已完成")
                    }
                )

            } catch (e: Exception) {
                LogUtil.e("设备设置失败: ${e.message}")
            }
        }

            }

    }

    fun showToast(message: String) {
        requireActivity().runOnUiThread {
            ToastUtil.showMsg(message)
        }
    }

    // 查询电量，失败时重试
    fun queryBattery(maxRetries: Int = 3, delayMillis: Long = 2000, retryCount: Int = 0) {
        // Every attempt, the first one included, waits delayMillis before querying. With the
        // defaults (3, 2000), attempts with retryCount 0, 1 and 2 run about 2 s apart, and the
        // third failure ends the chain.
        Handler(Looper.getMainLooper()).postDelayed({
            TDWearService.queryBatteryInfo(
                SwApplication.instance!!,
                { value ->
                    LogUtil.i("batterybatterybattery: $value% (第${retryCount + 1}次尝试)")
                    SwApplication.instance?.currentDevice?.battery = value
                    battery = value
                    LogUtil.i("✅ 电量查询成功: $value%")
                },
                { code, data ->
                    LogUtil.e("❌ 电量查询失败: code=$code, data=$data (第${retryCount + 1}次尝试)")
                    // 未达到最大次数时，重新查询
                    if (retryCount < maxRetries - 1) {
                        // Integer division, so 2000 ms is logged as 2 seconds.
                        LogUtil.i("⏳ ${delayMillis / 1000}秒后重试查询电量...")
                        // The retry is a recursive call with retryCount increased by one. The new
                        // call posts its own delay.
                        queryBattery(maxRetries, delayMillis, retryCount + 1)
                    } else {
                        LogUtil.e("⚠️ 电量查询失败，已重试${maxRetries}次")
                        // After the last failure, the application's current device reports "0"
                        // while this fragment's field goes back to "68".
                        SwApplication.instance?.currentDevice?.battery = "0"
                        battery = "68"
                    }
                }
            )
        }, delayMillis)
    }

    //查询设备
    fun queryDevice() {
        // The adapter is emptied before the request, so the list stays empty while the request is
        // in flight. If the callback never fires, it stays empty.
        deviceAdapter.clearDevices()
        val requestEntity = UserIdModel(userId.toString())
        deviceViewModel.deviceQuery(
            requestEntity,
            {
                // Null and empty data both go to the empty path.
                if (!it.data.isNullOrEmpty()) {
                    setDeviceList(it.data)
                } else {
                    setDeviceList(null)
                }

            }
        )
    }


    fun unBindDevice(deviceMac: String) {
        val requestEntity = UnbindeviceModel(deviceMac, userId.toString())
        deviceViewModel.deviceUnbind(requestEntity) {
            // Only a 200 result code sets the flag, shows the notice and reloads. Any other result
            // changes nothing on screen.
            if (it.resultCode == Constants.HTTP_CODE_200) {
                isUnBindDevice = true
                unbindCompleteDialog()
                queryDevice()
            }
        }
    }

    fun bindDevice(
        deviceMac: String,
        deviceModel: String,
        deviceName: String,
        deviceSn: String,
        deviceType: String
    ) {
        // The argument order follows the order of the parameters, which is the order the
        // BindDeviceModel constructor takes here.
        val requestEntity = BindDeviceModel(
            deviceMac,
            deviceModel,
            deviceName,
            deviceSn,
            deviceType,
            userId.toString()
        )
        deviceViewModel.deviceBind(
            requestEntity,
            {
                // As with unbinding, only a 200 result triggers the reload. The flag is cleared
                // first, so the reload connects the devices again.
                if (it.resultCode == Constants.HTTP_CODE_200) {
                    // 绑定成功后重新查询设备
                    isUnBindDevice = false

                    queryDevice()
                }
            }

        )
    }


    override fun getLayoutID(): Int {
        return R.layout.fragment_device
    }


    fun setDeviceUserInfo() {
        try {

            // The profile comes from JSON stored under "personResp". A parse failure is caught by
            // the outer catch and nothing is sent.
            val personData = Gson().fromJson(KVUtil.getString("personResp"), PersonData::class.java)

            if (personData != null) {
                // 只设置有值的字段
                val userInfo = HiHealthUserInfoDatas().apply {
                    // Fields that are null or blank are left at HiHealthUserInfoDatas defaults, so
                    // only known values are sent.
                    if (personData.gender != null && personData.gender != "") {
                        // A gender that is not numeric throws here, and the outer catch then skips
                        // the whole profile update.
                        gender = personData.gender!!.toInt()
                    }
                    if (personData.birthday != null && personData.birthday != "") {
                        // The dashes are removed before parsing, so "1990-05-12" becomes 19900512.
                        birthday = personData.birthday!!.replace("-", "").toInt()
                    }
                    if (personData.height != null) {
                        height = personData.height!!.toInt()
                    }
                    if (personData.weight != null) {
                        weight = personData.weight!!
                    }
                }

                println("📝 准备设置设备用户信息: 性别=${userInfo.gender}, 生日=${userInfo.birthday}, 身高=${userInfo.height}, 体重=${userInfo.weight}")

                // With maxRetries 10, attemptSetting can run the call up to 11 times, 1 s apart.
                setDeviceSettingWithRetry("设备用户信息", 10, 1000L) { callback ->
                    WatchManager.setDeviceUserInfo(
                        SwApplication.instance!!,
                        userInfo,
                        {
                            println("✅ 设备用户信息设置成功: code=$it")
                            callback(true)
                        },
                        { code, message ->
                            println("❌ 设备用户信息设置失败: code=$code, message=$message")
                            callback(false)
                        }
                    )
                }
            } else {
                println("⚠️ 用户信息为空，无法设置设备用户信息")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            println("❌ 设置设备用户信息异常: ${e.message}")
        }
    }

    /**
     * 设备设置重试辅助方法
     * @param settingName 设置项名称，用于日志输出
     * @param maxRetries 最大重试次数（默认10次）
     * @param delayMillis 重试间隔时间（默认1000毫秒）
     * @param action 设置操作，回调参数为是否成功
     */
    private fun setDeviceSettingWithRetry(
        settingName: String,
        maxRetries: Int = 10,
        delayMillis: Long = 1000L,
        action: (callback: (Boolean) -> Unit) -> Unit
    ) {
        attemptSetting(action, settingName, maxRetries, delayMillis)
    }

    private fun attemptSetting(
        action: (callback: (Boolean) -> Unit) -> Unit,
        settingName: String,
        maxRetries: Int,
        delayMillis: Long,
        retryCount: Int = 0
    ) {
        // action calls back with true or false. Each call to attemptSetting starts exactly one
        // try.
        action { success ->
            println("$settingName: $success (第${retryCount + 1}次尝试)")

            // retryCount starts at 0 and a retry is allowed while it is below maxRetries, so
            // maxRetries counts extra tries after the first one. For example, maxRetries 10 gives
            // 11 tries in all, while queryBattery's maxRetries counts all its tries.
            if (!success && retryCount < maxRetries) {
                // 失败且未达到最大重试次数，继续重试
                Handler(Looper.getMainLooper()).postDelayed({
                    attemptSetting(action, settingName, maxRetries, delayMillis, retryCount + 1)
                }, delayMillis)
            } else if (success) {
                println("$settingName 设置成功")
            } else {
                // This line runs only after the try with retryCount equal to maxRetries has also
                // failed.
                println("$settingName 设置失败，已重试${maxRetries}次")
            }
        }
    }

}
