@file:JvmName("ClickExtensions")

package com.ralrotec.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import support.ThrottledClickListener

/**
 * Throttled click: the screens call it under many names (debounced, safe, single,
 * throttled...); they all point here. A second click within [interval] ms is dropped.
 */
fun View.setThrottledClick(interval: Long = ThrottledClickListener.DEFAULT_INTERVAL, onClick: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(interval, onClick))
}

/** Calls [onTextChanged] with the new text after every change. */
fun TextView.onTextChanged(onTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            onTextChanged(s?.toString() ?: "")
        }
    })
}
