package com.ralrotec.ui.dashboard.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.DashboardItemAdapter
import com.ralrotec.ui.custom.MarketTable
import dashboard2.DashboardHeaderViewModel
import dashboard2.MarketTableRowModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/*
 * The market table's parts and calls under the names the markets screens use: each hands on to
 * MarketTable's own members.
 */

/** The scrolling list of rows. */
val MarketTable.tableScrollView: RecyclerView get() = getTableScrollView()

/** The "no results" group shown for a search without matches. */
val MarketTable.noSearchResults: View get() = getNoSearchResults()

/** The rows shown; setting them diffs the new rows in. */
var MarketTable.items: List<MarketTableRowModel>
    get() = (getTableScrollView().adapter as? DashboardItemAdapter)?.items.orEmpty()
    set(value) = setItems(value)

/** Row animations on or off (off while the screen is paused). */
fun MarketTable.setAnimationsEnabled(enabled: Boolean) {
    animationsEnabled = enabled
}

/** Back to the first row. */
fun MarketTable.reset() = scrollToTop()

fun MarketTable.refresh() = scrollToTop()

/** The column header. */
fun MarketTable.update(header: DashboardHeaderViewModel) = setHeaderModel(header)

fun MarketTable.bind(header: DashboardHeaderViewModel) = setHeaderModel(header)

/**
 * Calls [onEndReached] each time the list is scrolled to its last row; disposing the result stops it.
 */
fun MarketTable.addDisposable(onEndReached: () -> Unit): Disposable {
    val list = getTableScrollView()
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val count = recyclerView.adapter?.itemCount ?: 0
            if (dy > 0 && count > 0 && manager.findLastVisibleItemPosition() == count - 1) onEndReached()
        }
    }
    list.addOnScrollListener(listener)
    return Disposables.fromAction { list.removeOnScrollListener(listener) }
}
