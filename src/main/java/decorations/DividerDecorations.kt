@file:JvmName("DividerDecorations")

package decorations

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** A thin line between the rows of a vertical list. */
fun Context.createDividerDecoration(): RecyclerView.ItemDecoration =
    DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
