/*
 * Row kinds of the orders list: open and completed section headers, and order rows.
 */
package com.ralrotec.ui.history.orders.ui.adapter

internal enum class ItemType {
    HEADER_OPEN, HEADER_COMPLETED, ITEM
}
