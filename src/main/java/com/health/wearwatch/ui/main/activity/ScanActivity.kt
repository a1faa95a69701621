/*
 * Scans for nearby classic Bluetooth devices, lets the user pick one, bonds it, connects it
 * through TDWearService and then registers the binding with the server. init wires the manager
 * callbacks, checks permissions and calls startScan. startScan either asks for Bluetooth to be
 * enabled (onActivityResult then retries) or starts discovery together with a five-second
 * countdown that swaps the searching and no-device views. A row button leads to connectDevice,
 * which stores selectPosition before pairing. Bond and already-paired callbacks then call
 * TDWearService.connectDevice, whose state result reaches tdConnectedCallback. selectPosition is
 * shared state that must be set before any bond callback reads devicesList with it.
 */
package com.health.wearwatch.ui.main.activity

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ListView
import com.health.wearwatch.R
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.bluetooth.BluetoothDeviceAdapter
import com.health.wearwatch.bluetooth.ClassicBluetoothManager
import com.health.wearwatch.bluetooth.ClassicBluetoothManager.ConnectionCallback
import com.health.wearwatch.bluetooth.ClassicBluetoothManager.DataCallback
import com.health.wearwatch.bluetooth.OnButtonClickListener
import com.health.wearwatch.databinding.ActivityScanBinding
import com.health.wearwatch.model.BindDeviceModel
import com.health.wearwatch.model.DeviceInfoData
import com.health.wearwatch.service.DeviceTypeChecker
import com.health.wearwatch.service.TDWearService
import com.health.wearwatch.ui.main.viewmodel.AppEvent
import com.health.wearwatch.ui.main.viewmodel.DeviceViewModel
import com.health.wearwatch.utils.BluetoothPermissionHelper
import com.health.wearwatch.utils.Constants
import com.health.wearwatch.utils.DialogUtils
import com.health.wearwatch.utils.EventBus
import com.health.wearwatch.utils.ToastUtil
import com.health.wearwatch.utils.TokenManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as both the connection and data callback of its own ClassicBluetoothManager, so every
 * manager event lands in the overrides below.
 */
