/*
 * Renders one VerificationState at a time as a subtitle, a description and up to four buttons, and
 * turns taps on those buttons into analytics events plus presenter, router or mail-app calls. The
 * presenter drives the screen through the ObbeRioView methods such as showScreen, showError,
 * enableButtons and openScanner. The click handlers installed in onViewCreated read
 * presenter.pendingResult at tap time, so what a button does depends on the state the presenter
 * holds then, not on the labels showScreen set. Views are looked up by id through requireView(),
 * so the view methods only work between onViewCreated and onDestroyView. Document picking uses
 * activity-result launchers registered as fields; successes go to DocumentPickerResultCallback and
 * failures to showError.
 */
package com.ralrotec.ui.registration.finish

import app.analytics.trackTap

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonsBinding
import app.tasks.DocumentPickerResultCallback
import app.util.AppUtils
import com.ralrotec.R
import com.ralrotec.ui.MainScreen
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.error.MaintenanceUserError
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.funds.funding.FundsScreen
import com.ralrotec.ui.funds.select.currency.SelectTransferCurrencyScreen
import com.ralrotec.ui.registration.address.RegistrationAddressScreen
import com.ralrotec.ui.registration.change.ChangeEmailScreen
import com.ralrotec.ui.registration.email.RegistrationEmailScreen
import com.ralrotec.ui.utils.DocumentType
import com.ralrotec.ui.utils.openMailApp
import com.ralrotec.utils.setThrottledClick
import common.DocumentPickerContract
import common.DocumentPickerFailureContract
import app.base.Injectable
import com.ralrotec.utils.hideKeyboard
import javax.inject.Inject
import registration.finish.ObbeRioPresenter
import registration.finish.ObbeRioView
import obberio.ObbeRioFragmentBase
import ui.ColorStyle
import verification.ui.VerificationState
import verification.ui.VerificationState.AccountDuplicate
import verification.ui.VerificationState.AccountPending
import verification.ui.VerificationState.AccountPendingInfo
import verification.ui.VerificationState.AccountPendingList
import verification.ui.VerificationState.Approval
import verification.ui.VerificationState.Congratulations
import verification.ui.VerificationState.DocumentsReviewing
import verification.ui.VerificationState.EmailExpired
import verification.ui.VerificationState.IdentityRequested
import verification.ui.VerificationState.Rejected
import verification.ui.VerificationState.ResubmitAddress
import verification.ui.VerificationState.ResubmitDocuments
import verification.ui.VerificationState.VerifyEmail

/**
 * Fragment for the end of the registration flow that also serves as the presenter's view and as
 * the listener for primary-button clicks in DefaultSimpleDialog.
 */
