/*
 * Converts a LinkAccount into a PlaidLinkAccount.
 */
@file:JvmName("PlaidBankAccountKt")

package com.ralrotec.data.network.data

import com.pelleza.link.result.LinkAccount

/**
 * The type is read from the subtype's account type, values become their json strings, and a null
 * verification status stays null.
 */
fun LinkAccount.toPlaidLinkAccount(): PlaidLinkAccount =
    PlaidLinkAccount(
        id = id,
        name = name,
        mask = mask,
        type = subtype.accountType.json,
        subtype = subtype.json,
        verificationStatus = verificationStatus?.json,
    )
