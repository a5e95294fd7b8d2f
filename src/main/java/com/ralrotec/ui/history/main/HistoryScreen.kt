/*
 * Navigation target for the history page, carrying an optional symbol and the tab to open first,
 * which defaults to ORDERS; the screen is always modal.
 */
package com.ralrotec.ui.history.main

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class HistoryScreen(val symbol: String?, val initialTabToShow: HistoryTabs? = HistoryTabs.ORDERS) : Screen {
    override val titleResId: Int?
        get() = R.id.historyFragment
    override val iconResId: Int?
        get() = R.id.action_global_history_fragment

    override val isModal: Boolean get() = true
}
