/*
 * Finds nearby devices by running classic Bluetooth discovery and a BLE scan together, keeps only
 * those whose name contains "HUAWEI", pairs them through a reflective createBond call and opens an
 * RFCOMM socket on the SPP UUID. Both scan paths feed the shared discoveredDevices set and report
 * through connectionCallback. After a connect succeeds, a reader thread turns incoming bytes into
 * strings while isConnected holds, sendData writes on its own thread, and disconnect closes the
 * socket and streams. Connection and data events from worker threads are posted to the main
 * looper. startDiscovery registers two receivers, but stopDiscovery removes only the discovery
 * one; unRegisterBondReceiver removes the other.
 */
package com.health.wearwatch.bluetooth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

/**
 * Holds one link at a time: every successful connect overwrites bluetoothSocket, both streams,
 * isConnected and connectedDevice.
 */
class ClassicBluetoothManager(private val context: Context) {

    private val TAG = "ClassicBluetoothManager"
    
    // SPP UUID
    private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    
    // 蓝牙适配器
    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        // Resolved on first use; a null adapter means the device has no Bluetooth, which
        // isBluetoothSupported reports as false.
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }

    private val bluetoothLeScanner: BluetoothLeScanner? by lazy {
        // Null when the adapter is null, and startBleScan then returns without scanning; being
        // lazy, whatever value it gets on first access is kept for the life of this instance.
        bluetoothAdapter?.bluetoothLeScanner
    }
    
    // 连接管理
    private var bluetoothSocket: BluetoothSocket? = null
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null
    /**
     * Set true in handleConnectedSocket and cleared in disconnect; the reader loop in
     * startListening keeps running only while it is true.
     */
    private var isConnected = false
    /**
     * Set before the connect thread starts and cleared by disconnect.
     */
    private var connectedDevice: BluetoothDevice? = null

    private val SCAN_PERIOD: Long = 10000 // 10秒扫描时间

    // 回调接口：设备连接状态
    interface ConnectionCallback {
        /**
         * Every method has an empty default body, so an implementer overrides only the events it
         * needs.
         */
        fun onConnected(device: BluetoothDevice) {}
        fun onDisconnected() {}
        fun onConnectionFailed(message: String) {}
        fun onDeviceDiscovered(device: BluetoothDevice) {}
        fun onDiscoveryStarted() {}
        fun onDiscoveryFinished() {}
        fun onPermissionDenied(message: String) {}
        fun onPairingRequest(device: BluetoothDevice) {}
        fun onPairingFailed(message: String) {}
        fun onAlreadyPaired(device: BluetoothDevice) {}
        /**
         * Receives the raw bond state int passed on by ClassicBluetoothBondReceiver.
         */
        fun onBondState(state: Int) {}
    }

    // 回调接口：数据传输
    interface DataCallback {
        fun onDataReceived(data: String) {}
        fun onDataSent(data: String) {}
        fun onSendFailed(message: String) {}
    }

    /**
     * Both are nullable and every notification uses a safe call, so events arriving with no
     * listener set are dropped.
     */
    var connectionCallback: ConnectionCallback? = null
    var dataCallback: DataCallback? = null

    // 蓝牙广播接收器 - 用于经典蓝牙设备发现
    private val bluetoothReceiver = ClassicBluetoothReceiver(
        onDeviceFound = { device ->
            if (!discoveredDevices.contains(device)) {
                // 只添加名称包含 "HUAWEI" 的设备
                val deviceName = device.name
                // A device with a null name is not added, so a later ACTION_FOUND for it that
                // carries a name can still add and report it.
                if (deviceName != null && deviceName.contains("HUAWEI")) {
                    discoveredDevices.add(device)
                    connectionCallback?.onDeviceDiscovered(device)
                }
            }
        },
        onDiscoveryFinished = {
            connectionCallback?.onDiscoveryFinished()
        },
        onPairingRequest = { device ->
            connectionCallback?.onPairingRequest(device)
        }
    )

    // 蓝牙配对状态广播接收器
    private val bluetoothBondReceiver = ClassicBluetoothBondReceiver { state ->
        connectionCallback?.onBondState(state)
    }

   /**
    * Results of the BLE scan started in startBleScan; it applies the same contains-then-name
    * filter as the classic receiver.
    */
   private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            
            val device = result.device

            device?.let {
                if (!(discoveredDevices.contains(it))) {
                    val deviceName = device.name
                    if (deviceName != null && deviceName.contains("HUAWEI")) {
                        // 只添加名称包含 "HUAWEI" 的设备
                        discoveredDevices.add(it)

                        connectionCallback?.onDeviceDiscovered(it)
                    }
                }
            }
        }
        
        // There is no contains check here: add on a set keeps one entry, but onDeviceDiscovered
        // runs for every matching result in the batch, including devices reported before.
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)
            
            for (result in results) {
                val device = result?.device

                device?.let {
                    // 只添加名称包含 "HUAWEI" 的设备
                    val deviceName = device.name
                    if (deviceName != null && deviceName.contains("HUAWEI")) {
                        discoveredDevices.add(it)
                        connectionCallback?.onDeviceDiscovered(it)
                    }
                }
            }
        }
    }

    // 已发现的设备
    val discoveredDevices = mutableSetOf<BluetoothDevice>()

    // 检查设备是否支持蓝牙
    fun isBluetoothSupported(): Boolean {
        return bluetoothAdapter != null
    }

    // 检查蓝牙是否开启
    fun isBluetoothEnabled(): Boolean {
        // Comparing with true turns a null adapter into false.
        return bluetoothAdapter?.isEnabled == true
    }

    // 请求开启蓝牙
    fun requestEnableBluetooth(activity: Activity, requestCode: Int) {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // The user's answer comes back to the activity's onActivityResult under requestCode; this
        // class never sees it.
        activity.startActivityForResult(enableBtIntent, requestCode)
    }

    // 获取已配对设备
    fun getPairedDevices(): Set<BluetoothDevice>? {
        // Null when there is no adapter.
        return bluetoothAdapter?.bondedDevices
    }

    /**
     * Tracks only the BLE scan; classic discovery state is read from the adapter itself.
     */
    var isScanning = false

    // 开始扫描设备（包括经典蓝牙BR/EDR和BLE低功耗蓝牙）
    fun startDiscovery() {
        // 检查是否已经在扫描
        if (bluetoothAdapter?.isDiscovering == true) {
            // Cancels a running classic discovery so the call below starts a fresh one.
            bluetoothAdapter?.cancelDiscovery()
        }

        // 清空之前发现的设备列表
        discoveredDevices.clear()

        // 1. 开始经典蓝牙扫描
        // 注册接收器
        context.registerReceiver(bluetoothReceiver, IntentFilter().apply {
            // Registered again on each startDiscovery; stopDiscovery is the matching unregister.
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        })

        // Also registered on every startDiscovery, but stopDiscovery leaves it in place, so
        // bond-state updates from pairDevice still reach onBondState after scanning stops, until
        // unRegisterBondReceiver is called.
        context.registerReceiver(bluetoothBondReceiver, IntentFilter().apply {
        addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
    })

        // 开始扫描
        bluetoothAdapter?.startDiscovery()
        connectionCallback?.onDiscoveryStarted()

        // 2. 开始BLE低功耗蓝牙扫描
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // The BLE scan runs only on hardware that reports the LE feature.
            startBleScan()
        }
    }

    // 开始BLE扫描
    private fun startBleScan() {
        if (bluetoothLeScanner == null) {
            return
        }

        // No filters or settings are given, so every advertiser reaches scanCallback and its name
        // check decides what is kept.
        bluetoothLeScanner?.startScan(scanCallback)
        isScanning = true
    }

    // 停止扫描
    fun stopDiscovery() {
        bluetoothAdapter?.cancelDiscovery()
        try {
            // unregisterReceiver throws when the receiver is not registered, for example when
            // stopDiscovery runs before startDiscovery or twice; catching it keeps stopBleScan
            // reachable.
            context.unregisterReceiver(bluetoothReceiver)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        stopBleScan()
    }

    // 停止BLE扫描
    private fun stopBleScan() {
        // Makes repeated stop calls no-ops.
        if (!isScanning || bluetoothLeScanner == null) return
        
        bluetoothLeScanner?.stopScan(scanCallback)
        isScanning = false
    }

    fun unRegisterBondReceiver() {
        try {
            context.unregisterReceiver(bluetoothBondReceiver)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // 配对设备
    fun pairDevice(device: BluetoothDevice) {
        Log.d(TAG, "开始配对设备: ${device.name}, MAC: ${device.address}, 当前 bondState: ${device.bondState}")

        // 检查蓝牙权限（仅 Android 12+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // BLUETOOTH_CONNECT is a runtime permission only from API 31; older versions go
            // straight to the bond check.
            if (context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "缺少 BLUETOOTH_CONNECT 权限")
                connectionCallback?.onPermissionDenied("需要蓝牙连接权限")
                return
            }
        }

        // 检查当前绑定状态，避免重复配对
        val bondState = device.bondState
        // BOND_BONDED reports onAlreadyPaired and returns, BOND_BONDING returns silently, and any
        // other state (BOND_NONE) falls through to createBond.
        when (bondState) {
            BluetoothDevice.BOND_BONDED -> {
                // 已配对，直接通知上层逻辑去连接
                Log.w(TAG, "设备已配对，无需再次配对")
                connectionCallback?.onAlreadyPaired(device)
                return
            }
            BluetoothDevice.BOND_BONDING -> {
                // 正在配对中，不要重复请求
                Log.w(TAG, "设备正在配对中，请等待")
                return
            }
            else -> {
                // BOND_NONE → 可以继续配对
                // 继续向下执行配对逻辑
            }
        }




        // 尝试通过反射调用 createBond()


            try {
                // getMethod finds only public methods; a missing method, access error or exception
                // from the call lands in the catch below and becomes onPairingFailed.
                val method = device.javaClass.getMethod("createBond")
                val result = method.invoke(device) as Boolean
                // true only means the request was started; the outcome arrives as
                // ACTION_BOND_STATE_CHANGED and reaches the caller through onBondState.
                Log.d(TAG, "createBond invoked, result: $result")

                // 方法只是发起请求，不能代表最终结果
                // 真正的结果会通过广播 ACTION_BOND_STATE_CHANGED 通知
                if (!result) {
                    // 立即返回 false，说明系统立刻拒绝发起配对，可直接通知失败
                    connectionCallback?.onPairingFailed("配对请求被拒绝（系统返回 false）")
                }

            } catch (e: Exception) {
                Log.e(TAG, "反射调用 createBond 失败: ${e.message}")
                connectionCallback?.onPairingFailed("配对失败：${e.message}")
            }
           }

    // 连接到设备
    fun connectDevice(device: BluetoothDevice) {
        // 检查蓝牙权限 (Android 12+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Same API 31 permission gate as pairDevice, applied before discovery is stopped or
            // connectedDevice is set.
            if (context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                connectionCallback?.onPermissionDenied("需要蓝牙连接权限")
                return
            }
        }

        // 停止扫描
        stopDiscovery()

        // 记录已连接设备
        connectedDevice = device

        // 创建Socket连接
        Thread {
            // Runs off the calling thread because connect blocks; discovery is stopped beforehand,
            // since an active inquiry slows RFCOMM setup.
            var socket: BluetoothSocket? = null
            try {
                // 创建SPP连接
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID)
                // Blocks until the link is up or an IOException is thrown.
                socket.connect() // 可能阻塞

                // 连接成功处理
                handleConnectedSocket(socket)

            } catch (e: IOException) {
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post {
                    connectionCallback?.onConnectionFailed("连接失败：${e.message}")
                }
                socket?.close()
            }
        }.start()
    }

    // 处理蓝牙Socket连接
    private fun handleConnectedSocket(bluetoothSocket: BluetoothSocket) {
        // Runs on the connect thread, so the fields below are set before any main-thread callback
        // fires.
        this.bluetoothSocket = bluetoothSocket
        this.isConnected = true

        // 获取输入/输出流
        inputStream = bluetoothSocket.inputStream
        outputStream = bluetoothSocket.outputStream

        // 开始监听数据
        startListening()

        // 切回主线程通知连接成功
        Handler(Looper.getMainLooper()).post {
            // connectedDevice was set in connectDevice before the connect thread started. A drop
            // or disconnect() before this runs has cleared it; then there is no link to report.
            connectedDevice?.let { connectionCallback?.onConnected(it) }
        }
    }

    // 开始监听数据流
    private fun startListening() {
        Thread {
            // Each read gives at most 1024 bytes, so a 1500-byte message reaches onDataReceived as
            // at least two pieces, such as 1024 then 476.
            val buffer = ByteArray(1024)
            var bytesRead: Int

            while (isConnected) {
                try {
                    // 读取数据
                    bytesRead = inputStream?.read(buffer) ?: -1
                    if (bytesRead > 0) {
                        // A new String is built before posting because buffer is overwritten by
                        // the next read, possibly before the main thread runs the post; it is
                        // decoded with the platform default charset.
                        val receivedData = String(buffer, 0, bytesRead)

                        // 切回主线程处理数据
                        Handler(Looper.getMainLooper()).post {
                            dataCallback?.onDataReceived(receivedData)
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // A user's disconnect closes the socket, so the blocked read throws and this
                    // path runs disconnect a second time and then posts onDisconnected.
                    disconnect()
                    Handler(Looper.getMainLooper()).post {
                        connectionCallback?.onDisconnected()
                    }
                    break
                }
            }
        }.start()
    }

    // 发送数据
    fun sendData(data: String) {
        // Checked on the caller's thread, and this failure is reported synchronously rather than
        // posted.
        if (!isConnected) {
            dataCallback?.onSendFailed("未连接设备")
            return
        }

        // 发送数据
        Thread {
            try {
                // Kotlin's toByteArray encodes UTF-8; onDataSent means write returned, not that
                // the peer received the data.
                outputStream?.write(data.toByteArray())

                // 切回主线程
                Handler(Looper.getMainLooper()).post {
                    dataCallback?.onDataSent(data)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post {
                    dataCallback?.onSendFailed("发送失败：${e.message}")
                }
            }
        }.start()
    }

    // 断开连接
    fun disconnect() {
        // Cleared first so the reader loop stops at its next check.
        isConnected = false
        try {
            // Closing the socket unblocks a read waiting in the reader thread.
            bluetoothSocket?.close()
            inputStream?.close()
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        bluetoothSocket = null
        connectedDevice = null
    }

}
