/*
 * Screen for reviewing a debit registration that holds a list of document agreements. Its
 * iconResId returns the reviewing fragment's navigation action id.
 */
package com.ralrotec.ui.debit.registration.reviewing

import com.ralrotec.R
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.terms.domain.DocumentAgreement

data class DebitRegistrationReviewingScreen(val debitCardDocumentAgreements: List<DocumentAgreement>) : Screen {
    override val iconResId: Int?
        get() = R.id.action_debitRegistrationReviewingApplicationFragment
}
