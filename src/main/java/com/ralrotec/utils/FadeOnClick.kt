@file:JvmName("FadeOnClick")

package com.ralrotec.utils

import android.view.View

/** A click dims the view for a moment (a press feedback) and runs [onClick]. */
fun View.fadeOnClick(onClick: () -> Unit) {
    setOnClickListener {
        animate().alpha(0.5f).setDuration(75).withEndAction {
            animate().alpha(1f).setDuration(75).start()
        }.start()
        onClick()
    }
}
