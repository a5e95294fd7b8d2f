package com.ralrotec.ui.funds

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Clipboard helpers of the paste buttons (from the transfer, withdrawal and code
 * screens that call them).
 */
fun Context.getClipboardText(): String? {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
    val clip = clipboard.primaryClip ?: return null
    if (clip.itemCount == 0) return null
    return clip.getItemAt(0).coerceToText(this)?.toString()
}

/** The pasted code: the first six-digit run of the clipboard text, or the text as it is. */
fun Context.extractCodeIfNeeded(): String? =
    getClipboardText()?.let { text -> Regex("\\d{6}").find(text)?.value ?: text }

/** Replaces the clipboard content, e.g. with empty text once a pasted code has been used. */
fun Context.clearSmsCode(label: String, text: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(ClipData.newPlainText(label, text))
}
