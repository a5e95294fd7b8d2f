/*
 * A function object that loads a drawable resource and tints it with a fixed color resource from
 * the view's context.
 */
package com.ralrotec.utils

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat

internal class SetTintedCompoundDrawablesTint(private val view: TextView, private val tintColorRes: Int) : (Int) -> Drawable? {
    override fun invoke(drawableRes: Int): Drawable? =
        ContextCompat.getDrawable(view.context, drawableRes)?.mutate()?.apply {
            setTint(ContextCompat.getColor(view.context, tintColorRes))
        }
}
