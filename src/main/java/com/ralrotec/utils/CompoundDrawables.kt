package com.ralrotec.utils

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Puts the given drawables (0: none) around the text, each tinted with [tintColorRes] (the
 * market table's column arrows).
 */
fun TextView.applyCompoundDrawables(
    @ColorRes tintColorRes: Int,
    @DrawableRes start: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes end: Int = 0,
    @DrawableRes bottom: Int = 0
) {
    val tinted = SetTintedCompoundDrawablesTint(this, tintColorRes)
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        start.takeIf { it != 0 }?.let(tinted),
        top.takeIf { it != 0 }?.let(tinted),
        end.takeIf { it != 0 }?.let(tinted),
        bottom.takeIf { it != 0 }?.let(tinted)
    )
}
