/*
 * Tells the currency order screen and its pager adapter which context the flow runs in.
 */
package com.ralrotec.ui.currency.main

enum class CurrencyContext {
    DEBIT,
    DEFAULT
}
