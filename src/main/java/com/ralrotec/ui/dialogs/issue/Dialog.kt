/*
 * Defines what each pop-up dialog shows and does as a sealed, Serializable hierarchy. Every case
 * fixes string resource ids for its text, an analytics page-name resource, and optional button
 * labels paired with the ButtonAction each button triggers. The four families Warning, Success,
 * Ask and Error pass their arguments up to the Dialog constructor, which stores them all as
 * read-only properties. Cases with fixed content are singletons, while cases that need a runtime
 * message or caller-chosen values are classes. Title and description are resource ids, and message
 * holds ready-made text.
 */
package com.ralrotec.ui.dialogs.issue

import com.ralrotec.R
import java.io.Serializable

/** Content of a pop-up dialog. Can support both Strings and nonstring resources */
sealed class Dialog(
    val title: Int? = null,
    val description: Int? = null,
    val message: String? = null,
    val pageNameAnalytics: Int,
    val primaryButtonText: Int? = null,
    val secondaryButtonText: Int? = null,
    val primaryButtonAction: ButtonAction? = null,
    val secondaryButtonAction: ButtonAction? = null,
    val isCancelable: Boolean = true
): Serializable {

    /**
     * Passes its arguments to Dialog by position, so their order must stay the same as Dialog's
     * parameters (title, description, message, pageNameAnalytics, then button texts and actions).
     * It never passes isCancelable, so every warning gets the base default of true.
     */
    sealed class Warning(
        title: Int? = null,
        description: Int? = null,
        message: String? = null,
        pageNameAnalytics: Int,
        primaryButtonText: Int? = null,
        secondaryButtonText: Int? = null,
        primaryButtonAction: ButtonAction? = null,
        secondaryButtonAction: ButtonAction? = null
    ) : Dialog(
        title,
        description,
        message,
        pageNameAnalytics,
        primaryButtonText,
        secondaryButtonText,
        primaryButtonAction,
        secondaryButtonAction
    ) {
        /**
         * A two-button warning: the primary button relinks the bank account and the secondary one
         * switches to a different account.
         */
        object BankAccountConnecting : Warning(
            description = R.string.relink_bank_account_popover,
            pageNameAnalytics = R.string.relink_account_page_name,
            primaryButtonText = R.string.relink_bank_account_popover_relink,
            secondaryButtonText = R.string.relink_bank_account_action_change_account,
            primaryButtonAction = ButtonAction.RelinkAccount,
            secondaryButtonAction = ButtonAction.ChangeAccount
        )

        /**
         * A single-button warning: the secondary text and action stay null, and the primary button
         * reuses the change-account label to match its ChangeAccount action.
         */
        object BankAccountPendingVerification : Warning(
            description = R.string.bank_account_pending_verification_popover,
            pageNameAnalytics = R.string.pending_account_page_name,
            primaryButtonText = R.string.relink_bank_account_action_change_account,
            primaryButtonAction = ButtonAction.ChangeAccount
        )

        /**
         * The primary button starts deposit verification and the secondary one switches account.
         */
        object BankAccountPendingDepositVerification : Warning(
            description = R.string.bank_account_pending_deposits_popover,
            pageNameAnalytics = R.string.verify_deposits_page_name,
            primaryButtonText = R.string.relink_bank_account_action_verify_deposits,
            secondaryButtonText = R.string.relink_bank_account_action_change_account,
            primaryButtonAction = ButtonAction.VerifyDeposits,
            secondaryButtonAction = ButtonAction.ChangeAccount
        )

        /**
         * It uses the same buttons and actions as BankAccountConnecting, so only its description
         * and analytics page differ.
         */
        object BankAccountPendingDepositExpired : Warning(
            description = R.string.bank_account_pending_deposits_expired_popover,
            pageNameAnalytics = R.string.verify_expired_page_name,
            primaryButtonText = R.string.relink_bank_account_popover_relink,
            secondaryButtonText = R.string.relink_bank_account_action_change_account,
            primaryButtonAction = ButtonAction.RelinkAccount,
            secondaryButtonAction = ButtonAction.ChangeAccount
        )

        /**
         * The primary button shows the relink label, but its action is ButtonAction.LinkAccount
         * rather than RelinkAccount.
         */
        object BankAccountVerificationFailed : Warning(
            description = R.string.bank_account_failed_to_be_verified_popover,
            pageNameAnalytics = R.string.verify_failed_page_name,
            primaryButtonText = R.string.relink_bank_account_popover_relink,
            secondaryButtonText = R.string.relink_bank_account_action_change_account,
            primaryButtonAction = ButtonAction.LinkAccount,
            secondaryButtonAction = ButtonAction.ChangeAccount
        )

        /**
         * This is the only Warning with a title, and it leaves all four button fields null, so it
         * carries no action at all.
         */
        object YourAccountIsClosed : Warning(
            title = R.string.close_account_popup_title,
            description = R.string.close_account_popup_description,
            pageNameAnalytics = R.string.close_account_popover_page_name
        )

        /**
         * Here the primary button confirms the cancellation and the secondary one backs out with
         * NeverMind.
         */
        object ConfirmCancelUSDCPurchase : Warning(
            description = R.string.confirm_cancel_asset_purchase_debit_card_usdc,
            pageNameAnalytics = R.string.debit_confirm_cancel_usdc_purchase_page_name,
            primaryButtonText = R.string.yes_i_want_to_cancel,
            secondaryButtonText = R.string.never_mind,
            primaryButtonAction = ButtonAction.IWantToCancel,
            secondaryButtonAction = ButtonAction.NeverMind,
        )

        /**
         * It is a class rather than an object because its body text arrives at runtime in message,
         * and description stays null. A null message is passed through unchanged. Each call makes
         * a new instance, and because this is not a data class, two instances are not equal.
         */
        class LoyaltyLevelDown(message: String?) : Warning(
            message = message,
            pageNameAnalytics = R.string.drop_tier_warning,
            primaryButtonText = R.string.got_it,
            secondaryButtonText = R.string.cancel_transaction,
            primaryButtonAction = ButtonAction.CompleteTransaction,
            secondaryButtonAction = ButtonAction.CancelTransaction
        )
    }

    /**
     * Passes only description, message and pageNameAnalytics by name, so every success dialog has
     * no title and no buttons and is cancelable by default.
     */
    sealed class Success(
        description: Int? = null,
        message: String? = null,
        pageNameAnalytics: Int
    ) : Dialog(
        description = description,
        message = message,
        pageNameAnalytics = pageNameAnalytics
    ) {
        /**
         * It shares its analytics page-name resource with EmailAlreadyVerified, so analytics
         * cannot tell these two apart.
         */
        object EmailVerified : Success(
            description = R.string.your_email_has_been_verified,
            pageNameAnalytics = R.string.on_boarding_email_verified
        )

        /**
         * Only its description differs from EmailVerified.
         */
        object EmailAlreadyVerified : Success(
            description = R.string.your_email_has_already_been_verified,
            pageNameAnalytics = R.string.on_boarding_email_verified
        )

        /**
         * A success dialog shown after documents are uploaded, with its own analytics page name.
         */
        object DocumentsUploaded : Success(
            description = R.string.documents_upload_success,
            pageNameAnalytics = R.string.portfolio_documents_uploaded_success
        )
    }

    /**
     * Unlike the other families, primaryButtonAction has no default and must be given. It has no
     * title parameter, and cancelable defaults to false, which is forwarded as isCancelable.
     */
    sealed class Ask(
        description: Int? = null,
        message: String? = null,
        pageNameAnalytics: Int,
        primaryButtonText: Int? = null,
        secondaryButtonText: Int? = null,
        primaryButtonAction: ButtonAction?,
        secondaryButtonAction: ButtonAction? = null,
        cancelable: Boolean = false
    ) : Dialog(
        description = description,
        message = message,
        pageNameAnalytics = pageNameAnalytics,
        primaryButtonText = primaryButtonText,
        secondaryButtonText = secondaryButtonText,
        primaryButtonAction = primaryButtonAction,
        secondaryButtonAction = secondaryButtonAction,
        isCancelable = cancelable
    ) {
        /**
         * It does not pass cancelable, so it takes Ask's default of false and the user must pick
         * one of the two buttons.
         */
        object AreYouEnjoyingTheApp : Ask(
            description = R.string.are_you_enjoying_voyager,
            pageNameAnalytics = R.string.review_page_name,
            primaryButtonText = R.string.are_you_enjoying_voyager_yes,
            secondaryButtonText = R.string.are_you_enjoying_voyager_no,
            primaryButtonAction = ButtonAction.AreYouEnjoyingYes,
            secondaryButtonAction = ButtonAction.AreYouEnjoyingNo
        )
    }


    /**
     * Like Warning, it forwards by position in Dialog's parameter order and leaves isCancelable at
     * true.
     */
    sealed class Error(
        title: Int? = null,
        description: Int? = null,
        message: String? = null,
        pageNameAnalytics: Int,
        primaryButtonText: Int? = null,
        secondaryButtonText: Int? = null,
        primaryButtonAction: ButtonAction? = null,
        secondaryButtonAction: ButtonAction? = null
    ) : Dialog(
        title,
        description,
        message,
        pageNameAnalytics,
        primaryButtonText,
        secondaryButtonText,
        primaryButtonAction,
        secondaryButtonAction
    ) {
        /**
         * A single-button error whose button leads to the FAQ.
         */
        object VoyagerChatError : Error(
            title = R.string.error_our_wires_got_crossed,
            description = R.string.voyager_chat_error_description,
            pageNameAnalytics = R.string.profile_help_voyager_chat,
            primaryButtonText = R.string.go_to_faq,
            primaryButtonAction = ButtonAction.GoToFAQ
        )

        /**
         * Title and description are fixed, and the caller supplies the analytics page. For
         * example, GenericServerError(page) shows the got_it label with ButtonAction.Cancel. The
         * label can be passed as null while the action must stay non-null.
         */
        class GenericServerError(
            pageNameAnalytics: Int,
            primaryButtonText: Int? = R.string.got_it,
            primaryButtonAction: ButtonAction = ButtonAction.Cancel
        ) : Error(
            title = R.string.error_our_wires_got_crossed,
            description = R.string.error_message_trouble_connecting_to_server,
            pageNameAnalytics = pageNameAnalytics,
            primaryButtonText = primaryButtonText,
            primaryButtonAction = primaryButtonAction
        )

        /**
         * The body comes from the non-null message, because description is left null. The title is
         * server_error instead of the generic wording, and the button defaults match
         * GenericServerError.
         */
        class DescriptiveServerError(
            pageNameAnalytics: Int,
            message: String,
            primaryButtonText: Int? = R.string.got_it,
            primaryButtonAction: ButtonAction = ButtonAction.Cancel
        ) : Error(
            title = R.string.server_error,
            pageNameAnalytics = pageNameAnalytics,
            message = message,
            primaryButtonText = primaryButtonText,
            primaryButtonAction = primaryButtonAction
        )
    }
}
