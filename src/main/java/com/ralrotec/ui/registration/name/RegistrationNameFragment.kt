/*
 * Shows the registration step where the user enters a first and last name, and acts as the
 * NameFormView that its presenter drives. Text changes in the two inputs go to
 * presenter.handleAction. The presenter calls back into the show and hide methods for field
 * errors, loading, the continue button and the subtitle. Tapping continue saves the current names
 * through the interactor's use case, off the main thread, and reports the result back on the main
 * thread. The binding is valid only between onCreateView and onDestroyView.
 */
package com.ralrotec.ui.registration.name

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import javax.inject.Inject

import app.databinding.TextInputBinding
import app.dispatch.CallbackDispatcher as PresenterErrorCallback
import app.base.Injectable
import com.ralrotec.utils.hideKeyboard
import app.ui.bindings.ClickHandler as FragmentNavigationClickListener
import app.inappmessaging.ResultConsumer as PresenterStartCallback
import app.profile.name.NameFormView
import app.registration.HiltRegistrationNameFragment
import views.disable
import views.enable
import com.ralrotec.R
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.ui.dashboard.ui.ViewActionRunnable
import com.ralrotec.ui.registration.name.presentation.RegistrationNamePresenter
import com.ralrotec.utils.setThrottledClick
import com.ralrotec.utils.showSoftKeyboard
import registration.name.NameField
import registrationaddress.AddressFocusListener

class RegistrationNameFragment : HiltRegistrationNameFragment(), NameFormView, Injectable {

    /**
     * This must be injected before initialPresenter is first read, because the lazy block calls
     * it.
     */
    @Inject
    lateinit var factory: RegistrationNamePresenter.Factory

    /**
     * The "screen" argument is force-unwrapped, so a missing argument or one that is not a
     * RegistrationNameScreen throws on first access.
     */
    val initialPresenter: RegistrationNamePresenter by lazy {
        factory.create((arguments?.get("screen") as? RegistrationNameScreen)!!)
    }
    /**
     * If router is null, nothing finishes, but the back event is still reported as consumed.
     */
    override fun onBackPressed(): Boolean {
        presenter.router?.finish()
        return true
    }

    /**
     * passwordInput is the first-name field; the last-name errors go to emailInput.
     */
    override fun showFirstNameError(message: String) {
        binding.passwordInput.setMessage(message, VoyagerTextInputLayout.Status.ERROR)
    }

    override fun hideFirstNameError() {
        binding.passwordInput.clearMessage()
    }

    override fun showLastNameError(message: String) {
        binding.emailInput.setMessage(message, VoyagerTextInputLayout.Status.ERROR)
    }

    override fun hideLastNameError() {
        binding.emailInput.clearMessage()
    }

    /**
     * This must be assigned before any view callback or click runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: RegistrationNamePresenter

    /** The presenter the Moxy binder (RegistrationNameModule) hands to the view. */
    @JvmField val presenterDelegate = lazy { initialPresenter }

    /** Whether registration sent the user straight to this step (from the screen argument). */
    var isForcedToStep = false

    private var _binding: TextInputBinding? = null
    /**
     * This throws if it is used before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    override fun showLoadingIndicator(showIndicator: Boolean) {
        // INVISIBLE keeps the layout space, so the progress bar and the button swap without the
        // layout shifting.
        binding.progressBar.visibility = if (showIndicator) View.VISIBLE else View.INVISIBLE
        binding.continueButton.visibility = if (showIndicator) View.INVISIBLE else View.VISIBLE
    }

    override fun setButtonEnabled(enabled: Boolean) {
        if (enabled) {
            binding.continueButton.enable()
        } else {
            binding.continueButton.disable()
        }
    }

    override fun showSubTitle(show: Boolean) {
        // GONE removes the subtitle's space entirely.
        binding.fragmentRegistrationNameSubTitle.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed argument falls back to false here, whereas initialPresenter
        // throws in the same case.
        isForcedToStep = (arguments?.get("screen") as? RegistrationNameScreen)?.forcedToStep ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs on each view creation, so returning from the back stack records another screen
        // view.
        component.trackScreenView(R.string.on_boarding_page_2_page_title, component.screenSource())
        _binding = TextInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The keyboard opens on the first-name field on every resume, not only the first time.
        binding.passwordInput.editText.showSoftKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(FragmentNavigationClickListener(this, 9))

        // The order on tap is: track the tap, hide the keyboard, read the name state, then start
        // the save.
        binding.continueButton.setThrottledClick {
            component.trackTap(R.string.on_boarding_tapped_continue_button, R.string.on_boarding_page_2_page_title, null, null)
            hideKeyboard()
            // Save the entered first and last name
            val interactor = presenter.interactor
            // The names are read at tap time, so edits made while the save runs are not included.
            val nameState = interactor.nameState
            // The interactor's onNameSaved runs in doOnSuccess before observeOn, on the emitting
            // thread. presenter.onNameSaved runs afterwards on the main thread. Errors go only to
            // the presenter's callback.
            presenter.addDisposable(
                interactor.updateNameUseCase.execute(nameState.firstName, nameState.lastName)
                    .doOnSuccess { interactor.onNameSaved() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(PresenterStartCallback(presenter, 22))
                    .doFinally(ViewActionRunnable(presenter, 7))
                    .subscribe({ presenter.onNameSaved() }, PresenterErrorCallback(presenter, 17))
            )
        }

        binding.passwordInput.run {
            imeOptions = EditorInfo.IME_ACTION_NEXT
            // Every text change is sent as a FirstNameField action carrying the full current text.
            onTextChanged { text -> presenter.handleAction(NameField.FirstNameField(text)) }
            setOnFocusChangeListener(AddressFocusListener(this@RegistrationNameFragment, 1))
        }

        binding.emailInput.run {
            imeOptions = EditorInfo.IME_ACTION_NEXT
            onTextChanged { text -> presenter.handleAction(NameField.LastNameField(text)) }
            // Only losing focus notifies the presenter; gaining focus does nothing.
            setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) presenter.onLastNameFocusLost() }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
