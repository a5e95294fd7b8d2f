/*
 * Distinguishes pending and completed section headers from ordinary list item rows.
 */
package com.ralrotec.ui.history.debit.ui.adapter

enum class ItemType {
    HEADER_PENDING, HEADER_COMPLETED, ITEM
}
