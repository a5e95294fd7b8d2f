/*
 * Shows a cell's text and, when a later value for the same cell changes, flips the view about its
 * horizontal axis and swaps the text mid-turn. setValue is the entry point. A new or different
 * cell is written at once. An update for the current cell goes through valueFlow to a collector
 * started in onAttachedToWindow, which runs applyValue. applyValue picks a direction and color and
 * calls animateTextFlip. A one-permit semaphore, taken when a flip starts and freed when its set
 * ends or setValue cancels it, keeps flips in order. The view tag holds the Cell being shown.
 */
package com.ralrotec.ui.details.presentation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.chart.ArgbUpdateListener
import app.chart.EaseOutInterpolator
import com.ralrotec.R
import dashboard2.Cell
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class FlippableTextView constructor(
    context: Context,
    attributeSet: AttributeSet?
) : AppCompatTextView(context, attributeSet) {

    private val colorError by lazy { context.getColor(R.color.colorError) }
    private val colorSuccess by lazy { context.getColor(R.color.colorSuccess) }

    // Keeps a new flip from starting before the running one has finished
    private val semaphore = Semaphore(1)


    val colorPrimary: Int
    /**
     * These four animators are shared and reconfigured on every flip. Each out/in pair turns
     * through 0–90 or 270–360 degrees, so the view is edge-on when the out half ends.
     */
    private val flipInFirstAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("rotationX", 90F, 0F),
            PropertyValuesHolder.ofFloat("alpha", 0.7F, 1F)
    )
    private val flipInSecondAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("rotationX", 270F, 360F),
            PropertyValuesHolder.ofFloat("alpha", 0.7F, 1F)
    )
    private val flipOutFirstAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("rotationX", 0F, 90F),
            PropertyValuesHolder.ofFloat("alpha", 1F, 0.7F)
    )
    private val flipOutSecondAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("rotationX", 360F, 270F),
            PropertyValuesHolder.ofFloat("alpha", 1F, 0.7F)
    )
    private var flipInAnimator = flipInSecondAnimator
    private var flipOutAnimator = flipOutFirstAnimator
    private var colorAnimator: ValueAnimator? = null
    private var currentAnimator: Animator? = null
    /**
     * Holds at most one pending update. While the collector waits on a running flip, a newer emit
     * drops the older one, so tryEmit does not fail.
     */
    private val valueFlow =
            MutableSharedFlow<Cell>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private var lifecycleOwner: LifecycleOwner? = null

    init {
        val array = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.FlippableTextView,
                0,
                0
        )
        // Index 0 of the FlippableTextView styleable gives the color resource, falling back to
        // colorNeutral. The typed array is recycled once it has been read.
        colorPrimary = array.getResourceId(0, R.color.colorNeutral).let { context.getColor(it) }
        array.recycle()
    }

    /**
     * Plays flip-out, then flip-in, then a 480 ms fade from color back to colorPrimary, 170 + 140
     * + 480 = 790 ms in all. isNegative false turns 0→90 then 270→360; true turns 360→270 then
     * 90→0.
     */
    suspend fun animateTextFlip(isNegative: Boolean, color: Int, cell: Cell) {
        // The hardware layer is kept for the whole set and dropped when the color fade ends.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        if (isNegative) {
            flipInAnimator = flipInFirstAnimator
            flipOutAnimator = flipOutSecondAnimator
        } else {
            flipInAnimator = flipInSecondAnimator
            flipOutAnimator = flipOutFirstAnimator
        }
        colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), color, colorPrimary).apply {
            duration = 480
            interpolator = EaseOutInterpolator()
            addUpdateListener(ArgbUpdateListener(this@FlippableTextView))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    setLayerType(View.LAYER_TYPE_NONE, null)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        flipInAnimator.interpolator = EaseOutInterpolator()
        flipInAnimator.duration = 140

        flipOutAnimator.interpolator = EaseOutInterpolator()
        flipOutAnimator.duration = 170
        // The text is swapped when flip-out ends, with the view edge-on. The listener removes
        // itself because the animator is reused by later flips.
        flipOutAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                // If setValue moved this view to another cell during the flip, the stale value is
                // not written.
                if (tagAsOldColumnValue?.localIdentifier == cell.localIdentifier) {
                    setTextAndColor(cell, color)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(
                flipOutAnimator,
                flipInAnimator,
                colorAnimator
        )
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                try {
                    // Frees the permit taken below. If setValue already released it, release
                    // throws and the exception is ignored.
                    semaphore.release()
                } catch (exception: Exception) {
                    // IGNORE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // Waits for any running flip to end; this set then holds the permit until it finishes.
        semaphore.acquire()
        currentAnimator = animatorSet
        animatorSet.start()

    }

    fun setTextAndColor(cell: Cell, color: Int) {
        // The tag keeps the shown Cell, which later updates are matched against.
        text = cell.text
        tag = cell
        setTextColor(color)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Collection is set up only once per view. The owner is looked up on this view first, then
        // up the parent chain; with no owner, no updates are collected.
        if (lifecycleOwner == null) {
            var owner = getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
            if (owner == null) {
                var vParent = parent
                while (owner == null && vParent is View) {
                    owner = vParent.getTag(R.id.view_tree_lifecycle_owner) as LifecycleOwner?
                    vParent = vParent.parent
                }
            }
            if (owner != null) {
                lifecycleOwner = owner
                owner.lifecycleScope.launch {
                    // Collects only while the owner is at least STARTED, and resumes each time it
                    // returns there.
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // The view may show another cell by the time a value arrives, so values
                        // for other identifiers are dropped.
                        valueFlow.collect { newValue ->
                            if (newValue.localIdentifier == tagAsOldColumnValue?.localIdentifier) {
                                applyValue(newValue)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null when the tag is unset or is not a Cell.
     */
    private val tagAsOldColumnValue: Cell?
        get() = tag as? Cell

    fun setValue(newValue: Cell?) {
        // Centers the pivot so rotationX turns the text about its middle line.
        pivotY = this.height / 2f
        pivotX = this.width / 2f
        if (newValue == null) {
            return
        }
        // The same identifier means an update that may animate. A first value (its collector may
        // not have started yet) or a different cell cancels any flip and is shown at once.
        if (tagAsOldColumnValue != null && tagAsOldColumnValue?.localIdentifier == newValue.localIdentifier) {
            valueFlow.tryEmit(newValue)
        } else {
            // A cancelled set may stop before the color fade ends, so the layer is reset and the
            // permit freed here. If no permit is held, release throws and the exception is
            // ignored.
            currentAnimator?.cancel()
            setLayerType(View.LAYER_TYPE_NONE, null)
            try {
                semaphore.release()
            } catch (exception: Exception) {
                // IGNORE
            }
            // Clears any half-turned or faded state left by the cancelled flip.
            rotationX = 0F
            alpha = 1.0F
            setTextAndColor(newValue, colorPrimary)
        }
    }

    private suspend fun applyValue(cell: Cell) {
        // A running flip writes its value as it turns: wait for its end, so this later value is compared with what
        // it shows and is not written over by it.
        semaphore.acquire()
        semaphore.release()
        val newValue = cell
        val oldValue = tagAsOldColumnValue
        // null means no flip: another cell, identical text, or a missing value. Otherwise a
        // compareTo result of 1 marks a rise and -1 a fall. For example, old 5 and new 7 give
        // true, colorSuccess, and a flip with isNegative false.
        val isPositive: Boolean? =
                if (oldValue?.localIdentifier != newValue.localIdentifier) null
                else if (text.contentEquals(newValue.text)) null
                else {
                    val oldNum = oldValue?.value
                    val newNum = newValue.value
                    if (newNum != null && oldNum != null) {
                        when (newNum.compareTo(oldNum)) {
                            -1 -> false
                            1 -> true
                            else -> null
                        }
                    } else null
                }
        val color = when (isPositive) {
            true -> colorSuccess
            false -> colorError
            else -> colorPrimary
        }
        isPositive?.let {
            animateTextFlip(!isPositive, color, newValue)
        } ?: run {
            setTextAndColor(newValue, colorPrimary)
        }
    }
}
