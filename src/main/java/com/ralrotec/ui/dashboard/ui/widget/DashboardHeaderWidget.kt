package com.ralrotec.ui.dashboard.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scroll.ScrollEventRelay
import app.ui.AppUtils.Companion.adjustScrollOffset
import app.ui.listeners.ColumnClickListener
import app.ui.listeners.HeaderScrollListener
import com.ralrotec.R
import com.ralrotec.ui.custom.SmoothRecyclerView
import com.ralrotec.ui.dashboard.model.StatsType

/**
 * Component for displaying dashboard header.
 */
class DashboardHeaderWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private val viewCache: MutableMap<Int, View?> = LinkedHashMap()
    private val headerAdapter = HeaderPagesAdapter()

    /**
     * Shared bus of scroll events. Setting a bus subscribes the header to its events.
     */
    var sharedTouchBus: ScrollEventRelay? = null
        set(bus) {
            field = bus
            if (bus != null) {
                // Each event moves the header's columns to the event's horizontal offset, as the rows'.
                bus.events.subscribe {
                    (findCachedView(R.id.headerRecyclerView) as RecyclerView).adjustScrollOffset(it)
                }
            }
        }

    /**
     * Configures the header's action.
     *
     * @param columnClick the callback for the column clicked.
     */
    fun setClickListeners(columnClick: (StatsType) -> Unit) {
        // The assets column is a fixed view outside the recycler and gets its own listener. The
        // remaining columns report through the adapter.
        val assetsColumnWidget = findCachedView(R.id.assetsColumnView) as ArrowedTextWidget
        assetsColumnWidget.setOnClickListener(
            ColumnClickListener(this, columnClick)
        )

        // This replaces any callback set earlier, so only the latest one receives adapter column
        // clicks.
        headerAdapter.onItemClick = columnClick
    }

    /**
     * Tries to find the view in cache or inside the hierarchy.
     * Attempts to find a view in the cache. If the view is not found in the cache, it searches for
     * the view in the hierarchy based on the given view ID.
     *
     * @param viewId The ID of the view.
     * @return The View object associated with the ID, or null if not found.
     */
    private fun findCachedView(@IdRes viewId: Int): View? {
        var view = viewCache[viewId]

        if (view == null) {
            view = findViewById(viewId)
            if (view != null) viewCache[viewId] = view
        }

        return view
    }

    init {
        inflate(context, R.layout.view_dashboard_header, this)

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val smoothRecyclerView = findCachedView(R.id.headerRecyclerView) as SmoothRecyclerView
        smoothRecyclerView.apply {
            adapter = headerAdapter
            // No item animator is set, so RecyclerView does not animate changes. Changed columns
            // flip through ArrowedTextWidget.update instead.
            itemAnimator = null
            layoutManager = linearLayoutManager

            addOnScrollListener(HeaderScrollListener(this@DashboardHeaderWidget))
        }
    }
}
