/*
 * Turns classic Bluetooth system broadcasts into three owner-supplied callbacks: a device found
 * during discovery, discovery finishing, and a pairing request. Other actions are ignored, and an
 * intent without a device extra skips its device callback.
 */
package com.health.wearwatch.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

class ClassicBluetoothReceiver(
    private val onDeviceFound: (BluetoothDevice) -> Unit,
    private val onDiscoveryFinished: () -> Unit,
    private val onPairingRequest: (BluetoothDevice) -> Unit
) : BroadcastReceiver() {

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothDevice.ACTION_FOUND -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                device?.let {
                    onDeviceFound(it)
                }
            }

            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                onDiscoveryFinished()
            }

            BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                device?.let {
                    onPairingRequest(it)
                }
                // 在 Android 12 及以上版本中止该广播
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // On an ordered broadcast this stops delivery to lower-priority receivers;
                    // before Android 12 the broadcast continues after onPairingRequest.
                    abortBroadcast()
                }
            }
        }
    }
}
