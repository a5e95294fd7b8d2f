/*
 * A radio-style row that inflates a data-bound layout holding three icons and a title. Each state
 * of buttonState shows exactly one icon and hides the other two. An attribute gives the initial
 * state: 1 maps to ON, 2 to DISABLED and anything else to OFF. The title comes from a string
 * resource id in the attributes. The OFF initializer does not call the setter, so without
 * attributes the icons stay as the layout defines them.
 */
package com.ralrotec.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.databinding.RadioItemBinding
import com.ralrotec.R

class VoyagerRadioButtonView : ConstraintLayout {
    enum class RadioButtonState {
        OFF, ON, DISABLED
    }

    private val binding: RadioItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_radio_button_item, this, true, null)
    /**
     * Each branch sets all three icons, so a state change never leaves an icon from the previous
     * state visible.
     */
    var buttonState: RadioButtonState = RadioButtonState.OFF
        set(value) {
            field = value
            when (value) {
                RadioButtonState.ON -> {
                    binding.disabledIcon.isGone = true
                    binding.deselectedIcon.isGone = true
                    binding.selectedIcon.isVisible = true
                }
                RadioButtonState.OFF -> {
                    binding.disabledIcon.isGone = true
                    binding.deselectedIcon.isVisible = true
                    binding.selectedIcon.isGone = true
                }
                RadioButtonState.DISABLED -> {
                    binding.disabledIcon.isVisible = true
                    binding.deselectedIcon.isGone = true
                    binding.selectedIcon.isGone = true
                }
            }
        }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        attributeSet?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.VoyagerRadioButtonView)

            // The setter runs here, unlike the initializer, so the icons match the state read from
            // the attributes.
            buttonState = when (a.getInt(1, 0)) {
                1 -> RadioButtonState.ON
                2 -> RadioButtonState.DISABLED
                else -> RadioButtonState.OFF
            }
            val buttonLabel = a.getResourceId(0, -1)

            // getString uses the resource id just read, so the title comes from resources and not
            // from raw attribute text.
            binding.itemTitle.text = context.getString(buttonLabel)

            a.recycle()
        }
    }
}
