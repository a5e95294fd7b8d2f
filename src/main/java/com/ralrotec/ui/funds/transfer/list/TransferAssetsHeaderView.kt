/*
 * Header view that inflates a title and content pair into itself, places the content 12dp below
 * the title, and shows the text read from its XML attribute as the title.
 */
package com.ralrotec.ui.funds.transfer.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ralrotec.R
import app.databinding.TwoViewBinding
import util.dpToPx

class TransferAssetsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context,
    attrs,
    0
) {

    /**
     * Properties
     */
    private val binding = TwoViewBinding
        .inflate(LayoutInflater.from(context), this, true)
        .apply {
            // Fresh ids are needed because ConstraintSet connects views by id.
            titleView.id = View.generateViewId()
            contentView.id = View.generateViewId()

            (this.root.parent as ConstraintLayout).apply {
                ConstraintSet().run {
                    clone(this@apply)
                    connect(
                        contentView.id,
                        ConstraintSet.TOP,
                        titleView.id,
                        ConstraintSet.BOTTOM,
                        12.dpToPx()
                    )
                    applyTo(this@apply)
                }
            }
        }

    val text: String = context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.TransferAssetsHeaderView,
        0, 0
    ).run {
        try {
            // A missing attribute gives an empty title, and recycle runs even if reading throws.
            getString(0) ?: ""
        } finally {
            recycle()
        }
    }

    /**
     * Runs after binding and text are set, because Kotlin runs initialisers in declaration order.
     */
    init {
        with(binding) {
            titleView.text = text
        }
    }
}
