package com.ralrotec.ui.security.authenticator.codes

import android.text.style.ClickableSpan
import android.view.View

/** A clickable span that hands the tap to [onClick] (from the backup-codes screen's help icon). */
class ClickableSpanWrapper(private val onClick: (View) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick.invoke(widget)
}
