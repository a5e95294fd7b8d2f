/*
 * Shows a confirmation step for a USD bank deposit or withdrawal, optionally asks for a six-digit
 * code, and then submits the transfer. setState fills the title, direction word, account, amount
 * and agreement link from a ConfirmFundsScreen, and decides whether the code input and resend
 * button appear. onViewCreated wires the confirm button to build and send a deposit or withdrawal
 * request through the presenter's repositories, and wires the resend button to request a new code.
 * Both network calls call setWaiting(true) on subscribe and setWaiting(false) when they finish,
 * and send failures to handleError.
 */
package com.ralrotec.ui.funds.confirm

import com.ralrotec.data.network.data.DepositCashRequest
import com.ralrotec.data.network.data.WithdrawCashRequest
import app.funds.confirm.TransferDirectionUtils
import util.Preconditions

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alimuzaffar.lib.pin.PinEntryEditText
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.data.network.data.otp.resendAvailable
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.error.MaintenanceUserError
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.utils.setThrottledClick
import com.ralrotec.utils.hideSoftKeyboard

import com.ralrotec.ui.funds.clearSmsCode
import com.ralrotec.ui.funds.extractCodeIfNeeded

import app.funds.confirm2.ConfirmFundsPresenter
import app.funds.confirm2.ConfirmFundsView

import extensions.logClick


import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.fragment_confirm_funds.*

import com.ralrotec.ui.funds.buildClickableText

import app.funds.confirm.ConfirmFundsFragmentBase

import ui.ColorStyle

import validation.isSixDigitCode

class ConfirmFundsFragment : ConfirmFundsFragmentBase(), ConfirmFundsView {

    /**
     * Must be assigned before initialPresenter is first read, or reading the lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var factory: ConfirmFundsPresenter.Factory

    /**
     * Read by the confirm, resend and agreement-link handlers, so it must be assigned before the
     * user can tap anything.
     */
    lateinit var presenter: ConfirmFundsPresenter

    /**
     * Created once, on first access, from the "screen" argument. The !! throws
     * NullPointerException when arguments are missing or "screen" does not hold a
     * ConfirmFundsScreen.
     */
    val initialPresenter by lazy {
        factory.create((arguments?.get("screen") as? ConfirmFundsScreen)!!)
    }

    /**
     * The OTP type may be null. TransferDirectionUtils.isCodeNeeded decides from it and the
     * direction whether the code input is shown.
     */
    override fun setState(screen: ConfirmFundsScreen, type: OtpStatus.Type?) {
        // The currency passed into the title template is always the literal "USD", whatever the
        // screen's asset fields hold.
        fragmentConfirmFundsTitle.text =
            getString(
                when (screen.direction) {
                    TransferDirection.DEPOSIT -> R.string.receive_fiat_sign_template
                    TransferDirection.WITHDRAW -> R.string.send_fiat_sign_template
                },
                "USD"
            )

        // The direction word is relative to the bank account: withdrawals go "to" it, deposits
        // come "from" it.
        fragmentConfirmFundsTitleDirection.setText(
            when (screen.direction) {
                TransferDirection.WITHDRAW -> R.string.direction_to
                TransferDirection.DEPOSIT -> R.string.direction_from
            }
        )
        fragmentConfirmFundsBankAccount.text = screen.bankAccount.displayName
        fragmentConfirmFundsAmountValue.text =
            "${Preconditions.formatNumber(screen.amount)} USD"
        setUpUserAgreementText(screen.direction)

        if (TransferDirectionUtils.isCodeNeeded(screen.direction, type)) {
            fragmentConfirmFundsCodeInput.visibility = View.VISIBLE
            fragmentConfirmFundsResendCodeBtn.visibility =
                if (type.resendAvailable) View.VISIBLE else View.GONE
        } else {
            fragmentConfirmFundsCodeInput.visibility = View.GONE
            fragmentConfirmFundsResendCodeBtn.visibility = View.GONE
        }
    }

    private fun setUpUserAgreementText(transferDirection: TransferDirection) {
        // Without LinkMovementMethod, the clickable span built below would render but would not
        // receive taps.
        fragmentConfirmFundsUserAgreement.movementMethod = LinkMovementMethod.getInstance()
        val agreementDescriptionResId = when (transferDirection) {
            TransferDirection.WITHDRAW -> R.string.confirm_crypto_withdraw_user_agreement_description
            TransferDirection.DEPOSIT -> R.string.deposit_user_agreement_description
        }
        // Tapping the link text opens the user agreement URL through the presenter's router. If
        // router is null, the safe call makes the tap do nothing.
        fragmentConfirmFundsUserAgreement.text = buildClickableText(
            getString(agreementDescriptionResId),
            getString(R.string.user_agreement_link_text),
            resources.getColor(R.color.colorPrimaryAction, null)
        ) {
            with(presenter) {
                router?.openExternalUrl(resourceProvider.getString(R.string.user_agreement_url))
            }
        }
    }

