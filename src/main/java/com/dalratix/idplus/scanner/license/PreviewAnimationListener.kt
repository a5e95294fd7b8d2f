/*
 * Makes the given image view visible when its animation starts. End and repeat do nothing, so the
 * view stays visible after the animation finishes.
 */
package com.dalratix.idplus.scanner.license

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

class PreviewAnimationListener(private val view: ImageView) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
