package com.ralrotec.ui.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.math.BigDecimal

/**
 * Amount field watcher (from the trade, funding, withdrawal and recurring-buy screens
 * that attach it): keeps at most [scale] digits after the decimal point in [editText] and hands
 * each new amount to [onValueChanged] (text as typed, parsed number; an empty or unreadable field
 * counts as zero).
 */
class DecimalInputWatcher(private val editText: EditText, private val scale: Int) : TextWatcher {

    var onValueChanged: ((String, BigDecimal) -> Unit)? = null

    private var selfEdit = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (selfEdit || s == null) return
        val text = s.toString()
        val point = text.indexOf('.')
        if (point >= 0 && text.length - point - 1 > scale) {
            // Drop the digits past the scale; the edit comes back here once, and is let through.
            selfEdit = true
            val end = if (scale == 0) point else point + 1 + scale
            s.delete(end, s.length)
            selfEdit = false
        }
        val value = s.toString()
        onValueChanged?.invoke(value, parse(value) ?: BigDecimal.ZERO)
    }

    /** The number in [text] (grouping commas ignored), or null when it holds none. */
    fun parse(text: String): BigDecimal? {
        val plain = text.replace(",", "").trim()
        if (plain.isEmpty()) return null
        return try {
            BigDecimal(plain)
        } catch (e: NumberFormatException) {
            null
        }
    }
}
