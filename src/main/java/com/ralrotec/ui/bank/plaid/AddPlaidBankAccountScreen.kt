/*
 * Screen for adding a bank account, where a non-empty bankAccountId means relink.
 */
package com.ralrotec.ui.bank.plaid

import com.ralrotec.navigation.Screen

data class AddPlaidBankAccountScreen @JvmOverloads constructor(
  val bankAccountId: String? = null
): Screen
