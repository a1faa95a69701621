/*
 * Connects the user's bound devices one at a time and turns SDK connection callbacks into app
 * state and events. A request stores the devices that have a MAC as a pending list, and checks the
 * SDK device list for one already connected. If none matches, it connects pending devices in
 * order, moving on after each failure until one connects or the list runs out. All pending-list,
 * index and debounce state is shared across callbacks under one lock. Calls to the SDK and the app
 * are made outside the lock.
 */
package com.health.wearwatch.service

import android.content.Context
import com.health.wearwatch.app.SwApplication
import com.health.wearwatch.model.DeviceInfoData
import com.health.wearwatch.model.DeviceRespModel
import com.health.wearwatch.ui.main.viewmodel.AppEvent
import com.health.wearwatch.utils.EventBus
import com.health.wearwatch.utils.ToastUtil
import com.health.wearwatch.utils.TokenManager

/**
 * 统一串行安全连接可连接设备 + 处理已连接设备回传。
 */
object DeviceConnectionCoordinator {
    /**
     * Guards every read and write of the fields below; the pending list is swapped whole, never
     * mutated, so a snapshot taken under the lock stays consistent.
     */
    private val lock = Any()
    private var pendingDevices: List<DeviceRespModel> = emptyList()
    /**
     * Position in pendingDevices of the device being tried; it is meaningful only while
     * isConnecting is true.
     */
    private var connectIndex: Int = 0
    private var isConnecting: Boolean = false

    /**
     * Last MAC that raised a connected event and when, used to drop repeat events within the
     * debounce window.
     */
    private var lastConnectedMac: String? = null
    private var lastConnectedAt: Long = 0L

    fun clearPendingDevices() {
        synchronized(lock) {
            pendingDevices = emptyList()
            connectIndex = 0
            isConnecting = false
        }
    }

    /**
     * 与安全连接流程共用上下文，方便连接成功时回写缓存和事件。
     */
    fun rememberBoundDevices(devices: List<DeviceRespModel>) {
        synchronized(lock) {
            // Replaces the lookup list without touching isConnecting or connectIndex, so later
            // connected callbacks can match against it without starting a connect sequence.
            pendingDevices = devices.filter { !it.deviceMac.isNullOrBlank() }
        }
    }

    /**
     * 过滤掉没有 MAC 的设备后依次请求连接；相同的请求正在连接时直接忽略。
     */
    fun requestConnectBoundDevices(app: SwApplication, devices: List<DeviceRespModel>) {
        val validDevices = devices.filter { !it.deviceMac.isNullOrBlank() }
        if (validDevices.isEmpty()) {
            clearPendingDevices()
            return
        }

        synchronized(lock) {
            // Compares normalized MACs in order, so the same devices given in a different order
            // count as a new request and restart the sequence.
            val sameRequest = pendingDevices.map { normalizeMac(it.deviceMac) } ==
                validDevices.map { normalizeMac(it.deviceMac) }
            if (isConnecting && sameRequest) return

            pendingDevices = validDevices
            connectIndex = 0
            isConnecting = true
        }

        TDWearService.getDeviceList(
            app,
            { sdkDevices ->
                val targetDevice = sdkDevices.firstOrNull { it.deviceConnectState == 2 }
                // A device the SDK already reports as connected is accepted only if it matches a
                // pending device by MAC or name; otherwise the sequence starts at index 0.
                val boundDevice = targetDevice?.let { findBoundDevice(it.deviceMac, it.deviceName) }
                if (boundDevice != null) {
                    handleConnected(app, boundDevice)
                } else {
                    requestCurrentDevice(app)
                }
            },
            { _, _ ->
                requestCurrentDevice(app)
            },
        )
    }

    /**
     * SDK 状态回调入口。
     */
    fun onConnectionStateChanged(context: Context?, state: Int, deviceName: String?) {
        // Falls back to the application singleton when the context is null or not the app, and
        // ignores the callback if neither is available.
        val app = (context?.applicationContext as? SwApplication)
            ?: SwApplication.instance ?: return

        when (state) {
            // 已连接
            2 -> {
                resolveConnectedDevice(app, deviceName)
            }
            // 已断开
            3 -> {
                // A blank device name clears whatever device is current.
                if (matchesCurrentDevice(deviceName)) {
                    app.currentDevice = null
                }
            }
            // 切换到下一台待连接设备
            4, 7, 8 -> {
                requestNextDevice(app)
            }
        }
    }

