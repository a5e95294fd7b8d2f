/*
 * Enumerates API permission scopes, each carrying the text sent to the server. AuthRequest joins
 * the chosen values with spaces.
 */
package com.ralrotec.data.network.data

/**
 * value, not the constant name, is the wire text. Eight rw/ro pairs exist; CONFIRM_USER,
 * POSITIONS, TRANSFERS_HISTORY_RO and CRYPTO_WITHDRAWALS_RW have a single form.
 */
enum class ApiScope(val value: String) {
    GLOBAL_RW("global:rw"),
    GLOBAL_RO("global:ro"),
    ADDRESSES_RW("addresses:rw"),
    ADDRESSES_RO("addresses:ro"),
    BANKS_RW("banks:rw"),
    BANKS_RO("banks:ro"),
    CONFIRM_USER("confirm_user"),
    FIAT_DEPOSITS_RW("fiat_deposits:rw"),
    FIAT_DEPOSITS_RO("fiat_deposits:ro"),
    FIAT_WITHDRAWALS_RW("fiat_withdrawals:rw"),
    FIAT_WITHDRAWALS_RO("fiat_withdrawals:ro"),
    ORDERS_RW("orders:rw"),
    ORDERS_RO("orders:ro"),
    PHONES_RW("phones:rw"),
    PHONES_RO("phones:ro"),
    POSITIONS("positions"),
    PERSONAL_INFO_RW("personal_info:rw"),
    PERSONAL_INFO_RO("personal_info:ro"),
    TRANSFERS_HISTORY_RO("transfers_history:ro"),
    CRYPTO_WITHDRAWALS_RW("crypto_withdrawals:rw"),
}
