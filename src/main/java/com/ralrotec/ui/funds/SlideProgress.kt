package com.ralrotec.ui.funds

import android.view.View

/**
 * The arrow background behind a slide-to-confirm button follows the slider (from the
 * order, funding, withdrawal and recurring-buy screens): its alpha is the slid percentage.
 */
fun View.applySlideProgress(percent: Int) {
    alpha = percent.coerceIn(0, 100) / 100f
}
