/*
 * Runs the fragment's hide animation whenever the collected flow emits true; false values do
 * nothing.
 */
package com.ralrotec.ui.portfolio.ui

import kotlinx.coroutines.flow.FlowCollector

internal class AnimateHideCollector(private val fragment: PortfolioFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.animateHideContent()
        }
    }
}
