/*
 * Works out which Bluetooth runtime permissions the running Android version needs, checks them,
 * and asks for any that are missing through an activity-result launcher that is registered when
 * the helper is built. requestBluetoothPermissions answers at once when everything is granted.
 * Otherwise it stores the caller's callback in a field, and the launcher's result handler calls
 * that callback once and then clears it.
 */
package com.health.wearwatch.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Checks and requests the Bluetooth runtime permissions of the running Android version. Must be
 * created before the activity is started, because it registers for a permission result.
 */
class BluetoothPermissionHelper(private val activity: FragmentActivity) {

    /**
     * Only requestBluetoothPermissions sets this, and the result handler clears it after one
     * delivery, so each result reaches at most one callback.
     */
    private var callback: ((Boolean) -> Unit)? = null

    private val launcher =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result.values.all { it }
            callback?.invoke(granted)
            // Clearing the callback keeps a later result from reaching an earlier caller.
            callback = null
        }

    private fun permissions(includeLocation: Boolean): Array<String> {
        val list = mutableListOf<String>()
        // On Android 12 (S) and later the list is scan and connect, plus fine location only when
        // asked for; below S it is fine location alone. For example, includeLocation=false on API
        // 30 gives [ACCESS_FINE_LOCATION].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.BLUETOOTH_SCAN)
            list.add(Manifest.permission.BLUETOOTH_CONNECT)
            if (includeLocation) list.add(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return list.toTypedArray()
    }

    fun hasBluetoothPermissions(includeLocation: Boolean = false): Boolean =
        permissions(includeLocation).all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }

    fun requestBluetoothPermissions(includeLocation: Boolean = false, callback: (Boolean) -> Unit) {
        // When nothing is missing, no system dialog is shown and the callback runs synchronously
        // with true.
        if (hasBluetoothPermissions(includeLocation)) {
            callback(true)
            return
        }
        this.callback = callback
        launcher.launch(permissions(includeLocation))
    }
}
