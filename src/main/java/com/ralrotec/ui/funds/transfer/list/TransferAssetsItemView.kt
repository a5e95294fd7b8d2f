/*
 * Item view with a title and two further views. It inflates them into itself, places the second
 * view 18dp below the title, attaches the first view's bottom to the second view's top, and shows
 * the XML attribute text as the title. Clicks are taken on the first view through
 * setOnClickListener(() -> Unit), which the fragment uses.
 */
package com.ralrotec.ui.funds.transfer.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ralrotec.R
import app.databinding.IncludedViewBinding
import util.dpToPx

class TransferAssetsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Properties
     */
    private val binding = IncludedViewBinding
        .inflate(LayoutInflater.from(context), this, true)
        .apply {
            // Ids are generated so ConstraintSet can connect the three views.
            titleView.id = View.generateViewId()
            secondView.id = View.generateViewId()
            firstView.id = View.generateViewId()

            (this.root.parent as ConstraintLayout).apply {
                ConstraintSet().run {
                    clone(this@apply)
                    connect(
                        secondView.id,
                        ConstraintSet.TOP,
                        titleView.id,
                        ConstraintSet.BOTTOM,
                        18.dpToPx()
                    )
                    connect(
                        firstView.id,
                        ConstraintSet.BOTTOM,
                        secondView.id,
                        ConstraintSet.TOP
                    )
                    applyTo(this@apply)
                }
            }
        }

    val text: String = context.theme.obtainStyledAttributes(attrs, R.styleable.TransferAssetsItemView, 0, 0).run {
        try {
            // The title is empty when the attribute is missing, and recycle always runs.
            getString(0) ?: ""
        } finally {
            recycle()
        }
    }

    init {
        with(binding) {
            titleView.text = text
        }
    }

    /**
     * This overload sets a listener only on firstView, so taps elsewhere in the item do not reach
     * onClick.
     */
    fun setOnClickListener(onClick: () -> Unit) {
        binding.firstView.apply {
            setOnClickListener { onClick() }
        }
    }
}
