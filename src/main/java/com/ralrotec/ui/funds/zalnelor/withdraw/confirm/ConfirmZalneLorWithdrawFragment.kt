/*
 * Shows the confirmation step of a crypto withdrawal and wires its buttons to the presenter. The
 * presenter is built from the "screen" argument and pushes state back through setState,
 * showLoadingIndicator and showError. The confirm button validates the one-time code, builds the
 * request, sends it and reports the result to the presenter. The resend button asks for a new code
 * with the presenter's current OTP status. Both flows go through presenter.addDisposable, so their
 * lifetime follows the presenter.
 */
package com.ralrotec.ui.funds.zalnelor.withdraw.confirm

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.funds.confirm2.ActionRunnable
import androidx.core.content.res.ResourcesCompat
import cp.ConfirmWithdrawFragmentBase
import validation.isSixDigitCode
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.ralrotec.R
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.data.network.data.otp.codeNeeded
import com.ralrotec.data.network.data.otp.resendAvailable
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.error.MaintenanceUserError
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.funds.confirm.setUpCodePasteButton
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.utils.hideSoftKeyboard
import com.ralrotec.utils.setThrottledClick
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_confirm_crypto_transfer_withdraw.*
import com.ralrotec.ui.funds.buildClickableText
import otp.requestOtpCode
import evmebex.ConfirmZalneLorWithdrawPresenter
import evmebex.ConfirmZalneLorWithdrawView

/**
 * Confirm withdraw fragment for crypto transfers.
 */
class ConfirmZalneLorWithdrawFragment : ConfirmWithdrawFragmentBase(), ConfirmZalneLorWithdrawView {

    /**
     * Throws if the "screen" argument is absent or not a ConfirmZalneLorWithdrawScreen. The
     * factory must be injected before first access.
     */
    val initialPresenter: ConfirmZalneLorWithdrawPresenter by lazy {
        factory.create((arguments?.get("screen") as? ConfirmZalneLorWithdrawScreen)!!)
    }

    @Inject
    lateinit var factory: ConfirmZalneLorWithdrawPresenter.PresenterFactory

    @InjectPresenter(type = PresenterType.WEAK)
    lateinit var presenter: ConfirmZalneLorWithdrawPresenter

    /**
     * Moxy calls this to obtain the presenter; it returns the lazily built instance above.
     */
    @ProvidePresenter(type = PresenterType.WEAK)
    fun buildPresenter(): ConfirmZalneLorWithdrawPresenter {
        return initialPresenter
    }

    /**
     * Fills the summary from the screen's request. Amount shows quantity then symbol, e.g. "0.5
     * BTC". Code input and resend button visibility follow the OTP status type.
     */
    override fun setState(screen: ConfirmZalneLorWithdrawScreen, type: OtpStatus.Type?) {
        val address = screen.request.externalAddress
        val amount = "${screen.request.quantity} ${screen.symbol}"

        // The tag row is shown only when the request carries a destination tag.
        fragmentConfirmZalneLorWithdrawTagContent.visibility =
            if (screen.request.destinationTag != null) View.VISIBLE else View.GONE
        fragmentConfirmZalneLorWithdrawTagValue.text = screen.request.destinationTag
        fragmentConfirmZalneLorWithdrawToValue.text = address
        fragmentConfirmZalneLorWithdrawAmountValue.text = amount
        fragmentConfirmZalneLorWithdrawCodeInputGroup.visibility =
            if (type.codeNeeded) View.VISIBLE else View.GONE

        fragmentConfirmZalneLorWithdrawResendCodeBtn.visibility =
            if (type.resendAvailable) View.VISIBLE else View.GONE
    }

    /**
     * Disabling both buttons while loading blocks a second submit or resend during a request.
     */
    override fun showLoadingIndicator(isShow: Boolean) {
        fragmentConfirmZalneLorWithdrawResendCodeBtn.isEnabled = !isShow
        fragmentConfirmZalneLorWithdrawConfirmBtn.isEnabled = !isShow
        fragmentConfirmZalneLorWithdrawProgressBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Both branches delegate to the base class; only non-maintenance errors first close the
     * keyboard opened by the code input.
     */
    override fun showError(error: UserError) {
        if (error is MaintenanceUserError) {
            super.showError(error)
        } else {
            fragmentConfirmZalneLorWithdrawCodeInput.hideSoftKeyboard()
            super.showError(error)
        }
    }

    override fun showResendCodeSuccess(message: String) {
        DefaultSimpleDialog.showMessage(childFragmentManager, DialogType.SUCCESS, message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_confirm_crypto_transfer_withdraw, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * After 240 ms, assigns the code input's current text back to it. The ?. call skips this if
     * the view is gone by then.
     */
    override fun onResume() {
        super.onResume()

        handler.postDelayed({
            fragmentConfirmZalneLorWithdrawCodeInput?.run {
                text = text
            }
        }, 240L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentConfirmZalneLorWithdrawConfirmBtn.setThrottledClick {
            val code = fragmentConfirmZalneLorWithdrawCodeInput.text.toString()

            // With a code required, input such as "12345" fails isSixDigitCode and the click does
            // nothing. Without a code requirement, any text, even empty, proceeds.
            if (!presenter.otpStatusType.codeNeeded || code.isSixDigitCode()) {
                // createWithdrawRequest runs inside fromCallable, so it only runs on subscription
                // and its exceptions reach onError. The send result is observed on the main thread
                // before the success or error callback.
                presenter.addDisposable(
                    Single.fromCallable { presenter.createWithdrawRequest(code) }
                        .flatMap { presenter.sendWithdrawRequest(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { presenter.viewState.showLoadingIndicator(true) }
                        .doFinally(ActionRunnable(presenter, 1))
                        .subscribe({ presenter.onWithdrawSuccess(it) }, { presenter.onError(it) })
                )
            }
        }

        fragmentConfirmZalneLorWithdrawResendCodeBtn.setThrottledClick {
            val interactor = presenter.interactor
            // Uses the presenter's current OTP status and no extra argument. The indicator is
            // turned off in doFinally, so it clears on success and on error.
            presenter.addDisposable(
                requestOtpCode(interactor.securityRepository, interactor.resendMessages, presenter.otpStatusType, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { presenter.viewState.showLoadingIndicator(true) }
                    .doFinally { presenter.viewState.showLoadingIndicator(false) }
                    .subscribe({ presenter.onCodeResent(it) }, { presenter.onError(it) })
            )
        }

        fragmentConfirmZalneLorWithdrawCodeInput.setUpCodePasteButton()

        // LinkMovementMethod is needed for the clickable span in the agreement text to react to
        // taps.
        fragmentConfirmZalneLorWithdrawUserAgreement.movementMethod =
            LinkMovementMethod.getInstance()
        fragmentConfirmZalneLorWithdrawUserAgreement.text = buildClickableText(
            getString(R.string.confirm_crypto_withdraw_user_agreement_description),
            getString(R.string.user_agreement_link_text),
            ResourcesCompat.getColor(resources, R.color.colorPrimaryAction, null)
        ) {
            // router is nullable, so the tap is ignored when no router is attached.
            presenter.router?.openExternalUrl(presenter.resourceProvider.getString(R.string.user_agreement_url))
        }
    }
}
