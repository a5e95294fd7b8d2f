/*
 * Wraps a Material Snackbar that is built and styled once in the constructor and then shown or
 * hidden on demand. The constructor colors the background, turns the action text white, switches
 * to a fade animation and pins the bar to the top or bottom, offset below the action bar.
 */
package com.dalratix.idplus.view

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.dalratix.idplus.sdk.release.R

class ColorfulSnackbar(
    private val parent: View,
    private val title: String,
    private val duration: Int = 0,
    private val displayFromTop: Boolean = true,
    @ColorRes private val backgroundColor: Int = R.color.light_blue
) {

    /**
     * A default duration of 0 is Snackbar.LENGTH_LONG.
     */
    private val snackbar = Snackbar.make(parent, title, duration)

    init {
        val snackbarView: View = snackbar.view
        val snackbarContext = parent.context
        snackbarView.setBackgroundColor(
            ContextCompat.getColor(
                snackbarContext,
                backgroundColor
            )
        )
        // Only the action button's text is recolored; the message text keeps its theme color.
        val textView =
            ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
        textView.setTextColor(Color.WHITE)

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
        (snackbarView.layoutParams as CoordinatorLayout.LayoutParams).apply {
            // The layout params cast needs the Snackbar to sit in a CoordinatorLayout; otherwise
            // it throws ClassCastException.
            gravity = if (displayFromTop) {
                Gravity.TOP
            } else {
                Gravity.BOTTOM
            } or Gravity.CENTER_HORIZONTAL

            val tv = TypedValue()
            val actionBarHeight = if (snackbarContext.theme.resolveAttribute(
                    R.attr.actionBarSize,
                    tv,
                    true
                )
            ) {
                TypedValue.complexToDimensionPixelSize(tv.data, snackbarContext.resources.displayMetrics)
            } else {
                0
            }
            // The margin is always applied at the top: the action bar height plus 20 px. For
            // example, 56 dp at density 3 gives 168 + 20 = 188 px. It is 20 px when the theme has
            // no actionBarSize.
            setMargins(0, actionBarHeight + 20, 0, 0)
        }
    }

    fun show(){
        snackbar.view.visibility = View.VISIBLE
        snackbar.show()
    }

    fun hide(){
        // Only hides the view and does not dismiss the Snackbar; show makes it visible again.
        snackbar.view.visibility = View.GONE
    }
}
