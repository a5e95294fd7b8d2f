/*
 * A horizontal swipe control built on a ConstraintLayout that inflates its own button and label,
 * then moves them by shifting guidelines as a progress value changes. Touch events go first to a
 * gesture detector and then to handleTouch, which turns horizontal drags into progress. On
 * release, animateProgress runs an ObjectAnimator on the same property to 0 (closed) or 1 (open),
 * and its end listener calls onClosed or onOpened. Progress up to 1 applies firstStageConstraint,
 * which is captured when the view is attached. Progress above 1 switches to a second constraint
 * set, which is cloned from the live layout the first time the value crosses 1.
 */
package com.ralrotec.ui.custom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.ralrotec.R
import ui.events.SwipeButtonTapListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A layout used for swipe buttons.
 * @property labelView used to access the TextView visible on the button.
 * @property swipeButton used to access the actual swipe button view.
 */
@Suppress("LeakingThis")
open class SwipeButtonConstraintLayout : ConstraintLayout {

    /**
     * Property initializers run in order, so this inflation has to come before the requireViewById
     * lookups below, which throw if the inflated layout lacks those ids.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected val layoutView: View = LayoutInflater.from(context).inflate(R.layout.layout_swipe_button, this, true)
    protected val labelView: TextView = requireViewById(R.id.swipeLabel)
    val swipeButton: View = requireViewById(R.id.swipeButton)
    /**
     * onTouchEvent asks this detector first, and only events it does not consume reach
     * handleTouch.
     */
    val gestureDetector = GestureDetector(context, SwipeButtonTapListener(this))

    /**
     * Stays null until onAttachedToWindow resolves extraLabelId, so code that runs earlier sees no
     * extra label.
     */
    protected var extraLabel: TextView? = null
    /**
     * Replaced from attributes with -1 when the attribute is absent, and onAttachedToWindow looks
     * the view up only for ids above -1.
     */
    protected var extraLabelId = 1
    var draggingState = DEFAULT_STATE

    /**
     * Kept so a new animateProgress call can stop the animation that is still running.
     */
    protected var progressAnimator: ObjectAnimator? = null
    /**
     * Pointer position and progress captured on ACTION_DOWN, and each ACTION_MOVE is measured
     * against them; the point is null outside a gesture, and then the move math uses 0 for its
     * coordinates.
     */
    var initialPoint: PointF? = null
    var initialProgress: Float = 0f
    /**
     * Colour animator that is never started; the progress setter drives it through
     * setCurrentFraction.
     */
    protected var fractionAnimator: ValueAnimator? = null

    protected var buttonSize = context.resources.getDimensionPixelSize(R.dimen.swipe_button_size)
        private set

    /**
     * Filled by cloning the layout in onAttachedToWindow, so progress applied before attachment
     * uses an empty set.
     */
    val firstStageConstraint = ConstraintSet()
    private val secondStageConstraint = ConstraintSet()
    /**
     * Computed once on first use and then cached, so later size changes of the extra label are not
     * reflected; e.g. buttonSize 80, label width 20, left 10 gives 20 - 10 - 10 = 0.
     */
    private val assignMiddleX by lazy {
        extraLabel?.let {
            buttonSize / 4 - it.width / 2 - it.left
        } ?: buttonSize / 4
    }
    private val assignMiddleY by lazy {
        extraLabel?.let {
            height / 2 - it.height / 2 - it.top
        } ?: height / 2
    }

    var onOpened: () -> Unit = {}
    var onClosed: () -> Unit = {}