class ScanActivity : BaseActivity<ActivityScanBinding>(), ConnectionCallback,
    DataCallback {
    private lateinit var bluetoothManager: ClassicBluetoothManager
    private lateinit var deviceAdapter: BluetoothDeviceAdapter
    /**
     * Holds the scan countdown coroutine so that connectDevice and onDestroy can cancel it before
     * it changes the views.
     */
    private var job: Job? = null
    private lateinit var scanPermissionHelper: BluetoothPermissionHelper
    val deviceViewModel: DeviceViewModel by viewModel()
    private val REQUEST_BT_PERMISSIONS = 1001
    private val REQUEST_ENABLE_BT = 1002
    /**
     * Stays -1 until connectDevice runs. onBondState and tdConnectedCallback use it to index
     * devicesList, so a row must be chosen before any bond event arrives.
     */
    private var selectPosition = -1
    override fun getLayoutID(): Int {
        return R.layout.activity_scan
    }

    /**
     * This same list is handed to BluetoothDeviceAdapter, and the activity reads rows from it by
     * the position the adapter reports.
     */
    val devicesList: MutableList<BluetoothDevice> = ArrayList()
    private var userId=""

    override fun init() {
        // Falls back to an empty string when there is no stored user id, and that value is sent in
        // every bind request.
        userId=TokenManager.userId ?: ""
        scanPermissionHelper = BluetoothPermissionHelper(this)
        mBind.imageBack.setOnClickListener { v: View? -> finish() }
        // 初始化蓝牙管理器
        bluetoothManager = ClassicBluetoothManager(this)


        // 设置回调
        bluetoothManager.connectionCallback = this
        // The callbacks are set before any discovery or pairing starts, so no event is missed.
        bluetoothManager.dataCallback = this

        // 检查设备是否支持蓝牙
        if (!bluetoothManager.isBluetoothSupported()) {
            ToastUtil.showMsg("设备不支持蓝牙")
            finish()
            // The return keeps the rest of init from running on an activity that is already
            // finishing.
            return
        }

        // 检查是否支持BLE
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // A missing BLE feature only shows a warning, because scanning here uses classic
            // discovery and goes on.
            ToastUtil.showMsg("设备不支持低功耗蓝牙（BLE）")
        }

        // 初始化UI
        deviceAdapter = BluetoothDeviceAdapter(this, devicesList)
        deviceAdapter.setOnButtonClickListener(object : OnButtonClickListener {
            override fun onButtonClick(position: Int) {
                var connectedDevice: DeviceInfoData? = null
                // Asks the service for its known devices to see whether one is already connected
                // before pairing a new one.
                TDWearService.getDeviceList(
                    app = SwApplication.instance!!,
                    onSuccess = { array: Array<DeviceInfoData> ->
                        for (item in array) {
                            // 2 表示已连接
                            if (item.deviceConnectState == Constants.DEVICE_CONNECTED_STATUS) {
                                // If several items report the connected state, the last one in the
                                // array is the one kept.
                                connectedDevice = item
                            }
                        }
                        if (connectedDevice == null) {
                            connectDevice(position)
                        } else {
                            // runOnUiThread makes sure the confirm dialog is built on the main
                            // thread, whatever thread the service callback uses.
                            runOnUiThread {
                                var device = devicesList.get(position)
                                DialogUtils.buildConfirmDialog(this@ScanActivity)
                                    .setTitle("提醒")
                                    .setMessage(
                                        "您正在与" + connectedDevice?.deviceName + "连接，连接新的" + device.name + "会使当前连接断开，是否继续？"
                                    )
                                    .setConfirmText("确定")
                                    .setCancelText("取消")
                                    .setConfirmColor(R.color.dialog_confirm)
                                    .setOnConfirm {
                                        // Both the success and the error of the disconnect go on
                                        // to connectDevice. Cancelling the dialog does nothing, so
                                        // the device list stays on screen.
                                        TDWearService.disconnectDevice(
                                            app = SwApplication.instance!!,
                                            mac = connectedDevice?.deviceMac.toString(),
                                            onSuccess = {
                                                connectDevice(position)
                                            },
                                            onError = { _: Int, _: String ->
                                                connectDevice(position)
                                            }
                                        )
                                    }
                                    .setOnCancel {

                                    }
                                    .setCancelable(false)
                                    .show()
                            }

                        }

                    },
                    onError = { _: Int, _: String ->
                        connectDevice(position)
                    }
                )

            }

        })
        val listDevices: ListView = mBind.listDevices
        listDevices.adapter = deviceAdapter
        // Tapping a row itself does nothing. Connection starts only from the row button.
        listDevices.onItemClickListener =
            OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long -> }
        // Stops any discovery still running before restoring the search views, so a new scan does
        // not overlap the old one.
        mBind.btnReSearch.setOnClickListener { v: View? ->
            bluetoothManager.stopDiscovery()
            mBind.llSearchDevice.setVisibility(View.VISIBLE)
            mBind.listDevices.setVisibility(View.VISIBLE)
            mBind.llNoDevice.setVisibility(View.INVISIBLE)
            mBind.btnReSearch.setVisibility(View.INVISIBLE)
            checkPermissionsAndStartScan()
        }
        mBind.btnBack.setOnClickListener { v: View? -> finish() }
        // Also hides the connect and connect-failed panels, taking the user back from a failed
        // attempt to a fresh scan.
        mBind.btnFailedReSearch.setOnClickListener { v: View? ->
            bluetoothManager.stopDiscovery()
            mBind.llSearchDevice.setVisibility(View.VISIBLE)
            mBind.listDevices.setVisibility(View.VISIBLE)
            mBind.llNoDevice.setVisibility(View.GONE)
            mBind.btnReSearch.setVisibility(View.GONE)
            mBind.llConnect.setVisibility(View.GONE)
            mBind.llConnectFailed.setVisibility(View.GONE)
            checkPermissionsAndStartScan()
        }
        // 检查权限并启动扫描
        checkPermissionsAndStartScan()
    }

    /**
     * Cancels the countdown so it cannot toggle the search views mid-connect, and stops discovery
     * before pairing. It records the position before pairDevice because the bond callbacks read
     * it.
     */
    fun connectDevice(position: Int) {
        job?.cancel()
        bluetoothManager.stopDiscovery()
        selectPosition = position
        bluetoothManager.pairDevice(devicesList.get(position))
        showConnectUI()
    }


    private fun checkPermissionsAndStartScan() {
        // Scanning starts only when permission is granted. Denial shows a toast and the no-device
        // view with its re-search button.
        scanPermissionHelper.requestBluetoothPermissions(true) { isGranted ->
            if (isGranted) {
                startScan()
            } else {
                ToastUtil.showMsg("需要蓝牙和位置权限才能扫描设备")
                showPermissionDeniedUI()
            }
        }
    }

    private fun showPermissionDeniedUI() {
        runOnUiThread {
            mBind.llSearchDevice.setVisibility(View.GONE)
            mBind.listDevices.setVisibility(View.GONE)
            mBind.llNoDevice.setVisibility(View.VISIBLE)
            mBind.btnReSearch.setVisibility(View.VISIBLE)
        }
    }


    /**
     * When Bluetooth is off, this asks to enable it and returns. onActivityResult calls startScan
     * again, so the countdown only starts once discovery actually starts.
     */
    private fun startScan() {
        if (!bluetoothManager.isBluetoothEnabled()) {
            // 蓝牙未开启，请求开启
            bluetoothManager.requestEnableBluetooth(
                this,
                REQUEST_ENABLE_BT
            )
        } else {
            // 蓝牙已开启，开始扫描
            bluetoothManager.startDiscovery()
            startCountdown()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A refusal to enable Bluetooth closes the screen, since scanning cannot go on.
            REQUEST_ENABLE_BT -> if (resultCode == RESULT_OK) {
                // 蓝牙开启成功，开始扫描
                startScan()
            } else {
                // 用户拒绝开启蓝牙
                finish()
            }
        }
    }

    // 实现回调接口
    override fun onDiscoveryStarted() {
        // Clears the adapter at the start of each discovery, so a re-search does not keep rows
        // from the previous scan.
        runOnUiThread {
            deviceAdapter.clear()
        }
    }


    override fun onDeviceDiscovered(device: BluetoothDevice) {
        runOnUiThread {
            deviceAdapter.addDevice(device)
        }
    }


    override fun onDiscoveryFinished() {
        runOnUiThread {
        }
    }


    override fun onPairingRequest(device: BluetoothDevice) {
        runOnUiThread {
        }
    }


    /**
     * A pairing failure goes straight to the failed panel.
     */
    override fun onPairingFailed(message: String) {
        connectFailed()
    }

    override fun onConnected(device: BluetoothDevice) {
        runOnUiThread {
        }
    }


    override fun onConnectionFailed(message: String) {
        runOnUiThread { ToastUtil.showMsg(message) }
    }


    override fun onDisconnected() {
        runOnUiThread {
        }
    }

    override fun onPermissionDenied(message: String) {
        runOnUiThread { ToastUtil.showMsg(message) }
    }


    override fun onDataReceived(data: String) {
        runOnUiThread {
        }
    }


    override fun onDataSent(data: String) {
        runOnUiThread {
        }
    }


    override fun onSendFailed(message: String) {
        runOnUiThread {
        }
    }

    /**
     * A device that is already bonded skips waiting for a bond-state change and connects at once.
     * It uses the callback's own device, not selectPosition.
     */
    override fun onAlreadyPaired(device: BluetoothDevice) {
        super.onAlreadyPaired(device)
        TDWearService.connectDevice(
            app = SwApplication.instance!!,
            mac = device.address,
            deviceName = device.name,
            onSuccess = {
                tdConnectedCallback(it)
            },
            onError = { _: Int, _: String -> connectFailed() })
    }

    private fun showConnectUI() {
        runOnUiThread {
            mBind.listDevices.setVisibility(View.GONE)
            mBind.llSearchDevice.setVisibility(View.GONE)
            mBind.llConnectIng.setVisibility(View.VISIBLE)
            mBind.llConnect.setVisibility(View.VISIBLE)
        }
    }

    private fun showConnectSuccessUI() {
        runOnUiThread {
            mBind.llConnectIng.setVisibility(View.GONE)
            mBind.llConnectFailed.setVisibility(View.GONE)
            mBind.llConnectSuccess.setVisibility(View.VISIBLE)
        }
    }

    /**
     * A state of 0 counts as connected, and any other value counts as failed. For example, with
     * state 0 the selected row's address and name are bound, its type comes from
     * DeviceTypeChecker, and the model and serial are empty strings.
     */
    private fun tdConnectedCallback(deviceState: Int) {
        if (deviceState == 0) {
            var type = DeviceTypeChecker.getDeviceType(devicesList.get(selectPosition).name)
            bindDevice(
              deviceMac =  devicesList.get(selectPosition).address,
              deviceModel =  "",
              deviceName = devicesList.get(selectPosition).name,
              deviceSn =  "",
              deviceType =  type,
            )
            // The success view appears as soon as the bind request is issued, without waiting for
            // the server's answer.
            showConnectSuccessUI()
        } else {
            connectFailed()
        }
    }


    /**
     * BOND_BONDED starts the service connection for the selected row and BOND_NONE fails. Any
     * other state, such as BOND_BONDING, is ignored.
     */
    override fun onBondState(state: Int) {
        when (state) {
            BluetoothDevice.BOND_BONDED ->//连接设备
            {
                TDWearService.connectDevice(
                    app = SwApplication.instance!!,
                    mac = devicesList.get(selectPosition).address,
                    deviceName = devicesList.get(selectPosition).name,
                    onSuccess = {
                        tdConnectedCallback(it)
                    },
                    onError = { _: Int, _: String -> connectFailed() })
            }

            BluetoothDevice.BOND_NONE -> connectFailed()
        }
    }

    /**
     * Only the spinner is swapped for the failure panel. llConnect stays visible so the failed
     * re-search button can be reached.
     */
    private fun connectFailed() {
        runOnUiThread {
            mBind.llConnectIng.setVisibility(View.GONE)
            mBind.llConnectFailed.setVisibility(View.VISIBLE)
        }
    }

    // 生命周期管理
    override fun onDestroy() {
        // Cleanup covers the bond receiver, discovery, the connection and the countdown coroutine.
        super.onDestroy()
        bluetoothManager.unRegisterBondReceiver()
        bluetoothManager.stopDiscovery()
        bluetoothManager.disconnect()
        job?.cancel()
    }

    private fun startCountdown() {
        // The scope is not tied to the activity lifecycle, which is why the job is kept and
        // cancelled in onDestroy and connectDevice.
        job = CoroutineScope(Dispatchers.Main).launch {
            delay(5000) // 延迟 5 秒
            bluetoothManager.stopDiscovery()
            // After 5000 ms, discovery stops and the view depends on whether any device was found.
            // An empty list shows the no-device view and re-search button, and a non-empty list
            // keeps the list shown.
            if (devicesList.isEmpty()) {
                //未搜索到设备
                mBind.llSearchDevice.setVisibility(View.GONE)
                mBind.llNoDevice.setVisibility(View.VISIBLE)
                mBind.btnReSearch.setVisibility(View.VISIBLE)
            } else {
                //已搜索到设备
                mBind.llSearchDevice.setVisibility(View.VISIBLE)
                mBind.llNoDevice.setVisibility(View.GONE)
                mBind.btnReSearch.setVisibility(View.GONE)
            }
        }

    }

    /**
     * Sends the binding for the current userId. A result code equal to HTTP_CODE_200 posts
     * UpdateDevice so other screens can refresh, and any other code shows the server message as a
     * toast.
     */
    fun bindDevice(
        deviceMac: String,
        deviceModel: String,
        deviceName: String,
        deviceSn: String,
        deviceType: String
    ) {
        val bindDeviceModel =
            BindDeviceModel(deviceMac, deviceModel, deviceName, deviceSn, deviceType, userId)

        deviceViewModel.deviceBind(bindDeviceModel) {
            if (it.resultCode == Constants.HTTP_CODE_200) {
                EventBus.post(AppEvent.UpdateDevice)
            }else{
                ToastUtil.showMsg(it.message.toString())
            }
        }
    }

}
