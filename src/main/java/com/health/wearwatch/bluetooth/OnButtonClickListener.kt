/*
 * Callback for BluetoothDeviceAdapter rows, receiving the list position of the tapped button.
 */
package com.health.wearwatch.bluetooth

interface OnButtonClickListener {
    fun onButtonClick(position: Int)
}
