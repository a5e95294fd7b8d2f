/*
 * Custom view that inflates a header widget above a row list to show a market table. Row callbacks
 * for asset, trade and slider open or close, plus header clicks, are turned into DashboardEvent
 * values on one relay, and callers listen through subscribeActions. The header and the row adapter
 * share one ScrollEventRelay. setItems and setHeaderModel swap the adapter lists and dispatch
 * DiffUtil results, so rows animate when an item animator is set.
 */
package com.ralrotec.ui.custom

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.scroll.ScrollEventRelay
import app.ui.bindings.ColumnRowDiffCallback
import app.ui.bindings.DashboardItemAdapter
import app.ui.listeners.PageDiffCallback
import com.ralrotec.R
import com.ralrotec.ui.dashboard.ui.widget.ArrowedTextWidget
import com.ralrotec.ui.dashboard.ui.widget.DashboardHeaderWidget
import com.ralrotec.ui.dashboard.ui.widget.HeaderPagesAdapter
import com.ralrotec.utils.DensityUtils
import com.jakewharton.rxrelay2.PublishRelay
import dashboard2.DashboardHeaderViewModel
import dashboard2.MarketTableRowModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import ui.events.DashboardEvent

class MarketTable(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    /**
     * A PublishRelay does not replay, so a subscriber sees only events emitted after it
     * subscribes.
     */
    private val actionRelay = PublishRelay.create<DashboardEvent>()
    /**
     * The same instance goes to the row adapter and the header widget.
     */
    private val touchBus = ScrollEventRelay()

    private val layoutManager: SmoothLayoutManager = SmoothLayoutManager(context)
    private val tableAdapter = DashboardItemAdapter(
        touchBus,
        { assetSign: String, assetName: String -> actionRelay.accept(DashboardEvent.OnAssetClick(assetSign, assetName)) },
        { assetSign: String, assetName: String -> actionRelay.accept(DashboardEvent.OnTradeClick(assetSign, assetName)) },
        { assetSign: String -> actionRelay.accept(DashboardEvent.OpenSliderClick(assetSign)) },
        { assetSign: String -> actionRelay.accept(DashboardEvent.CloseSliderClick(assetSign)) }
    )

    /**
     * The setter looks up the recycler view, so it throws if called before the layout is inflated;
     * init inflates the layout before it reads the attribute.
     */
    var animationsEnabled: Boolean = true
        set(value) {
            field = value
            if (value) {
                requireViewById<SmoothRecyclerView>(R.id.tableRecyclerView)
                    .itemAnimator = DefaultItemAnimator()
            } else {
                requireViewById<SmoothRecyclerView>(R.id.tableRecyclerView)
                    .itemAnimator = null
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_market_table, this, true)
        // Read only when the view comes with XML attributes; otherwise animations stay on.
        // Attribute index 0 defaults to true, and the TypedArray is recycled once read.
        attributeSet?.run {
            context.obtainStyledAttributes(this, R.styleable.MarketTable).apply {
                animationsEnabled = getBoolean(0, true)
                recycle()
            }
        }
        requireViewById<DashboardHeaderWidget>(R.id.headerView).run {
            setClickListeners { actionRelay.accept(DashboardEvent.HeaderClick(it)) }
            sharedTouchBus = touchBus
        }
        requireViewById<SmoothRecyclerView>(R.id.tableRecyclerView).run {
            layoutManager = this@MarketTable.layoutManager
            adapter = tableAdapter
            // Declares that adapter changes do not resize the list itself.
            setHasFixedSize(true)
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // The divider is inset 16dp on both the left and the right, and the double bang
                // throws if the drawable resource is missing.
                setDrawable(InsetDrawable(
                    ContextCompat.getDrawable(context, R.drawable.divider)!!,
                    DensityUtils.dpToPx(16f, context), 0, DensityUtils.dpToPx(16f, context), 0
                ))
            }.also(::addItemDecoration)
        }
    }

    /**
     * Jumps directly to the first row without a smooth scroll.
     */
    fun scrollToTop() {
        requireViewById<SmoothRecyclerView>(R.id.tableRecyclerView).scrollToPosition(0)
    }

    fun subscribeActions(callback: Consumer<DashboardEvent>): Disposable =
        actionRelay.subscribe(callback)

    fun setHeaderModel(headerModel: DashboardHeaderViewModel) {
        val wid = requireViewById<DashboardHeaderWidget>(R.id.headerView)
        wid.requireViewById<ArrowedTextWidget>(R.id.assetsColumnView)
            .update(headerModel.assetsColumnModel, false)

        // The cast throws if the header list's adapter is not a HeaderPagesAdapter.
        val h = wid.requireViewById<SmoothRecyclerView>(R.id.headerRecyclerView).adapter as HeaderPagesAdapter
        val newHeader = headerModel.columnModels
        // The old list is captured before the new one is assigned, so the diff compares old to
        // new. The adapter already holds the new list when the notifications run, and move
        // detection is on.
        val o = h.items
        h.items = newHeader
        DiffUtil.calculateDiff(PageDiffCallback(o, newHeader), true).dispatchUpdatesTo(h)
    }

    fun setItems(items: List<MarketTableRowModel>) {
        val a = tableAdapter
        // Same swap-then-dispatch order as the header: the old list is kept only to compute the
        // diff against the new one.
        val o = a.items
        a.items = items
        DiffUtil.calculateDiff(ColumnRowDiffCallback(o, items), true).dispatchUpdatesTo(a)
    }

    /**
     * Returns the empty-search Group; this class never changes its visibility.
     */
    fun getNoSearchResults(): View = requireViewById<Group>(R.id.noResultsGroup)

    fun getTableScrollView(): RecyclerView = requireViewById<SmoothRecyclerView>(R.id.tableRecyclerView)
}
