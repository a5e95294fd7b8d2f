package paging

import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.ui.pager.InfiniteAdapter

/**
 * A pager adapter over [items] whose positions wrap (position % items.size), so the pages repeat
 * without end. A subclass that is a [PageChangeListener] hears each newly shown position.
 */
abstract class ListPagerAdapter<T>(val items: List<T>) : PagerAdapter(), InfiniteAdapter {

    private var primaryPosition = -1

    override val realCount: Int get() = items.size

    override fun getCount(): Int = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        if (position != primaryPosition) {
            primaryPosition = position
            (this as? PageChangeListener)?.onItemSelected(position)
        }
    }
}
