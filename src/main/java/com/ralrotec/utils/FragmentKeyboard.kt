package com.ralrotec.utils

import androidx.fragment.app.Fragment

/**
 * Fragment form of Activity.hideKeyboard (the screens call it on fragments); does nothing
 * while detached.
 */
fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}