    private fun resolveConnectedDevice(app: SwApplication, deviceName: String?) {
        TDWearService.getDeviceList(
            app,
            { sdkDevices ->
                val targetDevice = sdkDevices.firstOrNull {
                    // Prefers a connected device with the reported name; if none has that name, it
                    // takes any connected device.
                    it.deviceConnectState == 2 &&
                        (deviceName.isNullOrBlank() || it.deviceName == deviceName)
                } ?: sdkDevices.firstOrNull { it.deviceConnectState == 2 }

                val boundDevice = targetDevice?.let {
                    // A connected device that is not in the pending list is still accepted, built
                    // from the SDK data.
                    findBoundDevice(it.deviceMac, it.deviceName) ?: toDeviceRespModel(it)
                }

                if (boundDevice != null) {
                    handleConnected(app, boundDevice)
                }
            },
            { _, _ ->
                val boundDevice = findBoundDevice(null, deviceName)
                if (boundDevice != null) {
                    handleConnected(app, boundDevice)
                }
            },
        )
    }

    private fun requestCurrentDevice(app: SwApplication) {
        // An index past the end yields null, which ends the sequence silently without a failure
        // toast.
        val current = synchronized(lock) { pendingDevices.getOrNull(connectIndex) }
        if (current == null) {
            clearPendingDevices()
            return
        }

        TDWearService.connectDevice(
            app,
            current.deviceMac.toString(),
            current.deviceName.toString(),
            { result ->
                if (result != 0) {
                    requestNextDevice(app)
                }
            },
            { _, _ ->
                requestNextDevice(app)
            },
        )
    }

    private fun requestNextDevice(app: SwApplication) {
        val (shouldContinue, shouldFinish) = synchronized(lock) {
            // Ignores state callbacks that arrive when no sequence is running, e.g. after
            // handleConnected has reset isConnecting.
            if (!isConnecting) return

            connectIndex += 1
            // With two pending devices, index 0 moves to 1 and continues; index 1 moves to 2,
            // which is not below 2, so the sequence ends with a toast.
            val hasNext = connectIndex < pendingDevices.size
            Pair(hasNext, !hasNext)
        }

        if (shouldContinue) {
            requestCurrentDevice(app)
        } else if (shouldFinish) {
            clearPendingDevices()
            ToastUtil.showMsg("设备连接失败")
        }
    }

    private fun handleConnected(app: SwApplication, device: DeviceRespModel) {
        val now = System.currentTimeMillis()
        val mac = normalizeMac(device.deviceMac)

        val shouldEmitEvent = synchronized(lock) {
            isConnecting = false
            connectIndex = 0

            // A null MAC is never a duplicate. For the same MAC connected at 0 ms and again at
            // 5,000 ms, the second falls inside 8,000 ms and raises no event, and the 0 ms
            // timestamp is kept.
            val isDuplicate = mac != null &&
                mac == lastConnectedMac &&
                now - lastConnectedAt < CONNECT_EVENT_DEBOUNCE_MILLIS

            if (!isDuplicate) {
                lastConnectedMac = mac
                lastConnectedAt = now
            }
            !isDuplicate
        }

        // Device setup runs even for debounced duplicates; only the event is skipped.
        device.bindState = true
        device.connected = 2
        app.initWatch(device)

        if (shouldEmitEvent) {
            EventBus.post(AppEvent.DeviceConnected(device.deviceName, device.deviceMac))
        }
    }

    private fun findBoundDevice(mac: String?, deviceName: String?): DeviceRespModel? {
        val normalizedMac = normalizeMac(mac)
        val devices = synchronized(lock) { pendingDevices }

        // MAC match takes priority; the name is used only when no MAC matches, and blank inputs
        // never match.
        return devices.firstOrNull { normalizedMac != null && normalizeMac(it.deviceMac) == normalizedMac }
            ?: devices.firstOrNull { !deviceName.isNullOrBlank() && it.deviceName == deviceName }
    }

    private fun matchesCurrentDevice(deviceName: String?): Boolean {
        val app = SwApplication.instance ?: return false
        val current = app.currentDevice ?: return false
        return deviceName.isNullOrBlank() || current.deviceName == deviceName
    }

    private fun toDeviceRespModel(data: DeviceInfoData): DeviceRespModel {
        return DeviceRespModel(
            null,
            data.deviceMac,
            data.deviceSn,
            data.deviceName,
            data.deviceSn,
            null,
            TokenManager.userId,
            true,
            2,
        )
    }

    private fun normalizeMac(mac: String?): String? {
        // Trims and uppercases, so " aa:bb " becomes "AA:BB"; a blank MAC becomes null.
        return mac
            ?.trim()
            ?.uppercase()
            ?.takeIf { it.isNotEmpty() }
    }

    private const val CONNECT_EVENT_DEBOUNCE_MILLIS = 8_000L
}
