/*
 * Names the two order sides, BUY and SELL, used in order placement.
 */
package com.ralrotec.ui.currency.main.model

enum class OrderDirection { BUY, SELL }
