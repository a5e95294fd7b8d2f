package com.ralrotec.ui.funds

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * The user-agreement line of the transfer confirmations (from its callers): [text] with
 * [linkText] (appended when the text does not hold it) drawn in [linkColor] and calling [onClick]
 * when tapped (a null colour keeps the theme's link colour). The TextView needs LinkMovementMethod for the tap to arrive.
 */
fun buildClickableText(text: String, linkText: String, linkColor: Int?, onClick: () -> Unit): CharSequence {
    val full = if (text.contains(linkText)) text else "$text $linkText"
    val start = full.lastIndexOf(linkText)
    val spannable = SpannableString(full)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            ds.color = linkColor ?: ds.linkColor
            ds.isUnderlineText = false
        }
    }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

/** The same builder under the name the recurring-buy confirmation calls. */
object ClickableText {
    fun build(text: String, linkText: String, linkColor: Int?, onClick: () -> Unit): CharSequence =
        buildClickableText(text, linkText, linkColor, onClick)
}
