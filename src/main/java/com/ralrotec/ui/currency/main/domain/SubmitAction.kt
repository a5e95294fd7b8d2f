/*
 * Lists submit states: None is idle; Market and Limit are the pending order kind.
 */
package com.ralrotec.ui.currency.main.domain

enum class SubmitAction {
    None,
    Market,
    Limit
}
