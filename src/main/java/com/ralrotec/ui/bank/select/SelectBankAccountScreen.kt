/*
 * Describes the bank-account selection screen to navigation: modal, requires authentication, and
 * uses the fragment's id resource as titleResId.
 */
package com.ralrotec.ui.bank.select

import com.ralrotec.navigation.Screen

object SelectBankAccountScreen : Screen {

    override val titleResId: Int?
        get() = com.ralrotec.R.id.selectBankAccountFragment

    override val isModal: Boolean
        get() = true

    override val isAuthRequired: Boolean
        get() = true
}
