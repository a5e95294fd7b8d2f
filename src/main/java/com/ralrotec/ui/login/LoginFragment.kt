/*
 * Shows the email and password login form, keeps the login button enabled while either field holds
 * text, and turns a submit into an Rx request whose result goes to LoginPresenter. The fragment
 * owns the binding from onCreateView until onDestroyView, and the handlers read it through !!, so
 * they must only run while the view exists. Back navigation, the forgot-password link and
 * analytics all go through the presenter's router and analyticsModule.
 */
package com.ralrotec.ui.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import auth.verification.VerificationState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.ralrotec.R
import currency.trading.PriceOrAuthMapper
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.ui.resetpw.fragment.main.ResetPasswordScreen
import com.ralrotec.utils.hideKeyboard
import com.ralrotec.utils.setThrottledClick
import app.databinding.LoginFormBindingBase
import app.login.HiltLoginFragment
import app.base.Injectable
import javax.inject.Inject
import login.LoginPresenter
import login.LoginView
import app.shared.SharedHelpers.Companion.handleBack
import views.applyDisabledStyle
import views.applyEnabledStyle

class LoginFragment : HiltLoginFragment(), LoginView, Injectable {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    @JvmField var binding: LoginFormBindingBase? = null

    @Inject
    lateinit var factory: LoginPresenter.Factory

    lateinit var presenter: LoginPresenter

    /**
     * Builds the presenter on first access from the "screen" argument; the !! throws if that
     * argument is missing or is not a LoginScreen.
     */
    @JvmField val presenterDelegate: Lazy<LoginPresenter> = lazy {
        factory.create((arguments?.get("screen") as? LoginScreen)!!)
    }

