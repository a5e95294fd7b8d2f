@file:JvmName("FocusExtensions")

package focus

import androidx.fragment.app.Fragment

/** Takes the focus off the view that holds it in this fragment's activity (the edited field). */
fun Fragment.clearFocus() {
    activity?.currentFocus?.clearFocus()
}
