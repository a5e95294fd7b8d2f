/*
 * Debit card lifecycle states, which Gson matches to JSON strings by constant name.
 */
package com.ralrotec.data.network.data.debit

enum class DebitCardStatus {
    PENDING,
    PREACTIVE,
    ACTIVE,
    INACTIVE,
    FAILURE,
    FRAUD_BLOCK,
    CLOSE
}