    /**
     * Always returns true, so the back press counts as consumed here; when the router is null,
     * only the tap is tracked and the keyboard hidden.
     */
    override fun onBackPressed(): Boolean {
        component.trackTap(
            R.string.login_tapped_back_button,
            R.string.login_page_title,
            null,
            null
        )
        activity?.hideKeyboard()
        hideKeyboard()
        val loginPresenter = presenter
        // Passes the screen's forcedLogin flag, together with the router, to handleBack.
        loginPresenter.router?.let { handleBack(it, loginPresenter.screen.forcedLogin) }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        component.trackValue(R.string.login_page_title, null, null)

        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        // The listener is removed while the binding is still non-null; the !! throws if the view
        // was never created.
        binding!!.passwordInput.setOnEditorActionListener(null)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Focuses the email field and opens the keyboard 200 ms after resume; the guard skips this
        // when state is already saved or onDestroyView has cleared the binding in the meantime.
        handler.postDelayed(
            {
                if (!isStateSaved && binding != null) {
                    binding!!.emailInput.requestFocus()
                    binding!!.emailInput.showKeyboard()
                }
            }, 200
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding!!.loginButton.setThrottledClick {
            submitLogin()
        }

        binding!!.emailInput.imeOptions = EditorInfo.IME_ACTION_NEXT

        // Text in either field enables the button: email "a" with an empty password gives true,
        // and both empty gives false. Typing also clears any message shown under the field.
        binding!!.emailInput.onTextChanged { text ->
            setLoginButtonState((text.isNotEmpty() || binding!!.passwordInput.text?.isNotEmpty() == true))
            binding!!.emailInput.clearMessage()
        }

        binding!!.passwordInput.onTextChanged { text ->
            setLoginButtonState(text.isNotEmpty() || !binding!!.emailInput.text.isNullOrEmpty())
            binding!!.passwordInput.clearMessage()
        }

        // Only the GO action hides the keyboard and submits; returning false in every case leaves
        // the action unconsumed.
        binding!!.passwordInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    v.windowToken, 0
                )
                submitLogin()
                return@setOnEditorActionListener false
            }
            false
        }

        // Hides the keyboard, tracks the tap and opens ResetPasswordScreen only when a router is
        // present.
        binding!!.forgotPasswordTextView.setThrottledClick {
            hideKeyboard()
            val loginPresenter = presenter
            loginPresenter.analyticsModule.trackTap(
                R.string.login_tapped_forgot_password_button,
                R.string.login_page_title,
                null,
                null
            )
            loginPresenter.router?.open(ResetPasswordScreen)
        }
    }

    /** The log-in button's click (also the binding dispatchers' click case). */
    fun onButtonClicked() = submitLogin()

    /**
     * Picks a Single from the field contents and runs it on the io scheduler, delivering the state
     * or error to the presenter on the main thread.
     */
    fun submitLogin() {
        val email = binding!!.emailInput.text.toString()
        val password = binding!!.passwordInput.text.toString()
        val loginPresenter = presenter
        val interactor = loginPresenter.loginInteractor
        val trimmedEmail = email.trim()

        // Empty or invalid input is answered locally; only valid credentials reach the auth repository
        val loginRequest: Single<VerificationState> =
            if (trimmedEmail.isEmpty() && password.isEmpty()) {
                // Both fields empty (after trimming the email) yields IdleState without any
                // request.
                Single.fromCallable<VerificationState> { VerificationState.IdleState() }
            } else if (trimmedEmail.isNotEmpty() && loginPresenter.emailValidator.isValidEmail(trimmedEmail)) {
                // A valid email with an empty password yields SuccessState locally, and signIn is
                // not called.
                if (password.isEmpty()) {
                    Single.fromCallable<VerificationState> { VerificationState.SuccessState() }
                } else {
                    // After the sign-in, the pending sign-up documents are fetched; either way the
                    // main screen opens. The server's request for a code becomes the two-step
                    // verification credentials (the trimmed email and the password); any other
                    // error goes on to onLoginError.
                    interactor.signIn(trimmedEmail, password, null)
                        .andThen(loginPresenter.termsRepository.getPendingSignUpDocumentsRx().map { documents -> documents.isNotEmpty() })
                        .map<VerificationState> { hasPendingDocuments ->
                            if (hasPendingDocuments) VerificationState.UnknownState() else VerificationState.ErrorState()
                        }
                        .onErrorResumeNext(PriceOrAuthMapper(trimmedEmail, password, 1) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<VerificationState>>)
                }
            } else {
                // Reached when the trimmed email is empty but a password is present, or when
                // emailValidator rejects the email, e.g. "abc".
                Single.fromCallable<VerificationState> { VerificationState.LoadingState() }
            }

        // The subscription is handed to the presenter so it can be disposed there; doFinally hides
        // the indicator after success, error or disposal.
        loginPresenter.addDisposable(
                loginRequest
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loginPresenter.view.showLoadingIndicator(true) }
                    .doFinally { loginPresenter.view.showLoadingIndicator(false) }
                    .subscribe(
                        { result -> loginPresenter.onLoginResult(result) },
                        { error -> loginPresenter.onLoginError(error) }
                    )
        )
    }

    /**
     * checkNotNull throws IllegalStateException when this is called after onDestroyView.
     */
    private fun setLoginButtonState(enabled: Boolean) {
        with(checkNotNull(binding)) {
            loginButton.isEnabled = enabled
            if (enabled) loginButton.applyEnabledStyle() else loginButton.applyDisabledStyle()
        }
    }

    override fun showEmailError(message: String) {
        binding!!.emailInput.setMessage(message, VoyagerTextInputLayout.Status.ERROR)
    }

    override fun showPasswordError(message: String) {
        binding!!.passwordInput.setMessage(message, VoyagerTextInputLayout.Status.ERROR)
    }

    override fun showLoadingIndicator(show: Boolean) {
        binding!!.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the button's space in the layout while the progress bar
        // shows.
        binding!!.loginButton.visibility = if (show) View.INVISIBLE else View.VISIBLE

        if (show) {
            activity?.hideKeyboard()
        }
    }
}
