package app.base

/**
 * Marks a screen fragment that the DI graph injects and that may handle the back press itself.
 * The host's back navigation asks the top fragment first: onBackPressed returns true
 * when the fragment handled it; the default leaves it to the navigation up action.
 */
interface Injectable {

    fun onBackPressed(): Boolean = false
}
