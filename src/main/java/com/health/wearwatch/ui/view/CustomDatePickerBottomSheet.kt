/*
 * A bottom-sheet date picker with three wheels: year (1980 through the current year), month and
 * day. On confirm it reports the chosen date to a callback. onViewCreated reads the default date
 * once, so setDefaultDate has to be called before the view is created. A shared listener on the
 * year and month wheels rebuilds the day list to fit that month's length. When the dialog opens,
 * the sheet is forced fully expanded.
 */
package com.health.wearwatch.ui.view

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.health.wearwatch.R
import java.util.Calendar

class CustomDatePickerBottomSheet : BottomSheetDialogFragment() {

    /**
     * Receives the full year, a 1-based month and a 1-based day.
     */
    private var onDateSelectedListener: ((year: Int, month: Int, day: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_date_picker_bottom_sheet, container, false)
    }

    /**
     * Year is absolute, while month and day are 1-based, matching the wheel labels.
     */
    private var defaultYear = 2000
    private var defaultMonth = 1
    private var defaultDay = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeButton = view.findViewById<ImageView>(R.id.close_button)
        val yearWheel = view.findViewById<WheelView>(R.id.year_wheel)
        val monthWheel = view.findViewById<WheelView>(R.id.month_wheel)
        val dayWheel = view.findViewById<WheelView>(R.id.day_wheel)
        val confirmButton = view.findViewById<LinearLayout>(R.id.confirm_button)

        // 生成数据
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        // Position 0 is 1980, so a wheel position maps to the year 1980 + position.
        val years = (1980..currentYear).map { "${it}年" }.toTypedArray()
        val months = (1..12).map { "${it}月" }.toTypedArray()
        val days = (1..31).map { "${it}日" }.toTypedArray()

        yearWheel.apply {
            setData(years.toMutableList())
            // For example, the default 2000 selects position 20.
            setDefaultPosition(defaultYear - 1980)
        }

        monthWheel.apply {
            setData(months.toMutableList())
            setDefaultPosition(defaultMonth - 1)
        }

        dayWheel.apply {
            setData(days.toMutableList())
            setDefaultPosition(defaultDay - 1)
        }

        // 设置样式
        listOf(yearWheel, monthWheel, dayWheel).forEachIndexed { index, wheel ->
            with(wheel) {
                setCurtainEnabled(true)
                setCurtainColor(Color.parseColor("#F3F3F3"))
                // Only the first (year) and last (day) wheels get rounded curtain corners, with an
                // 8 dp radius converted to pixels.
                if (index == 0) {
                    setCurtainCorner(4) // 左侧圆角
                    setCurtainRadius(this@CustomDatePickerBottomSheet.resources.displayMetrics.density * 8f)
                }
                if (index == 2) {
                    setCurtainCorner(5) // 右侧圆角
                    setCurtainRadius(this@CustomDatePickerBottomSheet.resources.displayMetrics.density * 8f)
                }
                setTextColor(Color.parseColor("#818791"))
                setSelectedTextColor(Color.parseColor("#2D3748"))
                setSelectedTextBold(true)
                setIndicatorEnabled(false)
            }
        }

        // 按年月更新日的数据
        val updateDays = { year: Int, month: Int ->
            val daysInMonth = when (month) {
                // Gregorian leap-year rule: 2024 and 2000 give 29 days, while 1900 gives 28.
                2 -> if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) 29 else 28
                4, 6, 9, 11 -> 30
                else -> 31
            }
            val currentDayPos = dayWheel.currentPosition
            dayWheel.setData((1..daysInMonth).map { "${it}日" }.toMutableList())
            dayWheel.setDefaultPosition(minOf(currentDayPos, daysInMonth - 1))
        }
        // 年、月变化时更新日的数据
        val onYearMonthChanged = WheelView.OnWheelChangedListener { _, _ ->
            updateDays(1980 + yearWheel.currentPosition, monthWheel.currentPosition + 1)
        }
        yearWheel.setOnWheelChangedListener(onYearMonthChanged)
        monthWheel.setOnWheelChangedListener(onYearMonthChanged)
        // The initial call trims the full 31-day list to the default month. A default of 31
        // February 2000 ends up on day 29.
        updateDays(defaultYear, defaultMonth)

        // Closing dismisses the sheet without calling the listener.
        closeButton.setOnClickListener { dismiss() }
        // Wheel positions are turned back into calendar values the same way as in
        // onYearMonthChanged, the listener runs if one is set, and the sheet is then dismissed.
        confirmButton.setOnClickListener {
            val selectedYear = 1980 + yearWheel.currentPosition
            val selectedMonth = monthWheel.currentPosition + 1
            val selectedDay = dayWheel.currentPosition + 1
            onDateSelectedListener?.invoke(selectedYear, selectedMonth, selectedDay)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            // Looks up the material library's sheet container. If it is absent, the sheet keeps
            // its default state.
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Expanding on show puts the whole picker on screen at once, without a partly
                // collapsed first state.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    /**
     * Only the values present when onViewCreated runs are used; calling this later does not move
     * wheels that are already shown.
     */
    fun setDefaultDate(year: Int, month: Int, day: Int) {
        defaultYear = year
        defaultMonth = month
        defaultDay = day
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setOnDateSelectedListener(listener: (year: Int, month: Int, day: Int) -> Unit) {
        onDateSelectedListener = listener
    }
}
