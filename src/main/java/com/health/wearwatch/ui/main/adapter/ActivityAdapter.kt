/*
 * Renders activity cards in a RecyclerView, choosing among four layouts by each item's ItemStatus,
 * plus a loading row for paging. dataList is the caller's mutable list and is edited in place.
 * Each method here pairs its change with the matching notify call, so edits made to the list
 * elsewhere are not seen by the view until the caller sends its own notify. showLoading appends a
 * loader row, and the next addData or addDataWithStatus call removes it before appending. Cards
 * show a cover, name, description and a date range formatted by toMMdd, and a tap passes the
 * activity id as a string to onItemClick.
 */
package com.health.wearwatch.ui.main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.health.wearwatch.R
import com.health.wearwatch.app.GlideApp
import com.health.wearwatch.model.ActivityData
import com.health.wearwatch.utils.dpToPx
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * 顯示活動列表，支援載入更多（分頁）功能。
 */
class ActivityAdapter(
    private val dataList: MutableList<ItemType>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; each code
     * maps to one layout.
     */
    companion object {
        private const val TYPE_ITEM_NOT_STARTED = 0
        private const val TYPE_ITEM_UNDERWAY = 1
        private const val TYPE_ITEM_FINISHED = 2
        private const val TYPE_ITEM_ELIMINATED = 3
        private const val TYPE_LOADING = 4
    }
    
    /**
     * Holder for item_not_started cards. It looks up its views once at creation, so binding only
     * sets content.
     */
    class NotStartedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val activityCover: ImageView = itemView.findViewById(R.id.activity_cover)
        val activityName: TextView = itemView.findViewById(R.id.activity_name)
        val activityDesc: TextView = itemView.findViewById(R.id.activity_desc)
        val activityTime: TextView = itemView.findViewById(R.id.activity_time)
        val remainingDayCount: TextView = itemView.findViewById(R.id.remainingDayCount)
    }
    
    /**
     * Holder for item_underway cards: the shared card views plus ranking, day counts, today's
     * steps and the standard badge.
     */
    class UnderwayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val activityCover: ImageView = itemView.findViewById(R.id.activity_cover)
        val activityName: TextView = itemView.findViewById(R.id.activity_name)
        val activityDesc: TextView = itemView.findViewById(R.id.activity_desc)
        val activityTime: TextView = itemView.findViewById(R.id.activity_time)
        val remainingDayCount: TextView = itemView.findViewById(R.id.remainingDayCount)
        
        val ranking: TextView = itemView.findViewById(R.id.ranking)
        val standerCount: TextView = itemView.findViewById(R.id.standerCount)
        val unStanderCount: TextView = itemView.findViewById(R.id.unStanderCount)
        val todaySteps: TextView = itemView.findViewById(R.id.todaySteps)
        val standardLayout: FrameLayout = itemView.findViewById(R.id.standard_layout)
        val standardText: TextView = itemView.findViewById(R.id.standard_text)
    }
    
    /**
     * Holder for item_finished cards: no remaining-days count or steps, but it keeps ranking and
     * day counts.
     */
    class FinishedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val activityCover: ImageView = itemView.findViewById(R.id.activity_cover)
        val activityName: TextView = itemView.findViewById(R.id.activity_name)
        val activityDesc: TextView = itemView.findViewById(R.id.activity_desc)
        val activityTime: TextView = itemView.findViewById(R.id.activity_time)

        val ranking: TextView = itemView.findViewById(R.id.ranking)
        val standerCount: TextView = itemView.findViewById(R.id.standerCount)
        val unStanderCount: TextView = itemView.findViewById(R.id.unStanderCount)
    }
    
    /**
     * Holder for item_eliminated cards, which carry only the shared cover, name, description and
     * time.
     */
    class EliminatedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val activityCover: ImageView = itemView.findViewById(R.id.activity_cover)
        val activityName: TextView = itemView.findViewById(R.id.activity_name)
        val activityDesc: TextView = itemView.findViewById(R.id.activity_desc)
        val activityTime: TextView = itemView.findViewById(R.id.activity_time)
    }
    
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Inflates with attach set to false so RecyclerView can add the view itself. An unknown code
     * throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM_NOT_STARTED -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_not_started, parent, false)
                NotStartedViewHolder(view)
            }
            TYPE_ITEM_UNDERWAY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_underway, parent, false)
                UnderwayViewHolder(view)
            }
            TYPE_ITEM_FINISHED -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_finished, parent, false)
                FinishedViewHolder(view)
            }
            TYPE_ITEM_ELIMINATED -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_eliminated, parent, false)
                EliminatedViewHolder(view)
            }
            TYPE_LOADING -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
                LoadingViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * The inner when has no else branch, so it must name every ItemStatus value to compile.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // The loading check comes first, so a loading row is never shown as a status card,
            // whatever its status.
            dataList[position].isLoading -> TYPE_LOADING
            else -> when (dataList[position].status) {
                ItemStatus.NOT_STARTED -> TYPE_ITEM_NOT_STARTED
                ItemStatus.UNDERWAY -> TYPE_ITEM_UNDERWAY
                ItemStatus.FINISHED -> TYPE_ITEM_FINISHED
                ItemStatus.ELIMINATED -> TYPE_ITEM_ELIMINATED
            }
        }
    }

    /**
     * Picks the binding by holder class, which matches the view type that getItemViewType gave for
     * this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotStartedViewHolder -> {
                val dataItem = dataList[position]
                val content = dataItem.content
                val imageUrl = content?.imageUrl
                val defaultRes = R.mipmap.activity_default_cover
                // A null or empty imageUrl loads the default cover resource instead, and the same
                // cover stands in while loading and on failure. CenterCrop runs before
                // RoundedCorners, so the corners are cut on the cropped image. The 8 dp radius is
                // converted to pixels for the current screen.
                GlideApp.with(holder.itemView)
                    .load(if (imageUrl.isNullOrEmpty()) defaultRes else imageUrl)
                    .placeholder(R.mipmap.activity_default_cover)
                    .error(R.mipmap.activity_default_cover)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(8.dpToPx(holder.itemView.context))
                    )
                    .into(holder.activityCover)

                // If content is null, toString gives the text "null".
                holder.activityName.text = content?.activityName.toString()
                holder.activityDesc.text = content?.activityDesc.toString()
                // Shows start and end as MM/dd joined by a dash. A value not in yyyy-MM-dd form is
                // shown unchanged, and a null one appears as null.
                holder.activityTime.text = "${content?.activityStartTime?.toMMdd()}-${content?.activityEndTime?.toMMdd()}"
                holder.remainingDayCount.text = "距离活动开始还剩 ${content?.remainingDayCount} 天"

                // 設置項目點擊事件
                holder.itemView.setOnClickListener {
                    // The listener is set again on every bind, so a recycled holder reports the id
                    // of the item it now shows. A null content sends "null".
                    onItemClick(content?.activityId.toString())
                }
            }
            is UnderwayViewHolder -> {
                val dataItem = dataList[position]
                val content = dataItem.content
                val imageUrl = content?.imageUrl
                val defaultRes = R.mipmap.activity_default_cover
                GlideApp.with(holder.itemView)
                    .load(if (imageUrl.isNullOrEmpty()) defaultRes else imageUrl)
                    .placeholder(R.mipmap.activity_default_cover)
                    .error(R.mipmap.activity_default_cover)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(8.dpToPx(holder.itemView.context))
                    )
                    .into(holder.activityCover)

                holder.activityName.text = content?.activityName.toString()
                holder.activityDesc.text = content?.activityDesc.toString()
                holder.activityTime.text = "${content?.activityStartTime?.toMMdd()}-${content?.activityEndTime?.toMMdd()}"
                // Uses the same count field as the not-started card, but words it as days left
                // until the activity ends.
                holder.remainingDayCount.text = "距离活动结束还剩 ${content?.remainingDayCount} 天"
                
                holder.ranking.text = "当前排名：${content?.ranking}"
                holder.standerCount.text = "达标天数：${content?.standerCount}"
                holder.unStanderCount.text = "未达标天数：${content?.unStanderCount}"
                holder.todaySteps.text = "今日步数：${content?.todaySteps}"
                // Both branches set background, text and colour, so a recycled holder never keeps
                // the other state's badge.
                content?.let {
                    if(it.isStander) {
                        holder.standardLayout.background = holder.itemView.context.getDrawable(R.drawable.ffe8db_radius8_background)
                        holder.standardText.text = "已达标"
                        holder.standardText.setTextColor(Color.parseColor("#F76818"))
                    } else {
                        holder.standardLayout.background = holder.itemView.context.getDrawable(R.drawable.fce5eb_radius8_background)
                        holder.standardText.text = "未达标"
                        holder.standardText.setTextColor(Color.parseColor("#F70A49"))
                    }

                }

                // 設置項目點擊事件
                holder.itemView.setOnClickListener {
                    onItemClick(content?.activityId.toString())
                }
            }
            is FinishedViewHolder -> {
                // Finished cards bind like underway ones, minus the remaining days, steps and
                // badge.
                val dataItem = dataList[position]
                val content = dataItem.content
                val imageUrl = content?.imageUrl
                val defaultRes = R.mipmap.activity_default_cover
                GlideApp.with(holder.itemView)
                    .load(if (imageUrl.isNullOrEmpty()) defaultRes else imageUrl)
                    .placeholder(R.mipmap.activity_default_cover)
                    .error(R.mipmap.activity_default_cover)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(8.dpToPx(holder.itemView.context))
                    )
                    .into(holder.activityCover)

                holder.activityName.text = content?.activityName.toString()
                holder.activityDesc.text = content?.activityDesc.toString()
                holder.activityTime.text = "${content?.activityStartTime?.toMMdd()}-${content?.activityEndTime?.toMMdd()}"
                
                holder.ranking.text = "当前排名：${content?.ranking}"
                holder.standerCount.text = "达标天数：${content?.standerCount}"
                holder.unStanderCount.text = "未达标天数：${content?.unStanderCount}"

                // 設置項目點擊事件
                holder.itemView.setOnClickListener {
                    onItemClick(content?.activityId.toString())
                }
            }
            is EliminatedViewHolder -> {
                // Eliminated cards bind only the shared cover, name, description and time range.
                val dataItem = dataList[position]
                val content = dataItem.content
                val imageUrl = content?.imageUrl
                val defaultRes = R.mipmap.activity_default_cover
                GlideApp.with(holder.itemView)
                    .load(if (imageUrl.isNullOrEmpty()) defaultRes else imageUrl)
                    .placeholder(R.mipmap.activity_default_cover)
                    .error(R.mipmap.activity_default_cover)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(8.dpToPx(holder.itemView.context))
                    )
                    .into(holder.activityCover)

                holder.activityName.text = content?.activityName.toString()
                holder.activityDesc.text = content?.activityDesc.toString()
                holder.activityTime.text = "${content?.activityStartTime?.toMMdd()}-${content?.activityEndTime?.toMMdd()}"


                // 設置項目點擊事件
                holder.itemView.setOnClickListener {
                    onItemClick(content?.activityId.toString())
                }
            }
            is LoadingViewHolder -> {
                // 不需要綁定任何資料
            }
        }
    }

    /**
     * Counts the loading row too, when there is one.
     */
    override fun getItemCount(): Int = dataList.size

    /**
     * 添加資料到列表尾部
     */
    fun addData(newData: List<ActivityData>) {
        // Every item added through this overload gets UNDERWAY status.
        addDataWithStatus(newData.map { it to ItemStatus.UNDERWAY })
    }
    
    /**
     * 添加不同狀態的資料
     */
    fun addDataWithStatus(newData: List<Pair<ActivityData, ItemStatus>>) {
        // 先移除尾部的 loading item，新資料才會接在列表末端
        if (dataList.isNotEmpty() && dataList.last().isLoading) {
            dataList.removeAt(dataList.lastIndex)
            // lastIndex + 1 is the old last index. For example, with 5 rows and the loader at 4,
            // removal leaves lastIndex 3, and position 4 is notified.
            notifyItemRemoved(dataList.lastIndex + 1)
        }
        // Read after the removal, so new items start where the loader was. An empty newData still
        // drops the loader and inserts nothing.
        val startPosition = dataList.size
        dataList.addAll(newData.map { (data, status) -> ItemType(content = data, isLoading = false, status = status) })
        notifyItemRangeInserted(startPosition, newData.size)
    }

    /**
     * 添加單一狀態的資料
     */
    fun addData(newData: List<ActivityData>, status: ItemStatus) {
        // Gives every item in newData the same status.
        addDataWithStatus(newData.map { it to status })
    }

    /**
     * 顯示載入中指示器
     */
    fun showLoading() {
        // 確保不會重複添加 loading item
        if (dataList.isEmpty() || !dataList[dataList.lastIndex].isLoading) {
            dataList.add(ItemType(isLoading = true))
            // The loader is appended, so its position is the new last index.
            notifyItemInserted(dataList.size - 1)
        }
    }

    /**
     * 隱藏載入中指示器
     */
    fun hideLoading() {
        // Searches from the end, so it removes the last loader wherever it sits. With no loader,
        // index is -1 and nothing changes.
        val index = dataList.indexOfLast { it.isLoading }
        if (index >= 0) {
            dataList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * 更新指定位置的項目狀態
     */
    fun updateItemStatus(position: Int, newStatus: ItemStatus) {
        // Out-of-range positions and loading rows are ignored without notice.
        if (position >= 0 && position < dataList.size && !dataList[position].isLoading) {
            // Replaced with a copy holding the new status. The rebind from notifyItemChanged calls
            // getItemViewType again, so the card can switch layout, for example from underway to
            // finished.
            val updatedItem = dataList[position].copy(status = newStatus)
            dataList[position] = updatedItem
            notifyItemChanged(position)
        }
    }

    /**
     * 清除所有資料
     */
    fun clearData() {
        // The count must be taken before clear, because notifyItemRangeRemoved needs the number of
        // rows removed. On an empty list it notifies a range of 0.
        val size = dataList.size
        dataList.clear()
        notifyItemRangeRemoved(0, size)
    }
}

/**
 * Turns a yyyy-MM-dd string into MM/dd; for example, month 3 day 5 becomes 03/05. Any parse
 * failure, including extra text after the day such as a time, returns the string unchanged.
 */
fun String.toMMdd(): String {
    return try {
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val outputFormatter = DateTimeFormatter.ofPattern("MM/dd")
        // Parsing also rejects values that are not real dates, such as month 13, and these fall
        // into the catch.
        val date = LocalDate.parse(this, inputFormatter)
        date.format(outputFormatter)
    } catch (e: Exception) {
        this
    }
}
