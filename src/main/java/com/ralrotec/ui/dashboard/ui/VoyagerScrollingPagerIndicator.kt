package com.ralrotec.ui.dashboard.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.ui.bindings.PagerIndicatorAdapter
import com.ralrotec.R

/**
 * A row of dots under a carousel, one per page, the current one highlighted. It follows a pager
 * through an [Adapter] (app.ui.bindings.ViewPagerIndicatorBinder for ViewPagers), which feeds it the
 * dot count, the current page and the scroll offset while a page is dragged.
 */
class VoyagerScrollingPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Connects the indicator to one kind of pager. */
    interface Adapter<T> {
        fun attach(indicator: VoyagerScrollingPagerIndicator, pager: T)
        fun detach()
    }

    private val dotSize = resources.displayMetrics.density * DOT_DP
    private val dotSpacing = dotSize
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotColor = context.getColor(R.color.new_grey_medium)
    private val selectedColor = context.getColor(R.color.colorAccent)

    private var adapter: Adapter<Any?>? = null
    private var pager: Any? = null

    private var dotCount = 0
    private var position = 0
    private var offset = 0f

    fun <T> attachToPager(pager: T, adapter: Adapter<T>) {
        this.adapter?.detach()
        @Suppress("UNCHECKED_CAST")
        this.adapter = adapter as Adapter<Any?>
        this.pager = pager
        adapter.attach(this, pager)
    }

    /** Re-reads count and position from the pager (its data changed). */
    fun refresh() {
        val current = adapter ?: return
        current.detach()
        current.attach(this, pager)
    }

    fun setDotCount(count: Int) {
        if (dotCount != count) {
            dotCount = count
            requestLayout()
        }
        invalidate()
    }

    fun setCurrentPosition(position: Int) {
        this.position = if (dotCount > 0) Math.floorMod(position, dotCount) else 0
        offset = 0f
        invalidate()
    }

    /** [offset] runs from 0 to 1 between page [position] and the next; [state] is the drag direction. */
    fun onPageScrolled(position: Int, offset: Float, state: PagerIndicatorAdapter.PagerState) {
        if (dotCount == 0) return
        this.position = Math.floorMod(position, dotCount)
        this.offset = offset
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (dotCount == 0) 0 else (dotCount * dotSize + (dotCount - 1) * dotSpacing).toInt()
        setMeasuredDimension(resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dotSize.toInt() + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = dotSize / 2
        val cy = paddingTop + radius
        for (i in 0 until dotCount) {
            paint.color = dotColor
            canvas.drawCircle(paddingLeft + radius + i * (dotSize + dotSpacing), cy, radius, paint)
        }
        if (dotCount > 0) {
            // The highlight slides from the current dot toward the next one with the drag.
            val x = paddingLeft + radius + (position + offset) * (dotSize + dotSpacing)
            paint.color = selectedColor
            canvas.drawCircle(x.coerceAtMost(paddingLeft + radius + (dotCount - 1) * (dotSize + dotSpacing)), cy, radius, paint)
        }
    }

    private companion object {
        const val DOT_DP = 6f
    }
}
