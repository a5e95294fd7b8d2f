/*
 * Writes each non-null PortfolioSummaryModel into the fragment's summary views and wires the
 * orders item to ShowSummaryAction. Null emissions are ignored and leave the views as they were.
 * The views are looked up by id on every emission rather than cached.
 */
package com.ralrotec.ui.portfolio.ui

import android.widget.TextView
import com.ralrotec.R
import com.ralrotec.ui.details.presentation.FlippableTextView
import com.ralrotec.utils.setThrottledClick
import portfolio3.PortfolioSummaryModel
import kotlinx.coroutines.flow.FlowCollector

class SummaryEmitter(private val fragment: PortfolioFragment): FlowCollector<PortfolioSummaryModel?> {

    override suspend fun emit(model: PortfolioSummaryModel?) {
        if (model == null) return

        // requireView throws IllegalStateException when the fragment has no view, and each !!
        // turns an id missing from the layout into a NullPointerException.
        fragment.requireView()
            .findViewById<FlippableTextView>(R.id.totalValueTextView)!!.setValue(model.totalValue)
        fragment.requireView()
            .findViewById<FlippableTextView>(R.id.totalReturnTextView)!!.setValue(model.totalReturn)
        fragment.requireView()
            .findViewById<TextView>(R.id.currencyTextView)!!.text = model.currency
        fragment.requireView()
            .findViewById<TextView>(R.id.balanceTextView)!!.text = model.balance
        fragment.requireView()
            .findViewById<TextView>(R.id.availableTextView)!!.text = model.available

        // The click handler is set again on every non-null emission with a new ShowSummaryAction,
        // after the texts, so it is only wired once a model has arrived.
        fragment.binding!!.ordersItem.root.setThrottledClick(onClick = ShowSummaryAction(fragment))
    }

}
