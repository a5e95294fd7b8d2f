package com.ralrotec.utils

import android.content.Context
import androidx.annotation.ColorRes

/** A colour resource as a colour int, called on the context (the markets screens' form of resolveColor). */
fun Context.resolveColor(@ColorRes colorResource: Int): Int = resolveColor(this, colorResource)
