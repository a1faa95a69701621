package com.health.wearwatch.ui.view

import com.health.wearwatch.R

/** The height sheet's ruler and keypad on the weight layout: the confirmed text is passed to the listener as a Float. */
class WeightPickerBottomSheet : HeightPickerBottomSheet() {
    override val layoutId = R.layout.layout_profile_weight_picker
    override val valueId = R.id.weight_value
}
