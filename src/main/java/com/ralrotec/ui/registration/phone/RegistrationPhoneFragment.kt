/*
 * Registration step where the user enters a phone number through a country code picker. Continue
 * splits the picker's full number into country code and local number. It then requests a code
 * through the presenter's phone repository, showing a loading state while the call runs. The
 * presenter is built lazily from the RegistrationPhoneScreen passed in the arguments under
 * KEY_SCREEN. The soft keyboard is opened when the view is created and again shortly after each
 * resume, and the pending open is cancelled on pause.
 */
package com.ralrotec.ui.registration.phone

import extensions.hideKeyboard
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.ralrotec.R
import com.ralrotec.data.network.data.Phone
import com.ralrotec.utils.hideSoftKeyboard
import com.ralrotec.utils.setThrottledClick
import com.ralrotec.utils.showSoftKeyboard
import app.databinding.CountryCodeBindingBase
import app.base.Injectable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_registration_phone.*
import app.registration.state.RegistrationPhoneFragmentHiltBase
import app.registration.phone.RegistrationPhonePresenter
import app.registration.phone.RegistrationPhoneView
import app.shared.SharedHelpers.Companion.handleBack

class RegistrationPhoneFragment : RegistrationPhoneFragmentHiltBase(),
        RegistrationPhoneView,
        Injectable {

    // region Presenter
    @Inject
    lateinit var presenterFactory: RegistrationPhonePresenter.RegistrationPhonePresenterFactory

    lateinit var presenter: RegistrationPhonePresenter

    /** The presenter the Moxy binder (RegistrationPhonePresenterBinder) hands to the view. */
    @JvmField val presenterDelegate = lazy { initialPresenter }

    val initialPresenter by lazy {
        // Throws if the arguments lack a RegistrationPhoneScreen under KEY_SCREEN, since the
        // failed cast yields null before !!.
        presenterFactory.create((arguments?.get(KEY_SCREEN) as? RegistrationPhoneScreen)!!)
    }
    // endregion

    private var binding: CountryCodeBindingBase? = null

    /**
     * Posted with a delay in onResume and removed in onPause, so the same instance must be used
     * for both.
     */
    private val showKeyboardRunnable = Runnable { showSoftKeyboard(phoneEditText) }

    override fun showSubtitle(@StringRes titleRes: Int) {
        fragmentRegistrationPhoneSubTitle.setText(titleRes)
    }

    override fun showLoadingIndicator(isLoading: Boolean) {
        // While loading, the progress bar replaces the continue button; INVISIBLE keeps the
        // button's layout space.
        progressBar.visibility = when (isLoading) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
        continueButton.visibility =
                when (isLoading) {
                    true -> View.INVISIBLE
                    false -> View.VISIBLE
                }
    }

    override fun onBackPressed(): Boolean {
        // Always consumes back; the router check skips navigation when there is none.
        presenter.router?.let { handleBack(it, presenter.screen.forcedToStep) }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logs the screen view before the layout is inflated.
        component.trackScreen(R.string.on_boarding_page_3_page_title, component.superProperties)
        binding = CountryCodeBindingBase.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Drops the binding so it does not outlive the destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Cancels a keyboard open still waiting from onResume before hiding the keyboard.
        handler.removeCallbacks(showKeyboardRunnable)
        hideSoftKeyboard(phoneEditText)
    }

    override fun onResume() {
        super.onResume()
        // Opens the keyboard 240 ms after resume rather than at once.
        handler.postDelayed(showKeyboardRunnable, 240L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        continueButton.setThrottledClick {
            // removePrefix strips the code only when the full number starts with it:
            // "4915112345678" with code "49" gives "15112345678"; otherwise the number is sent
            // unchanged.
            val phoneNumber =
                    countryCodePicker.fullNumber
            val countryCode =
                    countryCodePicker.selectedCountryCode

            // Strip the country code from the full number, since they are entered separately
            val strippedNumber = phoneNumber.removePrefix(countryCode)

            // Analytics
            component.trackTap(
                R.string.on_boarding_tapped_continue_button,
                R.string.on_boarding_page_3_page_title,
                null, null
            )
            hideKeyboard()

            // Verify the phone number
            val selectedCountryCode = countryCodePicker.selectedCountryCode
            // The request runs on the io scheduler and results arrive on the main thread.
            // doFinally hides the loading state after success, error or disposal. toInt throws if
            // the selected code is not numeric.
            presenter.addDisposable(
                presenter.phoneRepository.api
                    .requestCode(Phone(selectedCountryCode.toInt(), strippedNumber))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { presenter.targetView.showLoadingIndicator(true) }
                    .doFinally { presenter.targetView.showLoadingIndicator(false) }
                    .subscribe(
                        { presenter.onPhoneVerified(selectedCountryCode, strippedNumber, it) },
                        { presenter.handleError(it) }
                    )
            )
        }

        countryCodePicker.let { picker ->
            picker.registerCarrierNumberEditText(phoneEditText)
            // Continue is enabled only while the picker reports a valid number.
            picker.setPhoneNumberValidityChangeListener { isValidNumber ->
                view.requestFocus()
                continueButton.isEnabled = isValidNumber
            }
        }
        showSoftKeyboard(phoneEditText)
    }

    companion object {
        /**
         * Argument key read when creating the presenter.
         */
        const val KEY_SCREEN = "screen"
    }
}

/**
 * File-level wrapper over the EditText extension; it is used by onPause and the keyboard runnable.
 */
private fun hideSoftKeyboard(editText: android.widget.EditText) = editText.hideSoftKeyboard()
private fun showSoftKeyboard(editText: android.widget.EditText) = editText.showSoftKeyboard()
