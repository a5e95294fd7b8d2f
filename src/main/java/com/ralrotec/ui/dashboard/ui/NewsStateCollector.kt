/*
 * Applies news view states to the dashboard's news group. ShowNews reveals the group, swaps the
 * adapter's items and animates the change with DiffUtil, then reports onNewsShown. Every other
 * state hides the group.
 */
package com.ralrotec.ui.dashboard.ui

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import app.asset.NewsItem
import app.ui.bindings.NewsDiffCallback
import com.ralrotec.R
import kotlinx.coroutines.flow.FlowCollector
import app.news3.NewsContract

class NewsStateCollector(private val fragment: DashboardFragment) : FlowCollector<NewsContract.ViewState> {
    override suspend fun emit(value: NewsContract.ViewState) {
        when (value) {
            is NewsContract.ViewState.ShowNews -> {
                val newItems: List<NewsItem> = value.newsItems
                with(fragment) {
                    // Nothing to do when news are already listed and visible
                    if (!newsAdapter?.items.isNullOrEmpty() &&
                        requireView().findViewById<Group>(R.id.groupNews)!!.visibility == View.VISIBLE
                    ) {
                        // Leaving here also skips onNewsShown, so it fires only when the list was
                        // empty or the group was hidden.
                        return
                    }
                    requireView().findViewById<Group>(R.id.groupNews)!!.visibility = View.VISIBLE
                    newsAdapter?.also { adapter ->
                        val oldItems = adapter.items
                        adapter.items = newItems
                        // The old list is read before the swap, because the callback compares old
                        // with new. The true flag turns on move detection, so reordered news
                        // animate as moves.
                        DiffUtil.calculateDiff(NewsDiffCallback(oldItems, newItems), true)
                            .dispatchUpdatesTo(adapter)
                    }
                    // This is reached even when newsAdapter is null, in which case nothing is
                    // listed.
                    onNewsShown()
                }
            }
            else -> {
                with(fragment) {
                    // The group is set to GONE only when it is visible, so repeated hidden states
                    // do not write the visibility again.
                    if (requireView().findViewById<Group>(R.id.groupNews)!!.visibility == View.VISIBLE) {
                        requireView().findViewById<Group>(R.id.groupNews)!!.visibility = View.GONE
                    }
                }
            }
        }
    }
}
