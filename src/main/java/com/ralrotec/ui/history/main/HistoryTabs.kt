/*
 * Names the tabs a caller may ask the history page to open first.
 */
package com.ralrotec.ui.history.main

enum class HistoryTabs {
    ORDERS,
    TRANSFERS,
    DEBIT,
}
