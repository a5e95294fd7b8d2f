package app.ui.pager

/** A pager adapter whose positions wrap around its pages: [realCount] is the number of distinct pages. */
interface InfiniteAdapter {
    val realCount: Int
}
