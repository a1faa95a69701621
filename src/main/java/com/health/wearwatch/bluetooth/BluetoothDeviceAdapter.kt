/*
 * Backs a list of Bluetooth devices, where each row shows the device name and a connect button.
 * The adapter shares and mutates the caller's devices list, calling notifyDataSetChanged after
 * each change so the list redraws. Button taps report only the row position to the registered
 * OnButtonClickListener, which must look the device up itself.
 */
package com.health.wearwatch.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import com.health.wearwatch.R

class BluetoothDeviceAdapter(
    context: Context,
    private val devices: MutableList<BluetoothDevice>
) : ArrayAdapter<BluetoothDevice>(context, 0, devices) {

    /**
     * Null until set; taps arriving before then are ignored through the safe call.
     */
    private var listener: OnButtonClickListener? = null

    /**
     * 新增一台设备到列表，如果列表中已经存在相同的设备，则不添加。
     * 通过比较设备对象实现去重。
     *
     * @param device 要添加的设备对象
     */
    fun addDevice(device: BluetoothDevice) {
        // A duplicate is rejected without triggering a redraw.
        if (!devices.contains(device)) {
            devices.add(device)
            notifyDataSetChanged()
        }
    }

    /**
     * 更新设备列表，替换为新的设备列表
     *
     * @param newDevices 新的设备列表
     */
    fun updateDevices(newDevices: List<BluetoothDevice>) {
        devices.clear()
        devices.addAll(newDevices)
        notifyDataSetChanged()
    }

    /**
     * 清空设备列表
     */
    fun clearDevices() {
        devices.clear()
        notifyDataSetChanged()
    }

    /**
     * 获取当前设备列表视图，如果视图为空，则创建新的视图
     *
     * @param position 当前设备在列表中的位置
     * @param convertView 当前设备列表视图
     * @param parent 父容器
     * @return 当前设备列表视图
     */
    @SuppressLint("MissingPermission")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Recycled rows are rebound here, and the click handler is replaced each time, so a reused
        // row reports its new position.
        val itemView =
            convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.item_search_decvie, parent, false)
        val device = devices[position]
        // Reading the name may need Bluetooth permission, hence the lint suppression; a null name
        // shows the fallback label.
        itemView.findViewById<TextView>(R.id.tv_watch_name)!!.text = device.name ?: "未知设备"
        itemView.findViewById<Button>(R.id.btn_Connect)!!.setOnClickListener {
            // The listener is read at tap time, so replacing it later also affects rows already on
            // screen.
            listener?.onButtonClick(position)
        }
        return itemView
    }

    /**
     * 设置Button点击事件监听器
     *
     * @param l 点击事件监听器
     */
    fun setOnButtonClickListener(l: OnButtonClickListener?) {
        listener = l
    }
}
