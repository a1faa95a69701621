/*
 * Shows a list of apps, each with an icon, a name and an on/off switch image, and passes taps to
 * the caller's click callback. submitList replaces the whole list and redraws every row.
 * setEnabledState dims and blocks every row at once. Each bind reads the adapter-wide enabled
 * flag, so both calls must redraw all rows.
 */
package com.health.wearwatch.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.health.wearwatch.R

class MessageNotificationAppAdapter(
    private val onItemClick: (MessageNotificationAppItem) -> Unit
) : RecyclerView.Adapter<MessageNotificationAppAdapter.AppViewHolder>() {

    private val dataList = mutableListOf<MessageNotificationAppItem>()
    /**
     * Shared by all rows and starts true, so rows are opaque and clickable until
     * setEnabledState(false) is called.
     */
    private var enabled = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_message_notification_app, parent, false)
        return AppViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        holder.bind(dataList[position], enabled)
    }

    override fun getItemCount(): Int = dataList.size

    fun submitList(list: List<MessageNotificationAppItem>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun setEnabledState(isEnabled: Boolean) {
        // Skips the full redraw when the state has not changed.
        if (enabled == isEnabled) return
        enabled = isEnabled
        notifyDataSetChanged()
    }

    /**
     * Returns a copy, so callers cannot change the rows behind the adapter.
     */
    fun currentList(): List<MessageNotificationAppItem> = dataList.toList()

    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val appIcon: ImageView = itemView.findViewById(R.id.iv_app_icon)
        private val appName: TextView = itemView.findViewById(R.id.tv_app_name)
        private val appSwitch: ImageView = itemView.findViewById(R.id.iv_app_switch)

        fun bind(item: MessageNotificationAppItem, enabled: Boolean) {
            if (item.icon != null) {
                appIcon.setImageDrawable(item.icon)
            } else {
                appIcon.setImageResource(R.drawable.icon_message)
            }
            appName.text = item.name
            // A tap does not flip selected here, so the image changes only on a later bind.
            appSwitch.setImageResource(if (item.selected) R.mipmap.switch_on_icon else R.mipmap.switch_off_icon)
            itemView.alpha = if (enabled) 1f else 0.45f
            itemView.isEnabled = enabled
            appSwitch.isEnabled = enabled
            appSwitch.contentDescription = itemView.context.getString(
                R.string.message_notification_app_switch_with_name,
                item.name
            )
            itemView.setOnClickListener {
                // Uses the enabled value captured at bind time, which is why setEnabledState
                // rebinds every row.
                if (enabled) onItemClick(item)
            }
        }
    }
}
