package com.ralrotec.utils

import android.content.Context
import android.util.TypedValue

/** dp -> px for a given context (charts, tables and widgets call it). */
object DensityUtils {

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
