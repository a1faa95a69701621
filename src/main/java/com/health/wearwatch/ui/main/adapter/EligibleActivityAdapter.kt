/*
 * Shows a list of activities in a RecyclerView, where each row is a not-started card, an underway
 * card or a trailing loading row. The adapter changes the dataList it is given, and each public
 * mutator edits that list and then sends the matching notify call, so rows should be changed only
 * through these methods. getItemViewType picks a layout from each row's isLoading flag and status,
 * onCreateViewHolder inflates it, and onBindViewHolder fills in the cover, texts and click
 * handler. A paging cycle is showLoading, then addData or addDataWithStatus, which removes the
 * loader before appending.
 */
package com.health.wearwatch.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.health.wearwatch.R
import com.health.wearwatch.app.GlideApp
import com.health.wearwatch.model.AvailableActivity
import com.health.wearwatch.utils.dpToPx

class EligibleActivityAdapter(
    private val dataList: MutableList<EligibleItemType>,
    private val onItemClick: (activityId: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes only need to be distinct and to agree between getItemViewType and
     * onCreateViewHolder.
     */
    companion object {
        private const val TYPE_ITEM_NOT_STARTED = 0
        private const val TYPE_ITEM_UNDERWAY = 1
        private const val TYPE_LOADING = 4
    }


    /**
     * Inflates with attachToRoot false because RecyclerView attaches rows itself; a code outside
     * the three constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM_NOT_STARTED -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_eligible_not_started, parent, false)
                NotStartedViewHolder(view)
            }
            TYPE_ITEM_UNDERWAY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_eligible_underway, parent, false)
                UnderwayViewHolder(view)
            }
            TYPE_LOADING -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
                LoadingViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * isLoading is checked first, because a loading row still carries the default status UNDERWAY
     * and would otherwise get a card layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            dataList[position].isLoading -> TYPE_LOADING
            dataList[position].status == EligibleItemStatus.NOT_STARTED -> TYPE_ITEM_NOT_STARTED
            dataList[position].status == EligibleItemStatus.UNDERWAY -> TYPE_ITEM_UNDERWAY
            else -> TYPE_ITEM_UNDERWAY
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotStartedViewHolder -> {
                val item = dataList[position]
                val url = item.content?.imageUrl

                // A null or empty URL loads the default cover, which is also the placeholder and
                // error image; CenterCrop runs before RoundedCorners so the corners are cut on the
                // cropped image, with the radius 8 passed through dpToPx.
                GlideApp.with(holder.itemView)
                    .load(url.takeIf { !it.isNullOrEmpty() } ?: R.mipmap.activity_default_cover)
                    .placeholder(R.mipmap.activity_default_cover)
                    .error(R.mipmap.activity_default_cover)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(8.dpToPx(holder.itemView.context))
                    )
                    .into(holder.activityCover)
                holder.activityName.text = item.content?.activityName.toString()
                holder.activityDesc.text = item.content?.activityDesc.toString()
                val startTime = item.content?.activityStartTime?.let { it.toMMdd() }
                val endTime =  item.content?.activityEndTime?.let { it.toMMdd() }
                holder.activityTime.text = "$startTime-$endTime"
                // 设置点击事件
                holder.itemView.setOnClickListener {
                    // The listener captures the item from this bind; updateItemStatus replaces the
                    // row and calls notifyItemChanged, so rebinding installs a listener that holds
                    // the new copy.
                    onItemClick(item.content?.activityId.toString())
                }
            }
            is UnderwayViewHolder -> {
                // Binds exactly as the not-started branch does; only the inflated layout differs.
                val item = dataList[position]
                val url = item.content?.imageUrl

                GlideApp.with(holder.itemView)
                    .load(url.takeIf { !it.isNullOrEmpty() } ?: R.mipmap.activity_default_cover)
                    .placeholder(R.mipmap.activity_default_cover)
                    .error(R.mipmap.activity_default_cover)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(8.dpToPx(holder.itemView.context))
                    )
                    .into(holder.activityCover)
                holder.activityName.text = item.content?.activityName.toString()
                holder.activityDesc.text = item.content?.activityDesc.toString()
                val startTime = item.content?.activityStartTime?.let { it.toMMdd() }
                val endTime =  item.content?.activityEndTime?.let { it.toMMdd() }
                holder.activityTime.text = "$startTime-$endTime"
                // 设置点击事件
                holder.itemView.setOnClickListener {
                    onItemClick(item.content?.activityId.toString())
                }
            }
            is LoadingViewHolder -> {}
        }
    }

    override fun getItemCount(): Int = dataList.size

    /** ✅ 添加数据 */
    fun addData(newData: List<AvailableActivity>) {
        // Rows added without an explicit status become UNDERWAY.
        val dataWithStatus = newData.map { it to EligibleItemStatus.UNDERWAY }
        addDataWithStatus(dataWithStatus)
    }

    fun addDataWithStatus(newData: List<Pair<AvailableActivity, EligibleItemStatus>>) {
        val newItems = newData.map { (data, status) ->
            EligibleItemType(content = data, status = status)
        }

        // 如果列表最后是loading项，先移除它
        if (dataList.isNotEmpty() && dataList.last().isLoading) {
            dataList.removeAt(dataList.lastIndex)
            // After removeAt, lastIndex + 1 is the removed index: with 5 rows and the loader at 4,
            // lastIndex becomes 3, so position 4 is notified.
            notifyItemRemoved(dataList.lastIndex + 1)
        }

        // Read after the loader is removed, so new rows start where the loader was: 4 remaining
        // rows plus 3 new ones are inserted at 4..6.
        val insertStart = dataList.size
        dataList.addAll(newItems)

        // newData.size equals newItems.size because map is one to one; empty input notifies an
        // empty range, but a trailing loader is still removed.
        notifyItemRangeInserted(insertStart, newData.size)
    }

    /** ✅ 以指定状态添加数据 */
    fun addData(newData: List<AvailableActivity>, status: EligibleItemStatus) {
        val dataWithStatus = newData.map { it to status }
        addDataWithStatus(dataWithStatus)
    }

    /** ✅ 显示加载项 */
    fun showLoading() {
        // The guard keeps repeated calls from stacking more than one trailing loader.
        if (dataList.isEmpty() || !dataList.last().isLoading) {
            dataList.add(EligibleItemType(isLoading = true))
            notifyItemInserted(dataList.size - 1)
        }
    }

    /** ✅ 隐藏加载项 */
    fun hideLoading() {
        // Searches from the end and removes only the last loading row.
        val index = dataList.indexOfLast { it.isLoading }
        if (index >= 0) {
            dataList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /** ✅ 更新item状态 */
    fun updateItemStatus(position: Int, newStatus: EligibleItemStatus) {
        // Positions out of range and the loading row are ignored without error.
        if (position in 0 until dataList.size && !dataList[position].isLoading) {
            // copy keeps content and isLoading; the rebind that follows can switch layout, because
            // getItemViewType reads the new status.
            dataList[position] = dataList[position].copy(status = newStatus)
            notifyItemChanged(position)
        }
    }

    /** 清空数据 */
    fun clearData() {
        val oldSize = dataList.size
        dataList.clear()
        // oldSize is read before clear; an empty list notifies a range of zero.
        notifyItemRangeRemoved(0, oldSize)
    }

    /**
     * Views are looked up once per holder, so binding does no findViewById calls.
     */
    class NotStartedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val activityCover: ImageView = itemView.findViewById(R.id.activity_cover)
        val activityName: TextView = itemView.findViewById(R.id.activity_name)
        val activityDesc: TextView = itemView.findViewById(R.id.activity_desc)
        val activityTime: TextView = itemView.findViewById(R.id.activity_time)
        val remainingDayCount: TextView = itemView.findViewById(R.id.remainingDayCount)
    }

    /**
     * Uses the same ids as NotStartedViewHolder, so both layouts must define all of them.
     */
    class UnderwayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val activityCover: ImageView = itemView.findViewById(R.id.activity_cover)
        val activityName: TextView = itemView.findViewById(R.id.activity_name)
        val activityDesc: TextView = itemView.findViewById(R.id.activity_desc)
        val activityTime: TextView = itemView.findViewById(R.id.activity_time)
        val remainingDayCount: TextView = itemView.findViewById(R.id.remainingDayCount)
    }


    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
