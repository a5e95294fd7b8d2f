/*
 * Verifies a phone number with a six-digit code. The subtitle shows the screen's country code and
 * number, continue sends the code through the repository's API and saves the result, and resend
 * asks the API for a new code. Both requests run on the io scheduler, deliver on the main thread,
 * are bracketed by the presenter's onRequestStarted and onRequestFinished, and are handed to the
 * presenter through addDisposable. The keyboard is hidden on pause and shown again 240 ms after
 * resume. A global-layout listener feeds keyboard visibility to the presenter and is removed in
 * onDestroyView.
 */
package com.ralrotec.ui.registration.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.ralrotec.R
import com.ralrotec.ui.funds.confirm.setUpCodePasteButton
import com.ralrotec.utils.addKeyboardVisibilityListener
import com.ralrotec.utils.addPaddedClickableView
import com.ralrotec.utils.hideKeyboard
import com.ralrotec.utils.hideSoftKeyboard
import com.ralrotec.utils.addAfterTextChangedListener
import com.ralrotec.utils.showSoftKeyboard
import app.databinding.PinEntryBinding
import display.DisplayUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import validation.isSixDigitCode
import verify.VerifyPresenter
import verify.VerifyView
import registration.verify.RegistrationVerifyFragmentBase
import javax.inject.Inject

/**
 * Page to Verify Phone number
 */
class RegistrationVerifyFragment : RegistrationVerifyFragmentBase(), VerifyView {

    @Inject
    lateinit var factory: VerifyPresenter.VerifyPresenterFactory
    lateinit var presenter: VerifyPresenter
    val initialPresenter by lazy {
        // The !! throws unless the "screen" argument is a RegistrationVerifyScreen; the factory
        // runs once, on first access.
        factory.create(
            (arguments?.get("screen") as? RegistrationVerifyScreen)!!
        )
    }

    /**
     * Kept so onDestroyView can unregister the same listener; stays null if onViewCreated never
     * ran.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * While loading, both buttons are hidden, so neither request can be tapped again until loading
     * ends.
     */
    override fun showLoading(isLoading: Boolean) {
        binding!!.progressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        binding!!.continueButton.visibility = if (!isLoading) View.VISIBLE else View.INVISIBLE
        binding!!.resendCodeButton.visibility = if (!isLoading) View.VISIBLE else View.INVISIBLE

        if (isLoading) {
            activity?.hideKeyboard()
        }
    }

    private var binding: PinEntryBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Set up analytics
        component.trackScreenView(R.string.on_boarding_page_4_page_title, component.currentSource())
        binding = PinEntryBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear the layout listener
        layoutListener?.let { listener ->
            binding!!.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }

        binding = null
    }

    override fun onPause() {
        super.onPause()
        binding!!.codeEditText.hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // The ?. calls make the delayed action do nothing if the view was destroyed before the 240
        // ms elapsed.
        handler.postDelayed(
            { binding?.codeEditText?.showSoftKeyboard() }, 240
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Plain string concatenation with no separator, e.g. "+1" and "555" give "+1555".
        binding!!.passwordSubTitle.text =
            getString(
                R.string.registration_phone_verify_description,
                presenter.screen.countryCode + presenter.screen.number
            )
        binding!!.continueButton.addPaddedClickableView(custom = true) {
            hideKeyboard()
            // flatMapCompletable makes onCodeVerified fire only after saveVerification completes;
            // an error from either verifyCode or saving goes to onVerifyError, and doFinally runs
            // after success, error or disposal.
            val verifyPresenter = presenter
            val code = binding!!.codeEditText.text.toString()
            val repository = verifyPresenter.repository
            val phoneId = verifyPresenter.screen.phoneId
            // Sends the entered code for the phone and reports the result back to the presenter
            verifyPresenter.addDisposable(
                repository.api.verifyCode(code, phoneId)
                    .flatMapCompletable { repository.saveVerification(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { verifyPresenter.onRequestStarted() }
                    .doFinally { verifyPresenter.onRequestFinished() }
                    .subscribe({ verifyPresenter.onCodeVerified() }, { verifyPresenter.onVerifyError(it) })
            )
        }
        binding!!.codeEditText.setUpCodePasteButton()
        binding!!.resendCodeButton.addPaddedClickableView(custom = true) {
            component.trackTap(
                R.string.on_boarding_tapped_resend_verification_button,
                R.string.on_boarding_page_4_page_title,
                null,
                null
            )
            hideKeyboard()
            // The success callback is empty, so a resend changes the screen only through loading
            // state or onResendError.
            val verifyPresenter = presenter
            val repository = verifyPresenter.repository
            val countryCode = verifyPresenter.screen.countryCode
            val number = verifyPresenter.screen.number
            // Requests a new verification code for the phone number
            verifyPresenter.addDisposable(
                repository.api.resendCode(countryCode, number)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { verifyPresenter.onRequestStarted() }
                    .doFinally { verifyPresenter.onRequestFinished() }
                    .subscribe({}, { verifyPresenter.onResendError(it) })
            )
        }
        // Continue is enabled only while isSixDigitCode accepts the current text.
        binding!!.codeEditText.addAfterTextChangedListener { inputText ->
            binding!!.continueButton.isEnabled = inputText.isSixDigitCode()
        }
        // Falls back to a height of 0 when the fragment has no activity.
        presenter.keyboardHelper.setScreenHeight(activity?.let { DisplayUtils.getScreenHeight(it) } ?: 0)
        binding!!.rootLayout.also {
            // The listener returned here is the one onDestroyView removes.
            layoutListener =
                it.addKeyboardVisibilityListener(presenter.keyboardVisibilityListener)
        }
    }

    private companion object {
        const val DEFAULT_INDEX = 0
    }
}
