/*
 * Lets the user enter a phone number and request an SMS code for it. The country picker is bound
 * to the phone field, and its validity callback enables or disables the continue button. On
 * continue, the local number is split off the full number and sent with the numeric country code
 * to requestCode. The loading indicator shows while the request runs, and the presenter gets the
 * response or the error. The screen arguments are read in onCreate, and the binding exists only
 * between onCreateView and onDestroyView.
 */
package com.ralrotec.ui.smsverify.phone

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrotec.R
import com.ralrotec.data.network.data.Phone
import com.ralrotec.utils.setThrottledClick
import com.ralrotec.utils.showSoftKeyboard
import app.databinding.CountryCodeBindingBase
import extensions.hideKeyboard
import app.base.Injectable
import javax.inject.Inject
import verifyphone.VerifyPhoneFragmentBase
import sms.verify.VerifyPhonePresenter
import sms.verify.VerifyPhoneView

class VerifyPhoneFragment :
    VerifyPhoneFragmentBase(), VerifyPhoneView, Injectable {
    @Inject
    lateinit var factory: VerifyPhonePresenter.Factory

    lateinit var screen: VerifyPhoneScreen

    lateinit var presenter: VerifyPhonePresenter

    /**
     * Needs both the injected factory and the screen set in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @JvmField val initialPresenter: Lazy<VerifyPhonePresenter> = lazy { factory.create(screen) }

    private var binding: CountryCodeBindingBase? = null

    /** From VerifyPhoneScreen.backButtonEnabled: without it the toolbar shows no back arrow. */
    var backEnabled = true

    /**
     * Returns true on every path. When the flow is inactive or the navigator is null, the press is
     * consumed with no navigation.
     */
    override fun onBackPressed(): Boolean {
        if (presenter.flow.isActive()) {
            presenter.navigator?.navigateTo(presenter.flow.currentStep(), false, null)
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The argument must be a VerifyPhoneScreen. A missing argument or any other type fails the
        // fragment's creation.
        val screen = arguments?.get("screen") as? VerifyPhoneScreen
            ?: throw RuntimeException("Screen data not passed")
        this.screen = screen
        backEnabled = screen.backButtonEnabled
        // The screen and backEnabled are set before the superclass onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View {
        component.trackScreen(R.string.on_boarding_page_3_page_title, component.superProperties)
        // attachToParent is false because the fragment manager attaches the returned view itself.
        binding = CountryCodeBindingBase.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Every later binding!! throws until onCreateView inflates a new binding.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        if (!backEnabled) binding!!.toolbar.navigationIcon = null

        binding!!.continueButton.setThrottledClick { onButtonClicked() }

        // After registration, fullNumber and the validity callback both come from what is typed
        // into the phone field.
        binding!!.countryCodePicker.registerCarrierNumberEditText(binding!!.phone)
        binding!!.countryCodePicker.setPhoneNumberValidityChangeListener { isValidNumber ->
            binding!!.continueButton.isEnabled = isValidNumber
        }
        binding!!.phone.showSoftKeyboard()
    }

    /** The continue click (also the binding dispatchers' case): requests the SMS code for the number entered. */
    fun onButtonClicked() {
            val phoneNumber = binding!!.countryCodePicker.fullNumber
            val selectedCountryCode = binding!!.countryCodePicker.selectedCountryCode
            // With fullNumber "4915112345678" and code "49", phone becomes "15112345678". If the
            // prefix doesn't match, the full number is kept unchanged.
            val phone = phoneNumber.removePrefix(selectedCountryCode)

            component.trackTap(
                R.string.on_boarding_tapped_continue_button,
                R.string.on_boarding_page_3_page_title,
                null, null
            )
            hideKeyboard()
            // toInt throws NumberFormatException if the selected code isn't all digits.
            val countryCode = binding!!.countryCodePicker.selectedCountryCode
            val phoneRepository = presenter.phoneRepository
            // The request runs on the io scheduler and reports back on the main thread.
            // showLoading runs at subscription on the clicking thread. doFinally hides the loader
            // after either success or error.
            presenter.addDisposable(
                phoneRepository.service.requestCode(Phone(countryCode.toInt(), phone))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { presenter.showLoading() }
                    .doFinally { presenter.hideLoading() }
                    .subscribe({ response -> presenter.onCodeRequested(countryCode, phone, response) }, { presenter.onError(it) })
            )
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout, so nothing shifts while
     * loading.
     */
    override fun showLoadingIndicator(loading: Boolean) {
        binding!!.progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        binding!!.continueButton.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    override fun showSubtitle(subtitleResId: Int) {
        binding!!.countrySelection.setText(subtitleResId)
    }

    companion object {
        /** The screen's first state number (the binding dispatchers' continue case reads it). */
        const val INITIAL_STATE = 0
    }
}
