/*
 * A badge that inflates a data-bound layout and shows an integer count in its text view. Optional
 * attributes set the text appearance, the text colour and the background tint. The initializer of
 * badgeCount does not run its setter, so the text stays as the layout defines it until badgeCount
 * is assigned.
 */
package com.ralrotec.ui.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.BadgeBindingBase
import com.ralrotec.R

class VoyagerBadgeTextView : ConstraintLayout {
    private val binding: BadgeBindingBase =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_badge_text_view, this, true, null)

    var badgeCount = 0
        set(value) {
            field = value
            binding.badgeTextView.text = value.toString()
        }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        attributeSet?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.VoyagerBadgeTextView)
            val badgeTextAppearance = a.getResourceId(
                0,
                R.style.TextAppearance_Subtitle2
            )
            val colorOnPrimary = a.getColor(2, context.getColor(R.color.colorSuccess))
            val colorOnSecondary = a.getColor(1, context.getColor(R.color.colorBadgeText))

            // The appearance is applied before the explicit colour, so the attribute colour
            // overrides any colour the appearance carries.
            binding.badgeTextView.setTextAppearance(badgeTextAppearance)
            binding.badgeTextView.setTextColor(colorOnSecondary)
            // The tint is a single-colour list, so the background looks the same in every view
            // state.
            binding.badgeTextView.backgroundTintList = ColorStateList.valueOf(colorOnPrimary)

            a.recycle()
        }
    }
}
