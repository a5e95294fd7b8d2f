/*
 * View extensions for keyboard visibility, enlarged touch targets, insets, animation and haptics.
 * Keyboard registration reports the current state once, either at once or after the next layout,
 * and then attaches a global layout listener that it returns. The touch-target helper adds four
 * Spaces around the view in its ConstraintLayout parent and stretches a transparent Button across
 * them. The animation helpers return unstarted 300 ms translationY animators, so the caller must
 * start them.
 */
@file:JvmName("ViewKt")

package com.ralrotec.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import support.KeyboardVisibilityListener
import support.ThrottledClickListener
import util.dpToPx
import util.pxToDp

internal fun View.addKeyboardVisibilityListener(keyboardCallback: (visible: Boolean, contentHeightDp: Int, rootHeightDp: Int) -> Unit): OnGlobalLayoutListener {
    val listener = KeyboardVisibilityListener(this, keyboardCallback)
    // If the view is not laid out yet, or a layout is pending, the first report waits for the next
    // layout change, so its height is not read before layout.
    if (!isLaidOut || isLayoutRequested) {
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself first, so the initial report happens only once.
                view.removeOnLayoutChangeListener(this)
                // A view with no root insets, such as one that is not attached, is reported as
                // keyboard hidden.
                val visible: Boolean = ViewCompat.getRootWindowInsets(this@addKeyboardVisibilityListener)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
                keyboardCallback(visible, getImeInset().pxToDp(), this@addKeyboardVisibilityListener.height.pxToDp())
                viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        })
    } else {
        val visible = ViewCompat.getRootWindowInsets(this)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        keyboardCallback(visible, getImeInset().pxToDp(), this@addKeyboardVisibilityListener.height.pxToDp())
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
    // The caller keeps this listener to remove it from the ViewTreeObserver later.
    return listener
}

internal fun View.addPaddedClickableView(throttledOnClickListener: ThrottledClickListener) {
    // The throttled listener receives the original view, not the overlay button.
    addPaddedClickableView(onClick = { throttledOnClickListener.onClick(this) })
}

