/*
 * Keeps a list of watch devices keyed by MAC and renders each one as a row with a name, connection
 * icons and a bind or unbind button. Each change to the list goes through
 * updateDeviceOnMainThread, or through a delayed post for property edits, and is followed by the
 * narrowest matching notify call. Row clicks reach the listener registered with
 * setOnButtonClickListener as adapter positions, which callers can map back to devices with
 * getItemAt.
 */
package com.health.wearwatch.device

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.wearwatch.R
import com.health.wearwatch.model.DeviceRespModel

/**
 * 我的设备-列表Adapter
 * connect的值为2是已连接，0是已断开
 * bindState的值为true是已绑定，false是未绑定
 */
class MyDeviceAdapter(  private val context: Context,
                        private val mainHandler: Handler = Handler(Looper.getMainLooper()) // 默认使用主线程
    ) : RecyclerView.Adapter<MyDeviceAdapter.DeviceViewHolder>() {

        /**
         * Row positions are indices into this list, so every change to it is paired with a notify
         * call for the same indices.
         */
        private val devices = mutableListOf<DeviceRespModel>()

        //对应item的按钮点击监听
        private var listener: OnItemClickListener? = null

        // 添加新设备
        fun addDevice(device: DeviceRespModel) {
            // The duplicate check runs on the main thread together with the insert, and it
            // compares MACs case-sensitively.
            updateDeviceOnMainThread {
                if (device.deviceMac.let { macAddress ->
                        devices.none { it.deviceMac == macAddress }
                    }) {
                    // Taken before the add so it equals the new item's index, e.g. a list of 3
                    // items gives position 3.
                    val position = devices.size
                    devices.add(device)
                    notifyItemInserted(position) // 只更新插入项
                }
            }
        }

    //如未绑定则添加，已添加将其更新为绑定
    fun addOrUpdateBindState(device: DeviceRespModel,bindState: Boolean = true) {
        updateDeviceOnMainThread {
            // Exact, case-sensitive MAC match, unlike findDeviceByMac and updateDeviceProperty.
            val index = devices.indexOfFirst { it.deviceMac == device.deviceMac }
            if (index != -1) {
                // 更新现有设备
                if (devices[index].bindState != bindState) {
                    // The stored object is changed in place, and nothing is notified when the
                    // state already matches.
                    devices[index].bindState = bindState
                    notifyItemChanged(index)
                }
            } else {
                // 添加新设备
                val position = devices.size
                // A copy is stored, so the caller's object keeps its own bindState and later
                // changes to it do not reach the list.
                devices.add(device.copy(bindState = bindState))
                notifyItemInserted(position)
            }
        }
    }

        // 更新设备信息
        fun updateDevice(updatedDevice: DeviceRespModel) {
            updateDeviceOnMainThread {
                val index = devices.indexOfFirst { it.deviceMac == updatedDevice.deviceMac }
                if (index != -1) {
                    // Replaces the whole entry; an unknown MAC is ignored rather than added.
                    devices[index] = updatedDevice
                    notifyItemChanged(index)
                }
            }
        }

    // 延迟500ms后在主线程更新指定MAC设备的属性
    fun updateDeviceProperty(mac: String, block: (DeviceRespModel) -> Unit) {
        // Always posted, even from the main thread, so the lookup runs at least 500 ms later
        // against the list as it is then, and a device removed in the meantime is skipped.
        mainHandler.postDelayed({
            devices.indexOfFirst { it.deviceMac.equals(mac, ignoreCase = true) }
                .takeIf { it != -1 }?.let { index ->
                    block(devices[index])
                    notifyItemChanged(index)
                }
        }, 500)
    }

    // 批量更新
    fun updateDevices(newDevices: List<DeviceRespModel>) {
        updateDeviceOnMainThread {
            val diffCallback = object : DiffUtil.Callback() {
                override fun getOldListSize() = devices.size
                override fun getNewListSize() = newDevices.size

                override fun areItemsTheSame(oldPos: Int, newPos: Int) =
                    devices[oldPos].deviceMac == newDevices[newPos].deviceMac

                override fun areContentsTheSame(oldPos: Int, newPos: Int) =
                    devices[oldPos] == newDevices[newPos]
            }
            // The diff has to be computed before the list is cleared because the callback reads
            // devices as the old list, e.g. old [A,B] and new [B,C] give a removal of A and an
            // insert of C while B's row is kept.
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            devices.clear()
            devices.addAll(newDevices)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    // 清空设备列表
    fun clearDevices() {
        updateDeviceOnMainThread {
            val removedSize = devices.size
            // An empty list sends no notification.
            if (removedSize > 0) {
                devices.clear()
                notifyItemRangeRemoved(0, removedSize)
            }
        }
    }

    override fun getItemCount(): Int = devices.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_my_device, parent, false)
            return DeviceViewHolder(view)
        }

        override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
            holder.bind(devices[position])
        }

    // 安全获取方法
    fun getItemAt(position: Int): DeviceRespModel? {
        // Any out-of-range position, including -1 from adapterPosition, gives null instead of
        // throwing.
        return if (position in 0 until devices.size) devices[position] else null
    }

    // 查找方法
    fun findDeviceByMac(mac: String): DeviceRespModel? {
        return devices.find { it.deviceMac.equals(mac, ignoreCase = true) }
    }

    // 根据连接状态筛选
    fun findDeviceByConnected(connect: Int): DeviceRespModel? {
        // Returns the first device in list order whose connected value matches, e.g. 2 finds the
        // first connected one.
        return devices.find { it.connected == connect }
    }

    // 获取全部数据（返回不可变副本）
    fun getAllDevices(): List<DeviceRespModel> = devices.toList()


        inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvWatchName: TextView = itemView.findViewById(R.id.tv_watch_name)
            private val tvConState: TextView = itemView.findViewById(R.id.tv_con_state)
            private val ivBattery: ImageView = itemView.findViewById(R.id.iv_battery)
            private val ivBluetoothIcon: ImageView = itemView.findViewById(R.id.iv_bluetooth_icon)

            private val btnBindState: Button= itemView.findViewById(R.id.btn_bind_state)

            // Both branches of each when set every view, because recycled holders would otherwise
            // keep the previous device's text and icons.
            fun bind(device: DeviceRespModel) {
                // 设置基本信息
                tvWatchName.text = device.deviceName ?: "未知设备"
                //2是已连接，其他为已断开
                when(device.connected){
                    2->{
                        tvConState.text="已连接"
                        ivBattery.setBackgroundResource(R.drawable.icon_battery_con)
                        ivBluetoothIcon.setBackgroundResource(R.drawable.icon_bluetooth_con)
                    }else ->{
                    tvConState.text="已断开"
                    ivBattery.setBackgroundResource(R.drawable.icon_battery_uncon)
                    ivBluetoothIcon.setBackgroundResource(R.drawable.icon_bluetooth_uncon)
                }
                }

                //bindState的值为true是已绑定，false是未绑定
                when(device.bindState){
                    true->{
                        btnBindState.text="解绑"
                        btnBindState.setTextColor(Color.parseColor("#FF6B6B"))
                    }else ->{
                    btnBindState.text="绑定"
                    btnBindState.setTextColor(Color.parseColor("#F76818"))
                }
                }

                // 绑定状态按钮
                btnBindState.setOnClickListener {
                    // The listener and the position are read at click time, so a listener set
                    // after binding and later moves of the row are both reflected.
                    listener?.onBindClick(adapterPosition)
                }

                // 点击整个项目
                itemView.setOnClickListener {
                    listener?.onDeviceClick(adapterPosition)
                }
            }
        }

        // 设置按钮点击监听器
        fun setOnButtonClickListener(l: OnItemClickListener?) {
            listener = l
        }


    /**
     * 统一检查线程并调度到主线程
     */
    private fun updateDeviceOnMainThread(action: () -> Unit) {
        // Runs action synchronously when already on the main looper's thread; otherwise it is
        // queued on mainHandler.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            action()
        } else {
            mainHandler.post { action() }
        }
    }


}