class ObbeRioFragment : ObbeRioFragmentBase(),
    ObbeRioView, Injectable, DefaultSimpleDialog.PrimaryButtonListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the methods below find views with
     * requireView().findViewById instead of reading through this binding.
     */
    private var binding: ButtonsBinding? = null

    @Inject
    lateinit var presenterFactory: ObbeRioPresenter.Factory

    @Inject
    lateinit var presenter: ObbeRioPresenter

    /**
     * Backing field for loadingState, starting as RoyalBlueStyle until something assigns a new
     * style.
     */
    private var transition: ColorStyle = ColorStyle.RoyalBlueStyle.INSTANCE

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * The !! throws if the "screen" argument is missing or is not a ObbeRioScreen.
     * Because of the lazy delegate, this happens on first access, not during construction.
     */
    val initialPresenter by lazy {
        // The argument is read from the fragment's arguments under the key "screen"; lazy creates
        // the presenter once and returns the same instance on every later access.
        presenterFactory.create((arguments?.get("screen") as? ObbeRioScreen)!!)
    }

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being constructed, which the Activity Result API requires before the fragment is created;
     * openScanner launches it with a DocumentType.
     */
    val documentPicker =
        registerForActivityResult(DocumentPickerContract(), DocumentPickerResultCallback(this))
    val documentPickerFailure =
        registerForActivityResult(DocumentPickerFailureContract()) {
            // A picker failure goes through this fragment's showError, so unless it is a
            // MaintenanceUserError it replaces the content with the error message.
            showError(it)
        }

    /**
     * Returning true marks back as handled, so the press never pops the screen; it is routed to
     * the presenter the same way as the dismiss-style buttons.
     */
    override fun onBackPressed(): Boolean {
        presenter.proceedAfterVerification(false)
        return true
    }

    /**
     * All flags default to false, so each call sets every listed view, not only the ones passed.
     * For example, updateContentVisibility(showNoContent = true) hides the primary button,
     * subtitle, description and progress bar and shows noContentTextView. The other three buttons
     * keep whatever visibility they had.
     */
    private fun updateContentVisibility(
        visible: Boolean = false,
        showProgress: Boolean = false,
        showNoContent: Boolean = false
    ) {

        requireView().findViewById<AppCompatButton>(R.id.primaryButton)!!.visibility =
            if (visible)
                View.VISIBLE
            else
                View.GONE
        requireView().findViewById<TextView>(R.id.subTitle)!!.visibility =
            if (visible)
                View.VISIBLE
            else
                View.GONE
        requireView().findViewById<TextView>(R.id.description)!!.visibility =
            if (visible)
                View.VISIBLE
            else
                View.GONE
        requireView().findViewById<TextView>(R.id.noContentTextView)!!.visibility =
            if (showNoContent)
                View.VISIBLE
            else
                View.GONE
        requireView().findViewById<ProgressBar>(R.id.progressBar)!!.visibility =
            if (showProgress)
                View.VISIBLE
            else
                View.GONE
        // Always hidden here; only showScreen shows it again, and only for VerifyEmail with
        // changeEmailEnabled.
        requireView().findViewById<TextView>(R.id.incorrectEmail)!!.visibility =
            View.GONE
    }


    override fun openMailApp() {

        // The lambda passed to the activity's openMailApp shows an inline error; with no activity
        // attached nothing happens.
        activity?.openMailApp {
            showError(UserError(getString(R.string.registration_finish_choose_email_no_mail_app)))
        }
    }

    override fun showScreen(screenState: VerificationState) {
        // Resets the content area (primary button, subtitle, description shown; no-content text,
        // progress and change-email link hidden) before the state's own values are applied.
        updateContentVisibility(visible = true)
        requireView().findViewById<TextView>(R.id.subTitle)!!.text =
            getString(screenState.title)

        // A state with no description hides the description view, overriding the VISIBLE set just
        // above.
        requireView().findViewById<TextView>(R.id.description)!!.visibility = if (screenState.description != null)
            View.VISIBLE
            else View.GONE
        if (screenState is VerificationState.VerifyEmail) {
            // For VerifyEmail the description resource is a format string filled with the state's
            // email address.
            requireView().findViewById<TextView>(R.id.description)!!.text =
                getString(screenState.description, screenState.email)
            if (screenState.changeEmailEnabled) {
                requireView().findViewById<TextView>(R.id.incorrectEmail)!!.visibility = View.VISIBLE
            }

        } else if (screenState.description != null) {
            // getText keeps styled spans from the resource, which getString would drop.
            requireView().findViewById<TextView>(R.id.description)!!.text =
                getText(screenState.description!!)
        }

        // Buttons without an action are reset here: three become INVISIBLE and keep their space,
        // and the optional one becomes GONE and takes none. A state with only a PrimaryAction and
        // a SecondaryAction leaves an empty gap where the additional button is and no gap for the
        // optional one.
        requireView().findViewById<AppCompatButton>(R.id.primaryButton)!!.visibility = View.INVISIBLE
        requireView().findViewById<AppCompatButton>(R.id.additionalPrimaryButton)!!.visibility = View.INVISIBLE
        requireView().findViewById<AppCompatButton>(R.id.secondaryButton)!!.visibility = View.INVISIBLE
        requireView().findViewById<AppCompatButton>(R.id.optionalButton)!!.visibility = View.GONE

        // Each action shows its matching button with its label; two actions of the same type would
        // target the same button, and the later one's text wins. Action types outside the four
        // listed are skipped.
        screenState.actions.forEach {
            val button = when (it) {
                is VerificationState.Action.PrimaryAction -> {
                    requireView().findViewById<AppCompatButton>(R.id.primaryButton)
                }
                is VerificationState.Action.AdditionalPrimaryAction -> {
                    requireView().findViewById<AppCompatButton>(R.id.additionalPrimaryButton)
                }
                is VerificationState.Action.SecondaryAction -> {
                    requireView().findViewById<AppCompatButton>(R.id.secondaryButton)
                }
                is VerificationState.Action.OptionalAction -> {
                    requireView().findViewById<AppCompatButton>(R.id.optionalButton)
                }
                else -> return@forEach
            }
            // The label resource comes from the actions extension at the end of this file.
            button.text = getString(it.actions)
                button.visibility =  View.VISIBLE
        }
    }

    /**
     * Reads and writes go straight to transition; the fragment itself never reads it.
     */
    override var loadingState: ColorStyle
        get() = transition
        set(value) { transition = value }

    /**
     * Only the optional, primary and additional buttons are toggled; the secondary button's
     * enabled state is left as it was.
     */
    override fun enableButtons(isEnable: Boolean) {
        requireView().findViewById<AppCompatButton>(R.id.optionalButton)!!.isEnabled = isEnable
        requireView().findViewById<AppCompatButton>(R.id.primaryButton)!!.isEnabled = isEnable
        requireView().findViewById<AppCompatButton>(R.id.additionalPrimaryButton)!!.isEnabled = isEnable
    }

    override fun openScanner(type: DocumentType) {
        // The result arrives in DocumentPickerResultCallback, or in documentPickerFailure if the
        // failure contract fires.
        documentPicker.launch(type)
    }

    override fun onPrimaryButtonClick(tag: String) {
        // Only a dialog whose primary button reports this exact tag opens the mail app; every
        // other tag is ignored.
        if (tag == "TAG_SHOW_VERIFICATION_EMAIL_RESENT") {
            activity?.openMailApp {
                showError(UserError(getString(R.string.error_no_email_app_found)))
            }
        }
    }

    override fun showError(error: UserError) {
        // Maintenance errors use the base class's handling; every other error is shown inline.
        if (error is MaintenanceUserError)
            super.showError(error)
        else {
            // Hides the primary button, subtitle, description and progress bar before the message
            // is written into noContentTextView.
            updateContentVisibility(showNoContent = true)
            requireView().findViewById<TextView>(R.id.noContentTextView)!!.text = error.message
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<ButtonsBinding>(
            inflater,
            R.layout.fragment_registration_finish,
            container,
            false
        )
        this.binding = binding
        return binding.root // returns the root view of ButtonsBinding instance
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference after the view is destroyed keeps the fragment from holding the
        // old view hierarchy while the fragment instance lives on.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // If the activity or its resources are missing, the elvis return leaves onPause without
        // changing the window background.
        activity?.window?.setBackgroundDrawable(
            ColorDrawable(activity?.resources?.getColor(R.color.white, null) ?: return)
        )
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        // Of the states listed here, only IdentityRequested acts on a description tap, opening the
        // help URL from the presenter's resource provider.
        requireView().findViewById<TextView>(R.id.description)!!.setThrottledClick {
            hideKeyboard()
            when (presenter.pendingResult) {
                is AccountPendingInfo -> {
                }
                is AccountPendingList -> {
                }
                is IdentityRequested -> {
                    presenter.router?.openExternalUrl(presenter.resourceProvider.getString(R.string.profile_help_url))
                }
                else -> {
                }
            }
        }
        // Every branch works on the presenter, whose receiver with() supplies; the branch is
        // chosen by pendingResult as it is at tap time.
        requireView().findViewById<AppCompatButton>(R.id.primaryButton)!!.setThrottledClick {
            hideKeyboard()
            with(presenter) {
                when (pendingResult) {
                    is Approval -> {
                        analyticsModule.trackWithIndex(R.string.on_boarding_tapped_dismiss_button, R.string.on_boarding_address_not_supported, analyticsModule.superProperties)
                        proceedAfterVerification(false)
                    }
                    is AccountPending -> {
                        proceedAfterVerification(false)
                    }
                    is Congratulations -> {
                        analyticsModule.trackTap(
                            R.string.portfolio_tapped_receive_crypto,
                            R.string.on_boarding_approved_page_title
                        )
                        // Congratulations opens the main screen on the deposit currency picker;
                        // this is the only primary-button navigation that passes true as the
                        // second argument.
                        router?.navigateTo(MainScreen(SelectTransferCurrencyScreen(TransferDirection.DEPOSIT)), true, null)
                    }
                    is Rejected -> {
                        proceedAfterVerification(false)
                    }
                    is ResubmitAddress -> {
                        // The explicit cast is needed because pendingResult is a property of
                        // another object, so the is-check in when does not smart-cast it.
                        router?.navigateTo(RegistrationAddressScreen.Resubmit((pendingResult as ResubmitAddress).message, false), false, null)
                    }
                    is ResubmitDocuments -> {
                        analyticsModule.trackTap(R.string.on_boarding_tapped_license_upload, R.string.on_boarding_resubmit_doc_title, null, null)
                        // Inside with(presenter), view resolves to the presenter's view rather
                        // than Fragment.getView(), since the android View type has no openScanner.
                        view.openScanner(DocumentType.LICENSE)
                    }
                    is IdentityRequested -> {
                        analyticsModule.trackTap(R.string.on_boarding_tapped_license_upload, R.string.on_boarding_verify_doc_title, null, null)
                        view.openScanner(DocumentType.LICENSE)
                    }
                    is AccountPendingInfo -> {
                        proceedAfterVerification(false)
                    }
                    is AccountPendingList -> {
                        analyticsModule.trackWithIndex(R.string.on_boarding_tapped_dismiss_button, R.string.on_boarding_pending_account_title, analyticsModule.superProperties)
                        proceedAfterVerification(false)
                    }
                    is VerifyEmail -> {
                        analyticsModule.trackTap(R.string.on_boarding_tapped_open_email_button, R.string.on_boarding_verify_email_page_title, null, null)
                        view.openMailApp()
                    }
                    is DocumentsReviewing -> proceedAfterVerification(false)
                    is AccountDuplicate -> {
                        analyticsModule.trackWithIndex(R.string.on_boarding_tapped_dismiss, R.string.on_boarding_pending_account_title, analyticsModule.superProperties)
                        proceedAfterVerification(false)
                    }
                    is EmailExpired -> {
                        analyticsModule.trackTap(R.string.on_boarding_tapped_open_email_button, R.string.on_boarding_email_expired_page_title, null, null)
                        view.openMailApp()
                    }
                    else -> {
                    }
                }
            }
        }

        // Only Congratulations reacts here: two analytics events are sent, then the main screen
        // opens on funding in the deposit direction.
        requireView().findViewById<AppCompatButton>(R.id.additionalPrimaryButton)!!.setThrottledClick {
            hideKeyboard()
            with(presenter) {
                when (pendingResult) {
                    is Congratulations -> {
                        analyticsModule.trackWithIndex(R.string.on_boarding_tapped_fund_now_button, R.string.on_boarding_approved_page_title, analyticsModule.superProperties)
                        analyticsModule.trackTap(R.string.portfolio_tapped_deposit_cash, R.string.on_boarding_approved_page_title, null, null)
                        router?.navigateTo(MainScreen(FundsScreen(TransferDirection.DEPOSIT)), true, null)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }

        // The three when blocks run one after another, except that Approval stops after the
        // second. Every state except VerifyEmail,
        // Approval and AccountPendingList reaches the last else and calls
        // proceedAfterVerification(false). This includes Congratulations and EmailExpired, after
        // they are tracked.
        requireView().findViewById<AppCompatButton>(R.id.secondaryButton)!!.setThrottledClick {
            hideKeyboard()
            with(presenter) {
                when (pendingResult) {
                    is Congratulations -> {
                        analyticsModule.trackTap(R.string.on_boarding_tapped_trade_later_button, R.string.on_boarding_approved_page_title, null, null)
                    }
                    is VerifyEmail -> {
                        // For VerifyEmail the secondary button asks the presenter to check the
                        // verification status before tracking the tap.
                        checkVerificationStatus()
                        analyticsModule.trackTap(R.string.on_boarding_tapped_resend_email_button, R.string.on_boarding_verify_email_page_title, null, null)
                    }
                    is EmailExpired -> {
                        analyticsModule.trackTap(R.string.on_boarding_tapped_trade_later_button, R.string.on_boarding_email_expired_page_title, null, null)
                    }
                    is AccountPendingList -> {
                        analyticsModule.trackTap(R.string.on_boarding_tapped_trade_later_button, R.string.on_boarding_pending_account_title, null, null)
                    }
                    else -> {
                    }
                }

                when (pendingResult) {
                    is Approval -> {
                        analyticsModule.trackTap(R.string.on_boarding_tapped_i_have_new_address_button, R.string.on_boarding_address_not_supported, null, null)
                        router?.navigateTo(RegistrationAddressScreen.Resubmit(null, false), false, null)
                        // Leaves the whole click lambda, so the third when is never reached for
                        // Approval.
                        return@setThrottledClick
                    }
                    else -> {
                    }
                }
                when(pendingResult){
                    is VerifyEmail -> {

                    }
                    is Approval -> {
                        analyticsModule.trackTap(R.string.on_boarding_tapped_contact_support, R.string.on_boarding_address_not_supported, null, null)
                        router?.navigateTo(RegistrationEmailScreen.Event(RegistrationAddressScreen.Submit(true)), false, null)
                    }
                    is AccountPendingList -> {
                        analyticsModule.trackTap(R.string.on_boarding_tapped_contact_support, R.string.on_boarding_pending_account_title, null, null)
                        router?.openExternalUrl(resourceProvider.getString(R.string.profile_help_url))
                    }
                    else -> {
                        proceedAfterVerification(false)
                    }
                }

            }
        }

        // The optional button reacts only in VerifyEmail (change email), EmailExpired (status
        // check) and Approval (proceed); other states ignore the tap.
        requireView().findViewById<AppCompatButton>(R.id.optionalButton)!!.setThrottledClick {
            hideKeyboard()
            with(presenter) {
                when (pendingResult) {
                    is VerifyEmail -> {
                        analyticsModule.trackTap(R.string.on_boarding_tapped_change_email_button, R.string.on_boarding_verify_email_page_title, null, null)
                        router?.navigateTo(ChangeEmailScreen(false), false, null)
                    }
                    is EmailExpired -> {
                        analyticsModule.trackWithIndex(R.string.on_boarding_tapped_resend_email_button, R.string.on_boarding_email_expired_page_title, analyticsModule.superProperties)
                        checkVerificationStatus()
                    }
                    is Approval -> {
                        analyticsModule.trackWithIndex(R.string.on_boarding_tapped_resend_email_button, R.string.on_boarding_tapped_notify_me, analyticsModule.superProperties)
                        proceedAfterVerification(false)
                    }
                    else -> { }
                }
            }
        }
    }


    override fun notifySuccessEmailResend() {
        // Shows the email-resent dialog with this fragment passed to AppUtils.
        AppUtils.showEmailResentDialog(this)
    }

}

/** The label (string resource) of a state's button. */
private val VerificationState.Action.actions: Int
    get() = when (this) {
        is VerificationState.Action.PrimaryAction -> text
        is VerificationState.Action.AdditionalPrimaryAction -> text
        is VerificationState.Action.SecondaryAction -> text
        is VerificationState.Action.OptionalAction -> text
        else -> 0
    }
