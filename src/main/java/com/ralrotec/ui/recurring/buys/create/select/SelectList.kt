package com.ralrotec.ui.recurring.buys.create.select

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets up the select-list dialog layout (dialog_core_select_list_params, from the three
 * screens that show it): the list with its adapter, the title, and the back button, shown only
 * when the list can go back.
 */
fun setupSelectList(
    recycler: RecyclerView,
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    backButton: View,
    canGoBack: Boolean,
    titleView: TextView,
    @StringRes titleRes: Int
) {
    recycler.layoutManager = layoutManager
    recycler.adapter = adapter
    backButton.isVisible = canGoBack
    titleView.setText(titleRes)
}
