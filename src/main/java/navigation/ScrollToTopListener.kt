package navigation

/** A tab page that can bring its list back to the top (the bottom navigation's reselect). */
interface ScrollToTopListener {
    fun scrollToTop()
}
