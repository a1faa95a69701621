/*
 * Shows health summary cards in a RecyclerView, one card per viewType, backed by a private list
 * that the management methods at the end of the class keep free of duplicate types. The viewType
 * stored on each HealthCard drives the whole path: getItemViewType returns it, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder dispatches on the holder's class
 * to a per-type bind method. Each bind method fills the shared header fields, switches between the
 * data and no-data layouts, feeds the type's chart view, and installs a click listener that
 * reports the card type. Every list mutation is followed by the matching fine-grained notify call,
 * so the list and the RecyclerView stay in step.
 */
package com.health.wearwatch.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.health.wearwatch.R
import com.health.wearwatch.ui.main.HealthCard
import com.health.wearwatch.ui.view.BloodpressureView
import com.health.wearwatch.ui.view.HeartRateCurveView
import com.health.wearwatch.ui.view.SleepColorBarView
import com.health.wearwatch.ui.view.StressProgressView
import com.health.wearwatch.ui.view.TemperatureView

/**
 * itemWidth is applied to every inflated card as a fixed pixel width, and onTypeItemClick receives
 * one of the VIEW_TYPE_* constants rather than an adapter position.
 */
class HealthCardAdapter(
    private val itemWidth: Int,
    private val onTypeItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Seven type ids, 0 through 6; a HealthCard.viewType outside this set makes onCreateViewHolder
     * throw, and the same ids are what the click callback reports.
     */
    companion object {
        const val VIEW_TYPE_SLEEP = 0
        const val VIEW_TYPE_STRESS = 1
        const val VIEW_TYPE_BLOOD_PRESSURE = 2
        const val VIEW_TYPE_HEART_HEALTH = 3
        const val VIEW_TYPE_BLOOD_OXYGEN = 4
        const val VIEW_TYPE_TEMPERATURE = 5
        const val VIEW_TYPE_HEALTH_CHECK = 6
    }

    /** 内部可变列表，对外只读暴露 */
    private val _cardList: MutableList<HealthCard> = mutableListOf()
    /**
     * A read-only view onto the backing list rather than a snapshot, so callers see later adds and
     * removals; only the methods in this class mutate it.
     */
    val cardList: List<HealthCard> get() = _cardList

    override fun getItemViewType(position: Int): Int {
        // The card's own viewType is the RecyclerView view type, so cards of the same type share
        // recycled holders.
        return _cardList[position].viewType
    }

    override fun getItemCount(): Int = _cardList.size

    /**
     * Each branch inflates with attachToRoot false so the parent generates layoutParams, then
     * overrides only their width with itemWidth before wrapping the view in its type-specific
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_SLEEP -> {
                val view = inflater.inflate(R.layout.item_health_sleep_layout, parent, false)
                view.layoutParams.width = itemWidth
                SleepViewHolder(view)
            }

            VIEW_TYPE_STRESS -> {
                val view = inflater.inflate(R.layout.item_health_stress_layout, parent, false)
                view.layoutParams.width = itemWidth
                StressViewHolder(view)
            }

            VIEW_TYPE_BLOOD_PRESSURE -> {
                val view =
                    inflater.inflate(R.layout.item_health_bloodpressure_layout, parent, false)
                view.layoutParams.width = itemWidth
                BloodpressureViewHolder(view)
            }

            VIEW_TYPE_HEART_HEALTH -> {
                val view = inflater.inflate(R.layout.item_health_hearthealth_layout, parent, false)
                view.layoutParams.width = itemWidth
                HearthealthViewHolder(view)
            }

            VIEW_TYPE_BLOOD_OXYGEN -> {
                val view = inflater.inflate(R.layout.item_health_bloodoxygen_layout, parent, false)
                view.layoutParams.width = itemWidth
                BloodoxygenViewHolder(view)
            }

            VIEW_TYPE_TEMPERATURE -> {
                val view = inflater.inflate(R.layout.item_health_temperature_layout, parent, false)
                view.layoutParams.width = itemWidth
                TemperatureViewHolder(view)
            }

            VIEW_TYPE_HEALTH_CHECK -> {
                val view = inflater.inflate(R.layout.item_health_healthcheck_layout, parent, false)
                view.layoutParams.width = itemWidth
                HealthcheckViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    /**
     * Dispatch is on the holder's class, not on the card's viewType; both come from the same card,
     * so a holder created for type N is always bound with a card whose viewType is N.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = _cardList[position]

        when (holder) {
            is SleepViewHolder -> bindSleepCard(holder, card)
            is StressViewHolder -> bindStressCard(holder, card)
            is BloodpressureViewHolder -> bindBloodpressureCard(holder, card)
            is HearthealthViewHolder -> bindHearthealthCard(holder, card)
            is BloodoxygenViewHolder -> bindBloodoxygenCard(holder, card)
            is TemperatureViewHolder -> bindTemperatureCard(holder, card)
            is HealthcheckViewHolder -> bindHealthcheckCard(holder, card)
        }
    }

    /**
     * Binds the sleep card; besides the main value it also fills the additional value and unit
     * texts, which only this holder has.
     */
    private fun bindSleepCard(holder: SleepViewHolder, card: HealthCard) {
        holder.cardLayout.background =
            holder.itemView.context.getDrawable(card.backgroundResId)
        holder.cardLabel.text = card.title
        holder.cardDesc.text = card.description
        holder.noDataIcon.setImageResource(card.noDataIconResId)
        holder.cardIcon.setImageResource(card.iconResId)

        // Both flags must agree: hasData true with a null data object still falls through to the
        // no-data branch; both branches set both visibilities because a recycled holder keeps
        // whatever the previous card left.
        if (card.hasData && card.data != null) {
            holder.noDataLayout.visibility = View.GONE
            holder.dataLayout.visibility = View.VISIBLE
            holder.dataDate.text = card.data?.date
            holder.valueText.text = card.data?.value
            holder.unitText.text = card.data?.unit
            holder.additionalValueText.text = card.data?.additionalValue
            holder.additionalUnitText.text = card.data?.additionalUnit

            val viewProportions = card.data?.viewProportions
            if (viewProportions != null) {
                // Entered only when viewProportions is non-null; viewColors must then also be
                // non-null, since it is unwrapped with !!, and the two are handed to the bar view
                // together.
                holder.sleepTable.setData(card.data?.viewColors!!, viewProportions)
            }
        } else {
            holder.noDataLayout.visibility = View.VISIBLE
            holder.dataLayout.visibility = View.GONE
            // Placeholder text shown in place of a value whenever the card has no data.
            holder.noDataText.text = "- -"
        }

        // Re-set on every bind so a recycled holder reports this card's type; the callback
        // receives the constant, not the adapter position.
        holder.itemView.setOnClickListener { onTypeItemClick(VIEW_TYPE_SLEEP) }
    }

    /**
     * Same header and visibility handling as the sleep card, without the additional value fields.
     */
    private fun bindStressCard(holder: StressViewHolder, card: HealthCard) {
        holder.cardLayout.background =
            holder.itemView.context.getDrawable(card.backgroundResId)
        holder.cardLabel.text = card.title
        holder.cardDesc.text = card.description
        holder.noDataIcon.setImageResource(card.noDataIconResId)
        holder.cardIcon.setImageResource(card.iconResId)

        if (card.hasData && card.data != null) {
            holder.noDataLayout.visibility = View.GONE
            holder.dataLayout.visibility = View.VISIBLE
            holder.dataDate.text = card.data?.date
            holder.valueText.text = card.data?.value
            holder.unitText.text = card.data?.unit

            // Colors and proportions are set independently here, so either may be missing without
            // the other being touched.
            card.data?.viewColors?.let { colors ->
                holder.stressTable.setColors(colors)
            }

            val viewProportions = card.data?.viewProportions
            if (viewProportions != null) {
                holder.stressTable.setProportions(viewProportions)
            }
        } else {
            holder.noDataLayout.visibility = View.VISIBLE
            holder.dataLayout.visibility = View.GONE
            holder.noDataText.text = "- -"
        }

        holder.itemView.setOnClickListener { onTypeItemClick(VIEW_TYPE_STRESS) }
    }

    /**
     * Binds the blood pressure card, which derives two integers for its chart from the same text
     * shown in valueText.
     */
    private fun bindBloodpressureCard(holder: BloodpressureViewHolder, card: HealthCard) {
        holder.cardLayout.background =
            holder.itemView.context.getDrawable(card.backgroundResId)
        holder.cardLabel.text = card.title
        holder.cardDesc.text = card.description
        holder.noDataIcon.setImageResource(card.noDataIconResId)
        holder.cardIcon.setImageResource(card.iconResId)

        if (card.hasData && card.data != null) {
            holder.noDataLayout.visibility = View.GONE
            holder.dataLayout.visibility = View.VISIBLE
            holder.dataDate.text = card.data?.date
            holder.valueText.text = card.data?.value
            holder.unitText.text = card.data?.unit

            // 数值格式为 "收缩压/舒张压"
            val pressureValues = card.data?.value?.split("/")
            // The value is split on "/": "120/80" becomes ["120", "80"] and calls
            // setBloodPressure(120, 80); a value with no slash gives one part and the chart is
            // left unset; each of the first two parts must parse as an Int or toInt throws.
            if (pressureValues != null && pressureValues.size >= 2) {
                holder.bloodpressureTable.setBloodPressure(
                    pressureValues[0].toInt(),
                    pressureValues[1].toInt()
                )
            }
        } else {
            holder.noDataLayout.visibility = View.VISIBLE
            holder.dataLayout.visibility = View.GONE
            holder.noDataText.text = "- -"
        }

        holder.itemView.setOnClickListener { onTypeItemClick(VIEW_TYPE_BLOOD_PRESSURE) }
    }

    /**
     * Binds the heart health card; its chart takes only the proportions list, and viewColors is
     * not read.
     */
    private fun bindHearthealthCard(holder: HearthealthViewHolder, card: HealthCard) {
        holder.cardLayout.background =
            holder.itemView.context.getDrawable(card.backgroundResId)
        holder.cardLabel.text = card.title
        holder.cardDesc.text = card.description
        holder.noDataIcon.setImageResource(card.noDataIconResId)
        holder.cardIcon.setImageResource(card.iconResId)

        if (card.hasData && card.data != null) {
            holder.noDataLayout.visibility = View.GONE
            holder.dataLayout.visibility = View.VISIBLE
            holder.dataDate.text = card.data?.date
            holder.valueText.text = card.data?.value
            holder.unitText.text = card.data?.unit

            if (card.data?.viewProportions != null)
                // The !! is reached only after the null check above, within the same bind call.
                holder.heartRateTable.setData(card.data?.viewProportions!!)
        } else {
            holder.noDataLayout.visibility = View.VISIBLE
            holder.dataLayout.visibility = View.GONE
            holder.noDataText.text = "- -"
        }

        holder.itemView.setOnClickListener { onTypeItemClick(VIEW_TYPE_HEART_HEALTH) }
    }

    /**
     * Binds the blood oxygen card with the same StressProgressView type as the stress card, using
     * the same setColors and setProportions calls.
     */
    private fun bindBloodoxygenCard(holder: BloodoxygenViewHolder, card: HealthCard) {
        holder.cardLayout.background =
            holder.itemView.context.getDrawable(card.backgroundResId)
        holder.cardLabel.text = card.title
        holder.cardDesc.text = card.description
        holder.noDataIcon.setImageResource(card.noDataIconResId)
        holder.cardIcon.setImageResource(card.iconResId)

        if (card.hasData && card.data != null) {
            holder.noDataLayout.visibility = View.GONE
            holder.dataLayout.visibility = View.VISIBLE
            holder.dataDate.text = card.data?.date
            holder.valueText.text = card.data?.value
            holder.unitText.text = card.data?.unit

            // Only viewColors is checked here; when colors are present, viewProportions must be
            // non-null too, because it is unwrapped with !!.
            if (card.data?.viewColors != null) {
                holder.bloodoxygenTable.setColors(card.data?.viewColors!!)
                holder.bloodoxygenTable.setProportions(card.data?.viewProportions!!)
            }
        } else {
            holder.noDataLayout.visibility = View.VISIBLE
            holder.dataLayout.visibility = View.GONE
            holder.noDataText.text = "- -"
        }

        holder.itemView.setOnClickListener { onTypeItemClick(VIEW_TYPE_BLOOD_OXYGEN) }
    }

    /**
     * Binds the temperature card; the chart value is parsed from the same text shown in valueText.
     */
    private fun bindTemperatureCard(holder: TemperatureViewHolder, card: HealthCard) {
        holder.cardLayout.background =
            holder.itemView.context.getDrawable(card.backgroundResId)
        holder.cardLabel.text = card.title
        holder.cardDesc.text = card.description
        holder.noDataIcon.setImageResource(card.noDataIconResId)
        holder.cardIcon.setImageResource(card.iconResId)

        if (card.hasData && card.data != null) {
            holder.noDataLayout.visibility = View.GONE
            holder.dataLayout.visibility = View.VISIBLE
            holder.dataDate.text = card.data?.date
            holder.valueText.text = card.data?.value
            holder.unitText.text = card.data?.unit
            // When hasData is true, value must be non-null and parse as a Float, e.g. "36.5" gives
            // 36.5f; otherwise this line throws during binding.
            holder.temperatureTable.setTemperature(card.data?.value!!.toFloat())
        } else {
            holder.noDataLayout.visibility = View.VISIBLE
            holder.dataLayout.visibility = View.GONE
            holder.noDataText.text = "- -"
        }

        holder.itemView.setOnClickListener { onTypeItemClick(VIEW_TYPE_TEMPERATURE) }
    }

    /**
     * Binds the health check card, whose holder has no no-data icon, unit or chart, so only the
     * header, date and value are filled.
     */
    private fun bindHealthcheckCard(holder: HealthcheckViewHolder, card: HealthCard) {
        holder.cardLayout.background =
            holder.itemView.context.getDrawable(card.backgroundResId)
        holder.cardLabel.text = card.title
        holder.cardDesc.text = card.description
        holder.cardIcon.setImageResource(card.iconResId)

        // Only the two layouts are toggled here; noDataText is left as the layout defines it.
        if (card.hasData && card.data != null) {
            holder.noDataLayout.visibility = View.GONE
            holder.dataLayout.visibility = View.VISIBLE
            holder.dataDate.text = card.data?.date
            holder.valueText.text = card.data?.value
        } else {
            holder.noDataLayout.visibility = View.VISIBLE
            holder.dataLayout.visibility = View.GONE
        }

        holder.itemView.setOnClickListener { onTypeItemClick(VIEW_TYPE_HEALTH_CHECK) }
    }

    // ================== ViewHolder 定义 ==================

    class SleepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each holder looks up its views once at creation; every id must exist in the inflated
         * layout or construction fails on the non-null property.
         */
        val cardLayout: RelativeLayout = itemView.findViewById(R.id.card_layout)
        val cardLabel: TextView = itemView.findViewById(R.id.card_label)
        val noDataLayout: RelativeLayout = itemView.findViewById(R.id.nodata_layout)
        val dataLayout: RelativeLayout = itemView.findViewById(R.id.data_layout)
        val cardDesc: TextView = itemView.findViewById(R.id.card_desc)
        val noDataIcon: ImageView = itemView.findViewById(R.id.nodata_icon)
        val cardIcon: ImageView = itemView.findViewById(R.id.card_icon)
        val noDataText: TextView = itemView.findViewById(R.id.nodata_text)
        val dataDate: TextView = itemView.findViewById(R.id.data_date)
        val sleepTable: SleepColorBarView = itemView.findViewById(R.id.sleep_table)
        val valueText: TextView = itemView.findViewById(R.id.value_text)
        val unitText: TextView = itemView.findViewById(R.id.unit_text)
        val additionalValueText: TextView = itemView.findViewById(R.id.additional_value_text)
        val additionalUnitText: TextView = itemView.findViewById(R.id.additional_unit_text)
    }

    /**
     * Same field set as the sleep holder minus the additional value texts, with a
     * StressProgressView as the chart.
     */
    class StressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardLayout: RelativeLayout = itemView.findViewById(R.id.card_layout)
        val cardLabel: TextView = itemView.findViewById(R.id.card_label)
        val noDataLayout: RelativeLayout = itemView.findViewById(R.id.nodata_layout)
        val dataLayout: RelativeLayout = itemView.findViewById(R.id.data_layout)
        val cardDesc: TextView = itemView.findViewById(R.id.card_desc)
        val noDataIcon: ImageView = itemView.findViewById(R.id.nodata_icon)
        val cardIcon: ImageView = itemView.findViewById(R.id.card_icon)
        val noDataText: TextView = itemView.findViewById(R.id.nodata_text)
        val dataDate: TextView = itemView.findViewById(R.id.data_date)
        val stressTable: StressProgressView = itemView.findViewById(R.id.stress_table)
        val valueText: TextView = itemView.findViewById(R.id.value_text)
        val unitText: TextView = itemView.findViewById(R.id.unit_text)
    }

    class BloodpressureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The remaining holders use type-prefixed ids rather than the shared card_* ids, so each
         * must be paired with its own layout in onCreateViewHolder.
         */
        val cardLayout: RelativeLayout = itemView.findViewById(R.id.bloodpressure_layout)
        val cardLabel: TextView = itemView.findViewById(R.id.bloodpressure_label)
        val noDataLayout: RelativeLayout = itemView.findViewById(R.id.bloodpressure_nodata_lay)
        val dataLayout: RelativeLayout = itemView.findViewById(R.id.bloodpressure_data_lay)
        val cardDesc: TextView = itemView.findViewById(R.id.bloodpressure_desc)
        val noDataIcon: ImageView = itemView.findViewById(R.id.bloodpressure_nodata_icon)
        val cardIcon: ImageView = itemView.findViewById(R.id.bloodpressure_icon)
        val noDataText: TextView = itemView.findViewById(R.id.bloodpressure_nodata_text)
        val dataDate: TextView = itemView.findViewById(R.id.bloodpressure_date)
        val bloodpressureTable: BloodpressureView = itemView.findViewById(R.id.bloodpressure_table)
        val valueText: TextView = itemView.findViewById(R.id.bloodpressure_value)
        val unitText: TextView = itemView.findViewById(R.id.bloodpressure_unit)
    }

    class HearthealthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardLayout: RelativeLayout = itemView.findViewById(R.id.hearthealth_layout)
        val cardLabel: TextView = itemView.findViewById(R.id.hearthealth_label)
        val noDataLayout: RelativeLayout = itemView.findViewById(R.id.hearthealth_nodata_lay)
        val dataLayout: RelativeLayout = itemView.findViewById(R.id.hearthealth_data_lay)
        val cardDesc: TextView = itemView.findViewById(R.id.hearthealth_desc)
        val noDataIcon: ImageView = itemView.findViewById(R.id.hearthealth_nodata_icon)
        val cardIcon: ImageView = itemView.findViewById(R.id.hearthealth_icon)
        val noDataText: TextView = itemView.findViewById(R.id.hearthealth_nodata_text)
        val dataDate: TextView = itemView.findViewById(R.id.hearthealth_date)
        val heartRateTable: HeartRateCurveView = itemView.findViewById(R.id.hearthealth_table)
        val valueText: TextView = itemView.findViewById(R.id.hearthealth_value)
        /**
         * unitText is bound to the view with id hearthealth_minute; the bind method writes
         * card.data.unit into it.
         */
        val unitText: TextView = itemView.findViewById(R.id.hearthealth_minute)
    }

    class BloodoxygenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardLayout: RelativeLayout = itemView.findViewById(R.id.bloodoxygen_layout)
        val cardLabel: TextView = itemView.findViewById(R.id.bloodoxygen_label)
        val noDataLayout: RelativeLayout = itemView.findViewById(R.id.bloodoxygen_nodata_lay)
        val dataLayout: RelativeLayout = itemView.findViewById(R.id.bloodoxygen_data_lay)
        val cardDesc: TextView = itemView.findViewById(R.id.bloodoxygen_desc)
        val noDataIcon: ImageView = itemView.findViewById(R.id.bloodoxygen_nodata_icon)
        val cardIcon: ImageView = itemView.findViewById(R.id.bloodoxygen_icon)
        val noDataText: TextView = itemView.findViewById(R.id.bloodoxygen_nodata_text)
        val dataDate: TextView = itemView.findViewById(R.id.bloodoxygen_date)
        /**
         * Declared as StressProgressView, the same chart class the stress holder uses.
         */
        val bloodoxygenTable: StressProgressView = itemView.findViewById(R.id.bloodoxygen_table)
        val valueText: TextView = itemView.findViewById(R.id.bloodoxygen_value)
        val unitText: TextView = itemView.findViewById(R.id.bloodoxygen_unit)
    }

    class TemperatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardLayout: RelativeLayout = itemView.findViewById(R.id.temperature_layout)
        val cardLabel: TextView = itemView.findViewById(R.id.temperature_label)
        val noDataLayout: RelativeLayout = itemView.findViewById(R.id.temperature_nodata_lay)
        val dataLayout: RelativeLayout = itemView.findViewById(R.id.temperature_data_lay)
        val cardDesc: TextView = itemView.findViewById(R.id.temperature_desc)
        val noDataIcon: ImageView = itemView.findViewById(R.id.temperature_nodata_icon)
        val cardIcon: ImageView = itemView.findViewById(R.id.temperature_icon)
        val noDataText: TextView = itemView.findViewById(R.id.temperature_nodata_text)
        val dataDate: TextView = itemView.findViewById(R.id.temperature_date)
        val temperatureTable: TemperatureView = itemView.findViewById(R.id.temperature_table)
        val valueText: TextView = itemView.findViewById(R.id.temperature_value)
        val unitText: TextView = itemView.findViewById(R.id.temperature_unit)
    }

    class HealthcheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardLayout: RelativeLayout = itemView.findViewById(R.id.healthcheck_layout)
        val cardLabel: TextView = itemView.findViewById(R.id.healthcheck_label)
        val noDataLayout: RelativeLayout = itemView.findViewById(R.id.healthcheck_nodata_lay)
        val dataLayout: RelativeLayout = itemView.findViewById(R.id.healthcheck_data_lay)
        val cardDesc: TextView = itemView.findViewById(R.id.healthcheck_desc)
        /**
         * cardIcon points at healthcheck_img, and noDataText points at healthcheck_text.
         */
        val cardIcon: ImageView = itemView.findViewById(R.id.healthcheck_img)
        val noDataText: TextView = itemView.findViewById(R.id.healthcheck_text)
        val dataDate: TextView = itemView.findViewById(R.id.healthcheck_date)
        val valueText: TextView = itemView.findViewById(R.id.healthcheck_value)
    }

    // ================== 卡片管理方法（核心） ==================

    /**
     * 根据 viewType 获取卡片数据（找不到返回 null）
     */
    fun getItemByType(viewType: Int): HealthCard? {
        // Returns the first card with the given type; since addItem never stores two cards of one
        // type, it is the only one.
        return _cardList.find { it.viewType == viewType }
    }

    /**
     * 根据 viewType 更新卡片数据
     * @param viewType 要更新的卡片类型
     * @param newCard 新的卡片数据（其 viewType 必须与 viewType 一致）
     */
    fun updateItemByType(viewType: Int, newCard: HealthCard) {
        // Throws IllegalArgumentException before any mutation when the ids disagree, so a
        // mismatched card never lands in another type's slot.
        require(newCard.viewType == viewType) { "newCard.viewType must be $viewType" }
        val index = _cardList.indexOfFirst { it.viewType == viewType }
        // With list [SLEEP, STRESS], updating STRESS finds index 1, replaces it and calls
        // notifyItemChanged(1); a missing type is appended through addItem instead.
        if (index != -1) {
            _cardList[index] = newCard
            notifyItemChanged(index)
        } else {
            // 如果不存在则添加
            addItem(newCard)
        }
    }

    /**
     * 插入或覆盖单条卡片数据（根据 viewType 去重）
     */
    fun addItem(card: HealthCard) {
        // The type acts as a unique key: a card whose type is already present replaces the old
        // card at its position instead of adding a second entry.
        val index = _cardList.indexOfFirst { it.viewType == card.viewType }
        if (index != -1) {
            // 已存在，更新
            _cardList[index] = card
            notifyItemChanged(index)
        } else {
            // 新增
            _cardList.add(card)
            // New types always go to the end: with three cards present, the new one lands at index
            // 3 and notifyItemInserted(3) is sent, so display order is first-added order, not type
            // order.
            notifyItemInserted(_cardList.lastIndex)
        }
    }

    /**
     * 根据 viewType 删除卡片
     */
    fun removeItemByType(viewType: Int) {
        // Removing a type that is not present does nothing and sends no notification; after a
        // removal, every later card shifts one position down.
        val index = _cardList.indexOfFirst { it.viewType == viewType }
        if (index != -1) {
            _cardList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * 清空所有卡片
     */
    fun clear() {
        // The size is captured before clearing because notifyItemRangeRemoved needs the old count:
        // three cards give notifyItemRangeRemoved(0, 3), and an empty list sends nothing.
        val size = _cardList.size
        _cardList.clear()
        if (size > 0) {
            notifyItemRangeRemoved(0, size)
        }
    }

    /**
     * 批量添加（根据 viewType 去重逻辑，避免重复添加）
     */
    fun addAll(cards: Collection<HealthCard>) {
        // Each card sends its own notify call; if the input holds two cards of the same type, the
        // first is inserted and the second replaces it, leaving one entry that holds the later
        // card.
        cards.forEach { addItem(it) }  // 复用 addItem 的去重逻辑
    }
}
