package common

import androidx.fragment.app.Fragment

/**
 * Posted after a screen showed an error it can't go on from: closes the screen (the activity's
 * back), as the recurring-buy screen does after its errors. [kind] names the posting screen.
 */
class ErrorDismissRunnable(private val fragment: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.activity?.onBackPressed()
    }
}
