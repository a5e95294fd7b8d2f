/*
 * Small helpers: Base64 decoding to a UTF-8 string, hiding and showing the soft keyboard through
 * InputMethodManager, resolving a color resource, and running a suspend block into a Result2.
 */
package com.ralrotec.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import util.toApplicationException
import app.auth.Result2
import kotlin.coroutines.cancellation.CancellationException

fun String.decodeBase64(): String {
    // Input that is not valid Base64 makes decode throw IllegalArgumentException, which is passed
    // on to the caller. The fallback to the original string only applies to a null result.
    return android.util.Base64.decode(this, android.util.Base64.DEFAULT)?.toString(Charsets.UTF_8) ?: this
}

fun Activity.hideKeyboard() {
    // Without a focused view there is no window token to pass, so nothing is hidden.
    val view = this.currentFocus
    if (view != null) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun EditText.hideSoftKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun EditText.showSoftKeyboard() {
    // Focus is requested first because the input method shows itself for the focused view.
    this.requestFocus()

    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

internal fun resolveColor(context: Context, @ColorRes colorResource: Int): Int =
    ContextCompat.getColor(context, colorResource)

/**
 * Catches every Throwable except coroutine cancellation, which is rethrown, and returns it as Result2.Error.
 */
suspend fun <T> wrapResult(block: suspend () -> T): Result2<T> {
    return try {
        Result2.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (Result2.Error(e.toApplicationException()) as Result2<T>)
    }
}
