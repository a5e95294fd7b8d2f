package app.paging

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** The app's base of list adapters fed page by page: androidx's PagedListAdapter, diffed by [diffCallback]. */
@Suppress("DEPRECATION")
abstract class PagingAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagedListAdapter<T, VH>(diffCallback)
