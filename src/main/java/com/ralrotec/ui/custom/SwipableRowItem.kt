/*
 * A swipeable row that hosts a horizontal RecyclerView of columns and slides a favorite icon as
 * swipe progress changes. The init block inflates the layout and wires the column list to this
 * row's adapter, layout manager and listeners. onInterceptTouchEvent records where a drag starts
 * and takes over a move only when it would move progress off 0 or off 1 while dragState is
 * DEFAULT_FLAG. View lookups go through findViewCached, which keeps found views by id.
 */
package com.ralrotec.ui.custom

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scroll.ScrollEventRelay
import app.transfer.amount.ActionDispatcher
import app.ui.bindings.DashboardColumnAdapter
import com.ralrotec.R
import ui.events.ColumnsScrollListener
import ui.events.SwipableRowScrollListener

class SwipableRowItem(context: Context, attrs: AttributeSet?) :
    SwipeButtonConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Any value other than DEFAULT_FLAG stops this row from intercepting moves.
     */
    var dragState = DEFAULT_FLAG

    @JvmField val adapter = DashboardColumnAdapter()
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * When false, handleTouch returns false before the base class sees the event.
     */
    var swipeEnabled = true

    /**
     * Each non-null assignment subscribes an ActionDispatcher for this row to the relay's events;
     * assigning null only stores it.
     */
    var sharedPagerTouchBus: ScrollEventRelay? = null
        set(value) {
            field = value
            value?.events
                ?.subscribe(ActionDispatcher(this, 1))
        }

    override fun applyProgressLayout(constraintLayout: ConstraintSet, progress: Float) {
        // Negative progress leaves the constraint set untouched; otherwise the icon shifts left by
        // progress, e.g. 40 gives a translationX of -40.
        if (progress >= 0) {
            val favIcon = findViewCached(R.id.favoriteIcon) as AppCompatImageView
            constraintLayout.setTranslationX(
                favIcon.id,
                -1 * progress
            )
        }
    }


    /**
     * The icon is touched only on an actual change, shown as VISIBLE or GONE.
     */
    var favorite: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                val favIcon = findViewCached(R.id.favoriteIcon) as AppCompatImageView
                favIcon.visibility = (if (field) View.VISIBLE else View.GONE)
            }
        }

    init {
        // attachToRoot is true, so the layout is inflated into this view; requireViewById throws
        // if the column list is missing.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_swipable_assets, this, true)
        val recyclerView = view.requireViewById<RecyclerView>(R.id.columnsViewPager)
        recyclerView.apply {
            layoutManager = this@SwipableRowItem.layoutManager
            adapter = this@SwipableRowItem.adapter
            // With no item animator, adapter updates apply without change animations.
            itemAnimator = null
            addOnScrollListener(SwipableRowScrollListener(this@SwipableRowItem))
            addOnItemTouchListener(ColumnsScrollListener(this@SwipableRowItem, recyclerView))
        }
    }

    override fun handleTouch(event: MotionEvent): Boolean {
        if(!swipeEnabled) {
            return false
        }
        return super.handleTouch(event)
    }

    /**
     * Does nothing if progress is already at the target. Animated calls pass animateProgress only
     * whether the target is 0; other calls set the value directly.
     */
    fun animateTo(toProgress: Float, animated: Boolean = false) {
        if(animationProgressValue != toProgress) {
            if(animated) {
                animateProgress(toProgress == 0.0f)
            } else {
                animationProgressValue = toProgress
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The gesture detector only sees touches to the right of the swipe button's width.
        if (event.x >= swipeButton.width) {
            gestureDetector.onTouchEvent(event)
        }

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                draggingState = 2
                // Stores the starting progress and point for the move branch; returning false lets
                // the down event still reach the children.
                initialProgress = animationProgressValue
                initialPoint = PointF(event.x, event.y)
                false
            }
            MotionEvent.ACTION_MOVE -> {
                // Intercept only drags that move the row away from a fully open or closed state
                val dX = event.x - initialPoint!!.x
                val startTransform  = (animationProgressValue == 0.0f && dX > 0.0f)
                val endTransform = (animationProgressValue == 1.0f && dX < 0.0f)
                if ((startTransform || endTransform) && dragState == DEFAULT_FLAG) return true
                false
            }
            else -> false
        }
    }

    /**
     * The cast requires the columnsViewPager view in the layout to be a SmoothRecyclerView.
     */
    fun setRecyclerViewPool(pool: RecyclerView.RecycledViewPool) {
        (findViewCached(R.id.columnsViewPager) as SmoothRecyclerView).setRecycledViewPool(pool)
    }

    /**
     * Only non-null results are cached, so an id that is not found is looked up again on every
     * call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
