package com.ralrotec.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A colour resource as a colour int (the detail charts read their colours with it). */
fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
