package com.health.wearwatch.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Passes the new bond state (BluetoothDevice.BOND_NONE / BOND_BONDING / BOND_BONDED) of a
 * ACTION_BOND_STATE_CHANGED broadcast to onBondState.
 */
class ClassicBluetoothBondReceiver(
    private val onBondState: (Int) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
            onBondState(intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR))
        }
    }
}