    /**
     * 0 is closed and 1 is open, and values above 1 (an overshoot or a drag past the end) use the
     * second-stage layout; ObjectAnimator reaches this setter by the name
     * "animationProgressValue".
     */
    var animationProgressValue: Float = 0.0f
        set(value) {
            val tempValue = field
            field = value

            val halfButtonSize = buttonSize / 2

            val constraints = if (value <= 1) {
                labelView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                extraLabel?.gravity = Gravity.START
                firstStageConstraint
            } else {
                // Cloning happens only on the step that crosses 1, so the snapshot is the
                // first-stage layout and later values above 1 reuse it; width 0 means
                // match-constraint in a ConstraintSet.
                if (tempValue <= 1) {
                    secondStageConstraint.clone(this)
                    secondStageConstraint.run {
                        constrainWidth(R.id.swipeButton, 0)
                        connect(R.id.swipeLabel, ConstraintSet.END, R.id.swipeGuideline, ConstraintSet.START)
                    }
                }
                labelView.gravity = Gravity.CENTER
                extraLabel?.gravity = Gravity.START
                secondStageConstraint
            }

            constraints.apply {
                // With buttonSize 80 and value 0.5, buttonSwipeGuideline sits at 40 and
                // swipeGuideline at 20 (0.5 × 40).
                val offset = value * halfButtonSize
                setGuidelineBegin(R.id.buttonSwipeGuideline, (value * buttonSize).toInt())
                setGuidelineBegin(R.id.swipeGuideline, offset.toInt())
                applyProgressLayout(constraints, offset)
                // Clamped to 0..1 so the label scale, the colour fraction and the translations
                // stop growing during overshoot and never go negative.
                val fraction = max(min(value, 1f), 0f)
                extraLabel?.let {
                    fractionAnimator?.setCurrentFraction(fraction)
                    getConstraint(it.id).run {
                        transform.translationY = fraction * assignMiddleY
                        // In the second stage the extra label drops its horizontal offset, while
                        // in the first it slides toward assignMiddleX as the fraction grows.
                        if (constraints == secondStageConstraint) {
                            setTranslationX(it.id, 0f)
                        } else if (constraints == firstStageConstraint) {
                            setTranslationX(it.id, fraction * assignMiddleX)
                        }
                    }
                }
                getConstraint(R.id.swipeLabel).run {
                    transform.scaleX = fraction
                    transform.scaleY = fraction
                    // The alpha assigned here is this layout's own alpha.
                    propertySet.alpha = alpha
                }
            }.run {
                applyTo(this@SwipeButtonConstraintLayout)
            }
            setConstraintSet(null)
            requestLayout()
        }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Every styled attribute is read only when an AttributeSet is given; otherwise margins,
     * background, text and the colour animator keep their defaults or stay unset.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        if (attributeSet != null) {
            val a = context.obtainStyledAttributes(attributeSet, R.styleable.SwipeButtonConstraintLayout)

            (swipeButton.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                0,
                a.getDimensionPixelSize(5, 0),
                0,
                a.getDimensionPixelSize(2, 0)
            )

            (labelView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                a.getDimensionPixelSize(4, 0),
                0,
                a.getDimensionPixelSize(3, 0),
                0
            )

            swipeButton.background = a.getDrawable(1)

            // Only the id is stored here, because the referenced view is searched for in
            // onAttachedToWindow.
            extraLabelId = a.getResourceId(0, -1)

            labelView.text = a.getString(6)
            val onPrimaryColor = a.getColor(
                7,
                ContextCompat.getColor(context, R.color.colorOnSecondaryAction)
            )
            labelView.setTextColor(onPrimaryColor)

            // Interpolates from the extra label's colour (or colorNeutral) to the label colour, so
            // the extra label takes on the label colour as progress goes from 0 to 1.
            fractionAnimator = ValueAnimator.ofArgb(
                extraLabel?.currentTextColor ?: ContextCompat.getColor(context, R.color.colorNeutral),
                onPrimaryColor
            ).apply {
                addUpdateListener { extraLabel?.setTextColor(it.animatedValue as Int) }
            }

            // Recycled only after the last attribute read, since the TypedArray must not be used
            // afterwards.
            a.recycle()
        }
        initialProgress = animationProgressValue
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Captures the inflated and styled layout as the base that every progress value of 1 or
        // less is applied onto.
        firstStageConstraint.clone(this)
        if (extraLabelId > -1) {
            extraLabel = findViewById(extraLabelId)
            firstStageConstraint.connect(extraLabelId, ConstraintSet.START, R.id.swipeGuideline, ConstraintSet.START)
        }
        // Each bringToFront puts its view on top, so this order leaves the extra label above the
        // label, and the label above the button.
        swipeButton.bringToFront()
        labelView.bringToFront()
        extraLabel?.bringToFront()
    }

    /**
     * Handle the possibility that a tap event can be send.
     */
    fun setOnSwipeButtonClickListener(listener: (view: View) -> Unit) {
        this.swipeButtonClickListener = listener
    }

    @Suppress("UNUSED_PARAMETER")
    open fun applyProgressLayout(constraints: ConstraintSet, baseMargin: Float) {}

    /**
     * Animates from the current progress rather than from an end, so a release halfway through
     * continues smoothly.
     */
    fun animateProgress(closing: Boolean) {
        with(if (closing) {
            ObjectAnimator.ofFloat(this, "animationProgressValue", animationProgressValue, 0f)
        } else {
            ObjectAnimator.ofFloat(this, "animationProgressValue", animationProgressValue, 1f)
        }) {
            // Listeners are removed before cancel because cancel also triggers onAnimationEnd,
            // which would otherwise call onOpened or onClosed for the abandoned animation.
            progressAnimator?.apply {
                removeAllListeners()
                removeAllUpdateListeners()
                cancel()
            }
            progressAnimator = this
            // OvershootInterpolator briefly pushes the progress above 1, which switches the setter
            // into its second-stage layout before it settles at 1.
            interpolator = if (closing) DecelerateInterpolator() else OvershootInterpolator()
            addListener(SwipeAnimationEndListener(closing, this@SwipeButtonConstraintLayout))
            start()
        }
    }

    /**
     * Method to support single touch events. If motion event is ACTION_DOWN, take stock of whether swipeButton
     * should be animated at later stage. Else, check on the vertical movement of motion event to determine whether
     * horizontal movement is farther advanced than vertical movement. If so, try to partial offset swipeButton
     * along with the motion event movement. After ACTION_UP event is sent, complete the animation of swipeButton.
     */
    open fun handleTouch(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                draggingState = 2
                initialProgress = animationProgressValue
                initialPoint = PointF(event.x, event.y)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                draggingState = 1
                PointF(event.x - (initialPoint?.x ?: 0f), event.y - (initialPoint?.y ?: 0f)).let { point ->
                    val delta = point.x / (buttonSize / 2)
                    val newProgress = initialProgress + delta
                    // A move is ignored when its horizontal part is under a tenth of its vertical
                    // part, or when it would push progress below 0; there is no upper bound.
                    if (abs(point.x) < abs(point.y) * .1f || newProgress < 0) return@let false
                    animationProgressValue = newProgress
                    true
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                draggingState = DEFAULT_STATE
                // The nearer end wins: progress under 0.5 closes, and 0.5 or more opens.
                animateProgress(animationProgressValue < 0.5f)
                initialPoint = null
                true
            }
            else -> false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) return true
        return handleTouch(event)
    }

    var swipeButtonClickListener: ((View) -> Unit)? = null

    /**
     * Only onAnimationEnd acts, and toClosed decides which callback it calls.
     */
    private class SwipeAnimationEndListener(private val toClosed: Boolean, private val layout: SwipeButtonConstraintLayout) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
            if (toClosed) {
                layout.onClosed()
            } else {
                layout.onOpened()
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
