/*
 * Collects a nine-digit SSN during registration. onCreateView inflates the layout, then
 * onViewCreated wires the toolbar back, the confirm button and a text watcher that rejects a fixed
 * list of repeated and sequential numbers. Confirm passes the typed text to the presenter's
 * onSsnConfirmed. The SsnView callbacks showLoadingIndicator and setSubTitle update the view. Back
 * presses, from the toolbar or the system, reach handleBack with the router and the screen's
 * forcedToStep flag, and only when the presenter has a router.
 */
package com.ralrotec.ui.registration.ssn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.ralrotec.R
import com.ralrotec.ui.custom.MaskedPinEntryEditText
import com.ralrotec.ui.funds.confirm.setUpCodePasteButton
import com.ralrotec.utils.hideKeyboard
import com.ralrotec.utils.addAfterTextChangedListener
import com.ralrotec.utils.showSoftKeyboard
import app.databinding.PinBindingBase
import app.base.Injectable
import app.shared.SharedHelpers.Companion.handleBack
import ssn.SsnPresenter
import ssn.SsnView
import app.registration.ssn.HiltFragmentBase
import javax.inject.Inject

/**
 * SSN page of registration flow.
 */
class RegistrationSsnFragment : HiltFragmentBase(), SsnView, Injectable {

    @Inject
    lateinit var factory: SsnPresenter.ScreenFactory
    lateinit var presenter: SsnPresenter
    val initialPresenter by lazy {
        // The !! throws if the "screen" argument is missing or is not a RegistrationSsnScreen, so
        // the fragment must be created with that argument; the lazy delegate calls the factory
        // once, on first access.
        factory.create((arguments?.get("screen") as? RegistrationSsnScreen)!!)
    }

    /** The toolbar's back (BackButtonClickListener kind 7): the same as the system back. */
    fun handleBack() {
        onBackPressed()
    }

    /**
     * Returns true even when the router is null and nothing happens, so the back event is always
     * reported as consumed.
     */
    override fun onBackPressed(): Boolean {
        presenter.router?.let { handleBack(it, presenter.screen.forcedToStep) }
        return true
    }

    /**
     * The spinner and confirm button swap visibility; INVISIBLE keeps their layout space, and the
     * keyboard is hidden only when loading starts.
     */
    override fun showLoadingIndicator(isLoading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressBar)!!.visibility =
            if (isLoading) View.VISIBLE else View.INVISIBLE
        requireView()
            .findViewById<AppCompatButton>(R.id.confirmButton)!!
            .visibility =
            if (!isLoading) View.VISIBLE else View.INVISIBLE

        if (isLoading) {
            activity?.hideKeyboard()
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the other methods find views through
     * requireView instead of this binding.
     */
    private var binding: PinBindingBase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Set up analytics
        component.trackScreenView(R.string.on_boarding_page_7_page_title, component.currentSource())

        // Inflates the layout for the fragment and save the binding object
        binding = PinBindingBase.inflate(inflater, container, false)
        // Return the root view
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear the binding object
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            onBackPressed()
        }
        requireView().findViewById<AppCompatButton>(R.id.confirmButton)!!
            .setOnClickListener {
                presenter.onSsnConfirmed(
                    requireView().findViewById<MaskedPinEntryEditText>(R.id.ssnEditText)!!.text.toString()
                )
            }

        requireView().findViewById<MaskedPinEntryEditText>(R.id.ssnEditText)!!.apply {
            // Example: "12345678" (8 chars) shows no error and disables confirm; "123456789" shows
            // the error and disables confirm; "123456780" hides the error and enables confirm.
            addAfterTextChangedListener { text ->
                val validate = !INVALID_SSNS.contains(text)
                // The error appears only at full length, so partial input is never flagged while
                // typing.
                requireView().findViewById<TextView>(R.id.tv_invalid_ssn)!!.isVisible = text.length == 9 && !validate
                requireView().findViewById<AppCompatButton>(R.id.confirmButton)!!.isEnabled = text.length == 9 && validate
            }
        }
        // The keyboard is opened as soon as the view is set up, and the field also gets a paste
        // button.
        requireView().findViewById<MaskedPinEntryEditText>(R.id.ssnEditText)!!.showSoftKeyboard()
        requireView().findViewById<MaskedPinEntryEditText>(R.id.ssnEditText)!!.setUpCodePasteButton()
    }

    override fun setSubTitle(subTitle: Int) {
        requireView().findViewById<TextView>(R.id.fragmentRegistrationSsnSubTitle)!!
            .setText(subTitle)
    }

    /**
     * Entries are matched against the whole text, so only an exact nine-character match counts as
     * invalid.
     */
    private companion object {
        val INVALID_SSNS = arrayOf(
            "111111111",
            "222222222",
            "333333333",
            "444444444",
            "555555555",
            "666666666",
            "777777777",
            "888888888",
            "999999999",
            "000000000",
            "123456789",
            "987654321"
        )
    }
}
