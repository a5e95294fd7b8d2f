/*
 * A modal navigation target for the terms-agreement step, carrying the document to show and the
 * screen to open next.
 */
package com.ralrotec.ui.debit.registration.terms

import com.ralrotec.R
import com.ralrotec.data.network.data.TermsDocument
import com.ralrotec.navigation.Screen

internal data class TermsDocumentAgreementScreen(
    val termsDocument: TermsDocument,
    val nextScreen: Screen
) : Screen {

    override val iconResId: Int? get() = R.id.action_termsDocumentAgreementFragment

    override val isModal: Boolean get() = true

}
