/*
 * Names the two directions a funds transfer can take.
 */
package com.ralrotec.ui.funds.base.model

enum class TransferDirection {
    DEPOSIT,
    WITHDRAW
}
