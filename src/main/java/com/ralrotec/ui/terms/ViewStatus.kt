/*
 * Three states of a terms document, including unviewed yet proceeded.
 */
package com.ralrotec.ui.terms

internal enum class ViewStatus {
    VIEWED,
    UNVIEWED,
    UNVIEWED_BUT_PROCEEDED
}
