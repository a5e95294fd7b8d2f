/*
 * A text span that swaps in a given typeface for both drawing and measuring, and fakes bold or
 * italic when the paint's previous typeface had a style that the new one lacks.
 */
package com.ralrotec.ui.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

internal class ApplyTypefaceSpan(family: String, private val typeface: Typeface) :
    TypefaceSpan(null as String?) {
    private fun applyTypeface(paint: Paint, typeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // Keeps only the styles lost in the switch: an old BOLD_ITALIC (3) over a NORMAL typeface
        // (0) gives 3, so fake bold and a -0.25 skew are both applied. A null old typeface counts
        // as 0.
        val fakeStyle = oldStyle and typeface.style.inv()
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, typeface)
    }
}