// Surrounds the view with spaces and lays a transparent button over them to enlarge its touch area.
internal fun View.addPaddedClickableView(addOutsideContainer: Boolean = false, onClick: (view: View) -> Unit) {
    // This throws IllegalStateException when the parent is not a ConstraintLayout.
    val correctParent = parent as? ConstraintLayout
        ?: throw IllegalStateException("Parent must be a constraint layout")

    // The view itself stops taking clicks, so taps are handled by the overlay button.
    this.isClickable = false
    val constraintLayout = parent as ConstraintLayout

    // From the constraints below: outsideLeft sits above the view, outsideRight below it, inLeft
    // to its start side and inRight to its end side.
    val outsideLeft = Space(context).apply { id = View.generateViewId() }
    val outsideRight = Space(context).apply { id = View.generateViewId() }
    val inLeft = Space(context).apply { id = View.generateViewId() }
    val inRight = Space(context).apply { id = View.generateViewId() }

    constraintLayout.addView(outsideLeft)
    constraintLayout.addView(outsideRight)
    constraintLayout.addView(inLeft)
    constraintLayout.addView(inRight)

    val button = Button(context).apply {
        id = View.generateViewId()

        val backgroundTypedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, backgroundTypedValue, true)
        setBackgroundResource(backgroundTypedValue.resourceId)
        setOnClickListener { onClick(it) }
        bringToFront()
    }

    constraintLayout.addView(button)

    val set = ConstraintSet()

    // Cloning keeps the parent's existing constraints, so only the new connections are added when
    // the set is applied.
    set.clone(correctParent)
    set.connect(outsideLeft.id, ConstraintSet.BOTTOM, id, ConstraintSet.TOP)
    set.connect(outsideLeft.id, ConstraintSet.START, id, ConstraintSet.START)
    set.connect(outsideLeft.id, ConstraintSet.END, id, ConstraintSet.END)

    set.connect(outsideRight.id, ConstraintSet.TOP, id, ConstraintSet.BOTTOM)
    set.connect(outsideRight.id, ConstraintSet.START, id, ConstraintSet.START)
    set.connect(outsideRight.id, ConstraintSet.END, id, ConstraintSet.END)

    set.connect(inLeft.id, ConstraintSet.END, id, ConstraintSet.START)
    set.connect(inLeft.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
    set.connect(inLeft.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)

    set.connect(inRight.id, ConstraintSet.START, id, ConstraintSet.END)
    set.connect(inRight.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
    set.connect(inRight.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)

    // The margin is 2 dp when addOutsideContainer is true and 8 dp otherwise.
    val maxMinWith = if (addOutsideContainer) 2.dpToPx() else 8.dpToPx()

    set.constrainHeight(outsideLeft.id, maxMinWith)
    set.constrainHeight(outsideRight.id, maxMinWith)
    set.constrainHeight(inLeft.id, 0)
    set.constrainHeight(inRight.id, 0)

    // A size of 0 means match constraint. The upper and lower spaces take the view's width, and
    // the side spaces take its height.
    set.constrainWidth(outsideLeft.id, 0)
    set.constrainWidth(outsideRight.id, 0)
    set.constrainWidth(inLeft.id, maxMinWith)
    set.constrainWidth(inRight.id, maxMinWith)


    // The button spans from the top of the upper space to the bottom of the lower one, and from
    // the left space to the right space. For example, a 40 dp view with 8 dp margins gets a 56 dp
    // square hit area.
    set.connect(button.id, ConstraintSet.TOP, outsideLeft.id, ConstraintSet.TOP)
    set.connect(button.id, ConstraintSet.BOTTOM, outsideRight.id, ConstraintSet.BOTTOM)
    set.connect(button.id, ConstraintSet.START, inLeft.id, ConstraintSet.START)
    set.connect(button.id, ConstraintSet.END, inRight.id, ConstraintSet.END)
    set.constrainWidth(button.id, ConstraintSet.MATCH_CONSTRAINT)
    set.constrainHeight(button.id, ConstraintSet.MATCH_CONSTRAINT)

    set.applyTo(correctParent)
}

internal fun View.addPaddedClickableView(addOutsideContainer: Boolean = false, custom: Boolean = false, onClick: (view: View) -> Unit) {
    if (custom) {
        // The throttled path always uses the default 8 dp margin, whatever addOutsideContainer is.
        addPaddedClickableView(ThrottledClickListener(onClick = { onClick(this) }))
    } else {
        addPaddedClickableView(addOutsideContainer, { onClick(this) })
    }
}

/**
 * Returns the keyboard's bottom inset in pixels, or 0 when the view has no root insets.
 */
internal fun View.getImeInset(): Int = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0

/**
 * Returns the navigation bars' bottom inset in pixels, or 0 when no root insets are available.
 */
internal fun View.getStatusBarInset(): Int = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0

/**
 * The target is an absolute translationY, not an offset from the current value.
 */
internal fun View.animateTranslationY(to: Float): Animator {
    val animator = ObjectAnimator.ofFloat(this, "translationY", to).apply {
        interpolator = DecelerateInterpolator()
        duration = 300
    }
    return animator
}

internal fun View.animateToBottomOfWindow(): Animator {
    val location = intArrayOf(0, 0)
    this.getLocationInWindow(location)
    // This throws ClassCastException when the context is not an Activity.
    val rootHeight = (context as Activity).requireViewById<View>(android.R.id.content).rootView.height
    // For example, a root height of 2000 with the view's top at 1500 and translationY 0 animates
    // to 500, which moves the view's top to the window's bottom edge.
    val bottom = rootHeight - location[1]

    // With a zero root height, the view is hidden at once, but the animator is still returned.
    if (rootHeight == 0) {
        this.visibility = View.GONE
    }

    val animator = ObjectAnimator.ofFloat(this, "translationY", translationY + bottom).apply {
        interpolator = DecelerateInterpolator()
        duration = 300
    }
    return animator
}

internal fun View.animateShowFromBottom(): Animator {
    // The view is made visible before it slides back to translationY 0, which reverses
    // animateToBottomOfWindow.
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }

    val animator = ObjectAnimator.ofFloat(this, "translationY", 0F).apply {
        interpolator = AccelerateInterpolator()
        duration = 300
    }
    return animator
}

fun View.vibrateClick(duration: Int? = null) {
    (context as? Activity)?.apply {
        // API 29 and above use the predefined click vibration, and older versions fall back to
        // haptic feedback on the window's root view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
            (getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(effect)
        } else {
            window?.decorView?.rootView?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
    }
}

/** The system bars' bottom inset over this view (the navigation bar); 0 before insets are known. */
fun View.getBottomInset(): Int = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