    /**
     * Maintenance errors go straight to the base handler. All other errors first hide the keyboard
     * opened for the code input.
     */
    override fun showError(error: UserError) {
        when (error) {
            is MaintenanceUserError -> super.showError(error)
            else -> {
                fragmentConfirmFundsCodeInput.hideSoftKeyboard()
                super.showError(error)
            }
        }
    }

    override fun showResendCodeSuccess(message: String) {
        DefaultSimpleDialog.showMessage(childFragmentManager, DialogType.SUCCESS, message)
    }

    override fun showWaiting(waiting: Boolean) {
        loadingState = if (waiting) ColorStyle.RoyalBlueStyle.INSTANCE else ColorStyle.WhiteStyle.INSTANCE
        // Disabling both buttons while waiting blocks a second submit or resend while a request is
        // still running.
        fragmentConfirmFundsConfirmBtn.isEnabled = !waiting
        fragmentConfirmFundsResendCodeBtn.isEnabled = !waiting
        fragmentConfirmFundsProgressBar.visibility = if (waiting) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_confirm_funds, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After logging the click, nothing is sent unless the presenter is not waiting and either
        // no code is needed or the input is a six-digit code. For example, a withdrawal that needs
        // a code with "12345" entered is ignored.
        fragmentConfirmFundsConfirmBtn.setThrottledClick {
            logClick()
            with(presenter) {
                val code = fragmentConfirmFundsCodeInput.text.toString()
                if (!waiting && (!TransferDirectionUtils.isCodeNeeded(screen.direction, otpStatus) || code.isSixDigitCode())) {
                    // The amount is reported as both the value and the revenue dimension for the
                    // milestone event.
                    val params = HashMap<AnalyticsDimension, Any>()
                    params[AnalyticsDimension.CURRENCYSYMBOL] = "USD"
                    params[AnalyticsDimension.CURRENCY] = "USD"
                    params[AnalyticsDimension.VALUE] = screen.amount
                    params[AnalyticsDimension.APPSFLYERREVENUE] = screen.amount
                    when (screen.direction) {
                        TransferDirection.DEPOSIT ->
                            analyticsModule.trackTap(
                                R.string.milestones_submitted_deposit,
                                R.string.milestones_category,
                                null,
                                params
                            )

                        TransferDirection.WITHDRAW ->
                            analyticsModule.trackTap(
                                R.string.milestones_submitted_withdrawal,
                                R.string.milestones_category,
                                null,
                                params
                            )
                    }

                    val direction = screen.direction
                    val bankAccountId = screen.bankAccount.id
                    val amount = screen.amount
                    val request = when (direction) {
                        TransferDirection.DEPOSIT -> {
                            val fundsApi = withdrawalViewModel.bankRepository.apiFunding
                            // fromCallable builds the request only on subscription. A deposit
                            // request carries just the amount, while a withdrawal also carries the
                            // entered code.
                            Single.fromCallable { DepositCashRequest(amount) }
                                .flatMap { fundsApi.createDeposit(bankAccountId, it) }
                        }

                        TransferDirection.WITHDRAW -> {
                            val fundsApi = withdrawalViewModel.bankRepository.apiFunding
                            Single.fromCallable { WithdrawCashRequest(amount, code) }
                                .flatMap { fundsApi.createWithdrawal(bankAccountId, it) }
                        }
                    }
                    // Results come back on the main thread. Success goes to onTransferConfirmed,
                    // and any error goes to handleError. The disposable is handed to the presenter
                    // through addDisposable.
                    addDisposable(
                        request
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { setWaiting(true) }
                            .doFinally { setWaiting(false) }
                            .subscribe({ onTransferConfirmed(it) }, { handleError(it) })
                    )
                }
            }
        }

        // Tapping the code field pastes a code taken from the context, if one is available.
        fragmentConfirmFundsCodeInput.setUpCodePasteButton()

        fragmentConfirmFundsResendCodeBtn.setThrottledClick {
            with(presenter) {
                // Asking for the OTP token sends the user a new code.
                addDisposable(
                    withdrawalViewModel.paymentRepository.api.getOtpToken()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { setWaiting(true) }
                        .doFinally { setWaiting(false) }
                        .subscribe({ onCodeResent() }, { handleError(it) })
                )
            }
        }
    }
}

/**
 * Fills the field only when the extracted code is non-blank and made only of digits. It then calls
 * clearSmsCode so the same code is not offered again.
 */
fun PinEntryEditText.setUpCodePasteButton() {
    setThrottledClick {
        val smsCode = context.extractCodeIfNeeded()
        if (!smsCode.isNullOrBlank() && TextUtils.isDigitsOnly(smsCode)) {
            setText(smsCode)
            context.clearSmsCode("", "")
            // Moves the cursor to the end of the pasted code, or to 0 when the text is null.
            setSelection(text?.length ?: 0)
        }
    }
}
