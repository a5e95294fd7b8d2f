/*
 * Describes preset two-button action sheets by string resource ids and the ButtonAction each
 * button fires. Each preset is a singleton subclass, and Serializable lets a preset travel in
 * fragment arguments.
 */
package com.ralrotec.ui.dialogs.issue

import com.ralrotec.R
import java.io.Serializable

/**
 * pageNameAnalytics defaults to null, and neither preset below sets it. The other Int fields are
 * string resource ids.
 */
abstract class ActionSheet(
    val title: Int,
    val pageNameAnalytics: Int? = null,
    val primaryButtonText: Int,
    val secondaryButtonText: Int,
    val primaryButtonAction: ButtonAction,
    val secondaryButtonAction: ButtonAction,
): Serializable {
    object AddFunds : ActionSheet(
        title = R.string.debit_deposit_funds_overlay_header,
        primaryButtonText = R.string.debit_deposit_funds_overlay_buy_usdc,
        primaryButtonAction = ButtonAction.BuyUsdc,
        secondaryButtonText = R.string.debit_deposit_funds_overlay_transfer_usdc,
        secondaryButtonAction = ButtonAction.TransferUsdc,
    )
    object TermsAndConditions : ActionSheet(
        title = R.string.debit_terms_and_conditions_dialog_header,
        primaryButtonText = R.string.debit_dialog_action_privacy_policy,
        primaryButtonAction = ButtonAction.PrivacyPolicy,
        secondaryButtonText = R.string.debit_dialog_action_cardholder_agreement,
        secondaryButtonAction = ButtonAction.CardholderAgreement
    )
}
