/*
 * Collects the view model's state and, for each Shown state, writes one line into the price text:
 * the position, the currency symbol, then the formatted total and the fiat currency in
 * parentheses.
 */
package com.ralrotec.ui.details.ui

import dashboard.AssetSummaryState
import dashboard2.Cell
import formatting.decimalValue

internal suspend fun CurrencyDetailsFragment.collectAssetSummary(): Nothing = viewModel.state.collect { state ->
    if (state is AssetSummaryState.Shown) {
        val text = buildString {
            append("${state.position.toPlainString()} ${state.currencySymbol} (${state.total.decimalValue()} ")
            append("${state.fiatCurrency})")
        }
        val cell = Cell(text, state.total, null, null)
        // binding!! throws if the binding is null, so this must run only while the fragment's view
        // exists.
        binding!!.priceText.setValue(cell)
    }
}
