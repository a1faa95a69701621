package com.health.wearwatch.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives device connection state change broadcasts and forwards
 * them to the connection coordinator.
 */
class NetChangeReceive : BroadcastReceiver() {

    companion object {
        // Broadcast action for wear device connection state changes
        private const val ACTION_CONNECTION_STATE_CHANGED = "com.tdtech.wear.action.CONNECTION_STATE_CHANGED"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or one without an action is dropped silently.
        val action = intent?.action ?: return

        if (action == ACTION_CONNECTION_STATE_CHANGED) {
            // A missing state extra arrives as -1 and is forwarded unchanged; devName may be null.
            val state = intent.getIntExtra("state", -1)
            val deviceName = intent.getStringExtra("devName")

            DeviceConnectionCoordinator.onConnectionStateChanged(context, state, deviceName)
        }
    }
}
