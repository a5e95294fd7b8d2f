package app.ui

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** A thin divider between the rows of a vertical list. */
fun createDividerDecoration(context: Context): RecyclerView.ItemDecoration =
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
