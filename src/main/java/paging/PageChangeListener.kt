package paging

/** A ListPagerAdapter that wants to know the page now shown (its position as the pager counts it). */
interface PageChangeListener {
    fun onItemSelected(position: Int)
}
