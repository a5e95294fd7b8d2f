@file:JvmName("ViewExtensions")

package com.ralrotec.utils

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.ralrotec.R

/** This many dp in pixels, on the device's screen density. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Shows or hides the view with a short fade; the final visibility is set at once. */
fun View.animateVisibility(visible: Boolean) {
    if (visible == (visibility == View.VISIBLE)) return
    if (visible) {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200).start()
    } else {
        visibility = View.GONE
        alpha = 1f
    }
}

/** The notification badge/button shows only while there is something to notify about. */
fun View.visibilityDependingOnNotificationAvailable(available: Boolean) {
    visibility = if (available) View.VISIBLE else View.GONE
}

/** Calls [onChange] with the field's text after each change; removeAllTextChangedListeners undoes it. */
fun EditText.addAfterTextChangedListener(onChange: (String) -> Unit) {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            onChange(s?.toString().orEmpty())
        }
    }
    addTextChangedListener(watcher)
    watchers().add(watcher)
}

/** Removes every listener added through addAfterTextChangedListener. */
fun EditText.removeAllTextChangedListeners() {
    val added = watchers()
    added.forEach { removeTextChangedListener(it) }
    added.clear()
}

@Suppress("UNCHECKED_CAST")
private fun EditText.watchers(): MutableList<TextWatcher> =
    getTag(R.id.text_watchers_tag) as? MutableList<TextWatcher>
        ?: mutableListOf<TextWatcher>().also { setTag(R.id.text_watchers_tag, it) }
