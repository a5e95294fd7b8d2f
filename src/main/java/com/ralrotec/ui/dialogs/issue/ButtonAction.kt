/*
 * Lists the actions a dialog button can trigger. Each action is a singleton carrying an optional
 * string resource id for its analytics event.
 */
package com.ralrotec.ui.dialogs.issue

import com.ralrotec.R
import java.io.Serializable

/**
 * Sealed, so a when over ButtonAction can cover every action without an else branch.
 */
sealed class ButtonAction(
    val analyticsEvent: Int?
): Serializable {
    /**
     * Cancel, IWantToCancel, NeverMind, BuyUsdc and TransferUsdc pass null, so they carry no event
     * id.
     */
    object Cancel : ButtonAction(null)
    object ChangeAccount : ButtonAction(R.string.change_account_tapped)
    object RelinkAccount : ButtonAction(R.string.relink_account_tapped)

    /**
     * Shares RelinkAccount's event string, so analyticsEvent alone does not tell these two apart.
     */
    object LinkAccount : ButtonAction(R.string.relink_account_tapped)

    object VerifyDeposits : ButtonAction(R.string.verify_deposits_tapped)
    object CompleteTransaction : ButtonAction(R.string.tapped_got_it)
    object CancelTransaction : ButtonAction(R.string.tapped_cancel_transaction)
    object AreYouEnjoyingYes : ButtonAction(R.string.rating_enjoying)
    object AreYouEnjoyingNo : ButtonAction(R.string.rating_no)
    object GoToFAQ : ButtonAction(R.string.help_chat_tapped_goto_faq)
    object IWantToCancel : ButtonAction(null)
    object NeverMind : ButtonAction(null)
    object BuyUsdc : ButtonAction(null)
    object TransferUsdc : ButtonAction(null)
    object PrivacyPolicy : ButtonAction(R.string.debit_tapped_privacy_policy)
    object CardholderAgreement : ButtonAction(R.string.debit_tapped_cardholder_agreement)
}
