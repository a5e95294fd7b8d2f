/*
 * Lets the user enter the SMS code sent to the presenter's phone. Continue is enabled only for a
 * six-digit code. Continue verifies the code against the phone id, and a successful result is
 * stored before the presenter is told. Resend asks for a new code and reports only errors. The
 * keyboard is hidden on pause and shown 240 ms after resume. A global layout listener feeds
 * keyboard visibility to the presenter and is removed before the binding is cleared.
 */
package com.ralrotec.ui.smsverify.verify

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Observer
import com.ralrotec.R
import com.ralrotec.utils.addKeyboardVisibilityListener
import com.ralrotec.utils.setThrottledClick
import com.ralrotec.utils.hideKeyboard
import com.ralrotec.utils.hideSoftKeyboard
import com.ralrotec.utils.addAfterTextChangedListener
import com.ralrotec.utils.showSoftKeyboard
import app.databinding.PinEntryBinding
import javax.inject.Inject
import smsbase.SmsVerifyFragmentBase
import smscode.SmsVerifyPresenter
import smscode.SmsVerifyView
import systemui.SystemUi
import validation.isSixDigitCode

class SmsVerifyFragment : SmsVerifyFragmentBase(), SmsVerifyView {
    @Inject
    lateinit var factory: SmsVerifyPresenter.Factory

    lateinit var presenter: SmsVerifyPresenter

    val initialPresenter: SmsVerifyPresenter by lazy {
        // A missing "screen" argument, or one that isn't an SmsVerifyScreen, throws
        // NullPointerException on first access through the !!.
        factory.create((arguments?.get("screen") as? SmsVerifyScreen)!!)
    }

    @JvmField var binding: PinEntryBinding? = null

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View {
        component.trackScreen(R.string.on_boarding_page_4_page_title, component.superProperties)
        binding = PinEntryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Must run before binding is nulled, because removing the listener needs the root layout's
        // view tree observer.
        layoutListener?.let {
            binding!!.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding!!.codeEditText.hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // The safe call covers a view destroyed before the 240 ms delay ends; then nothing is
        // shown.
        handler.postDelayed({
            binding?.codeEditText?.showSoftKeyboard()
        }, 240L)
    }

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Both action buttons are swapped for the progress bar, and starting a load also closes the
     * keyboard.
     */
    override fun showLoadingIndicator(loading: Boolean) {
        binding!!.progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        binding!!.continueButton.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        binding!!.resendCodeButton.visibility = if (loading) View.INVISIBLE else View.VISIBLE

        if (loading) {
            activity?.hideKeyboard()
        }
    }

    override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.codeEditText.hideSoftKeyboard()

        binding!!.passwordSubTitle.text =
            getString(R.string.registration_phone_verify_description, presenter.phone.countryCode + presenter.phone.number)

        binding!!.continueButton.setThrottledClick {
            hideKeyboard()
            val code = binding!!.codeEditText.text.toString()
            val smsRepository = presenter.smsRepository
            val phoneId = presenter.phone.phoneId
            // doOnSuccess comes before subscribeOn, so storeVerification runs on the io thread and
            // finishes before onCodeVerified runs on the main thread.
            presenter.addDisposable(
                smsRepository.service.verifyCode(code, phoneId)
                    .doOnSuccess { smsRepository.storeVerification(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { presenter.showLoading() }
                    .doFinally { presenter.hideLoading() }
                    .subscribe({ presenter.onCodeVerified() }, { presenter.onError(it) })
            )
        }

        binding!!.resendCodeButton.setThrottledClick {
            component.trackTap(
                R.string.on_boarding_tapped_resend_verification_button,
                R.string.on_boarding_page_4_page_title,
                null, null
            )
            hideKeyboard()
            val smsRepository = presenter.smsRepository
            val countryCode = presenter.phone.countryCode
            val number = presenter.phone.number
            // A successful resend does nothing visible beyond clearing the loader. Only failures
            // reach presenter.onError.
            presenter.addDisposable(
                smsRepository.service.resendCode(countryCode, number)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { presenter.showLoading() }
                    .doFinally { presenter.hideLoading() }
                    .subscribe({ }, { presenter.onError(it) })
            )
        }

        // The button state changes only after the text changes. Its state before the first edit
        // comes from the layout.
        binding!!.codeEditText.addAfterTextChangedListener { value ->
            binding!!.continueButton.isEnabled = value.isSixDigitCode()
        }

        // The offset falls back to 0 when the fragment has no activity.
        presenter.layoutState.setWindowOffset(activity?.let { SystemUi.getWindowOffset(it) } ?: 0)

        // The returned listener is kept so onDestroyView can unregister it.
        layoutListener = binding!!.rootLayout.addKeyboardVisibilityListener(
            presenter.keyboardVisibilityCallback
        )

        presenter.layoutState.pageLiveData.observe(viewLifecycleOwner, Observer { })
    }

    companion object {
        /** The screen's first state number (the page-height observer's case reads it). */
        const val DEFAULT_VALUE = 0
    }
}
