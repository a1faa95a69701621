/*
 * Collects a height in a bottom sheet from either a ruler or a digit keypad, both writing into the
 * shared text buffer heightValue that the confirm buttons later parse. Ruler moves replace the
 * buffer with a whole number, and keypad presses append or remove one character. setDefaultValue
 * seeds the buffer at once or, if the view is not built yet, through pendingDefaultValue, which
 * onViewCreated applies. Two mode buttons switch which input panel is visible, and the result
 * listener is read only when confirm is pressed.
 */
package com.health.wearwatch.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.health.wearwatch.R

/**
 * Bottom sheet for entering a height by ruler or keypad. The confirmed text is parsed to a Float
 * and passed to the listener; text that is no number is not passed.
 */
open class HeightPickerBottomSheet : BottomSheetDialogFragment() {

    /**
     * Open so a subclass can supply another layout and value view; ruler_layout, keynumber_layout
     * and ruler_view are looked up without a null-safe call in onViewCreated, so such a layout
     * must still contain them.
     */
    protected open val layoutId = R.layout.layout_profile_height_picker
    protected open val valueId = R.id.height_value

    private lateinit var tvHeightValue: TextView
    private lateinit var rulerLayout: LinearLayout
    private lateinit var keynumberLayout: LinearLayout
    private lateinit var rulerView: RulerView
    /**
     * Working text shared by ruler, keypad, delete and default value; empty means nothing entered
     * and is shown as 0.
     */
    private var heightValue = ""
    private var onValueSelectedListener: ((Float) -> Unit)? = null
    /**
     * Holds a default given before onViewCreated has bound rulerView.
     */
    private var pendingDefaultValue: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvHeightValue = view.findViewById(valueId)
        rulerLayout = view.findViewById(R.id.ruler_layout)
        keynumberLayout = view.findViewById(R.id.keynumber_layout)
        rulerView = view.findViewById(R.id.ruler_view)

        rulerView.setOnValueChangeListener(object : RulerView.OnValueChangeListener {
            override fun onValueChanged(value: Int) {
                println("rulerview:: $value")
                tvHeightValue.text = value.toString()
                heightValue = value.toString()
            }
        })

        // Must run after rulerView is bound and its listener is set. That way the ruler move also
        // reaches tvHeightValue and heightValue.
        pendingDefaultValue?.let {
            setDefaultValue(it)
            pendingDefaultValue = null
        }

        setupNumberButtons(view)

        view.findViewById<FrameLayout>(R.id.close_layout)?.setOnClickListener {
            dismiss()
        }

        view.findViewById<FrameLayout>(R.id.btn_delete)?.setOnClickListener {
            onDeleteClick()
        }

        view.findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener {
            onConfirmClick()
        }
        view.findViewById<LinearLayout>(R.id.ok_btn)?.setOnClickListener {
            onConfirmClick()
        }

        view.findViewById<LinearLayout>(R.id.keybord_input)?.setOnClickListener {
            changeInputClick(1)
        }
        view.findViewById<LinearLayout>(R.id.btn_ruler)?.setOnClickListener {
            changeInputClick(2)
        }
    }

    private fun setupNumberButtons(view: View) {
        val buttons = listOf(
            view.findViewById<TextView>(R.id.btn_0),
            view.findViewById<TextView>(R.id.btn_1),
            view.findViewById<TextView>(R.id.btn_2),
            view.findViewById<TextView>(R.id.btn_3),
            view.findViewById<TextView>(R.id.btn_4),
            view.findViewById<TextView>(R.id.btn_5),
            view.findViewById<TextView>(R.id.btn_6),
            view.findViewById<TextView>(R.id.btn_7),
            view.findViewById<TextView>(R.id.btn_8),
            view.findViewById<TextView>(R.id.btn_9),
            view.findViewById<TextView>(R.id.btn_dot)
        )

        // Each button's own label is what gets appended, so a button's text decides its input;
        // missing buttons are skipped by the null-safe call.
        buttons.forEach { button ->
            button?.setOnClickListener {
                onNumberClick(button.text.toString())
            }
        }
    }

    private fun onNumberClick(number: String) {
        // Presses are ignored once the text reaches 6 characters, and the display is then not
        // refreshed either. A dot is added only if none exists yet, and any other label must be
        // one digit, so "175" then "." gives "175.", while a second "." leaves it unchanged.
        if (heightValue.length < 6 || heightValue.isEmpty()) {
            if (number == "." && !heightValue.contains(".")) {
                heightValue += number
            } else if (number != ".") {
                if (number.matches("[0-9]".toRegex())) {
                    heightValue += number
                }
            }
            updateHeightValue()
        }
    }

    private fun onDeleteClick() {
        // Removes the last character; on empty text it stays empty, and updateHeightValue then
        // shows 0.
        heightValue = if (heightValue.isNotEmpty()) {
            heightValue.dropLast(1)
        } else {
            ""
        }
        updateHeightValue()
    }

    private fun onConfirmClick() {
        // Dismiss is requested before the parsed value is reported.
        dismiss()
        // Empty text or a lone dot is no number, so nothing is reported.
        heightValue.toFloatOrNull()?.let { onValueSelectedListener?.invoke(it) }
    }

    private fun changeInputClick(mode: Int) {
        // Mode 1 shows the keypad; any other value shows the ruler.
        if (mode == 1) {
            keynumberLayout.visibility = View.VISIBLE
            rulerLayout.visibility = View.GONE
        } else {
            keynumberLayout.visibility = View.GONE
            rulerLayout.visibility = View.VISIBLE
        }
    }

    private fun updateHeightValue() {
        tvHeightValue.text = if (heightValue.isEmpty()) "0" else heightValue
    }

    fun setOnValueSelectedListener(listener: (Float) -> Unit) {
        onValueSelectedListener = listener
    }

    fun setDefaultValue(myValue: String) {
        // Blank input and the literal text "null" are ignored, leaving the current value.
        if (myValue.isNotBlank() && myValue != "null") {
            heightValue = myValue
            if (::rulerView.isInitialized) {
                updateHeightValue()
                try {
                    // The ruler takes whole numbers, so "175.8" becomes 175.8f and then 175; text
                    // that is no number throws here and is only logged, while heightValue and the
                    // display keep that text.
                    val intValue = myValue.toFloat().toInt()
                    rulerView.setValue(intValue, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                pendingDefaultValue = myValue
            }
        }
    }
}
