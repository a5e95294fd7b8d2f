/*
 * Lets the user replace their stored e-mail address. The fragment builds its view model from the
 * screen argument and inflates the layout. On a continue tap it validates both fields and writes
 * the results into the view model's state. Only when both are valid does it subscribe to the
 * two-step state source in the background, setting the loading flag around the call. It hands the
 * result, the new address and the password to OtpStatusConsumer, or any error to the error
 * processor. Observers tied to the view lifecycle react to the state, error, loading and
 * navigation streams.
 */
package com.ralrotec.ui.registration.change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.TextInputBinding2
import app.tasks.CurrencyObserver
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.ui.loyalty.about.LoyaltyObserver
import com.ralrotec.utils.setThrottledClick
import email.change.BaseChangeEmailFragment
import email.change.ChangeEmailObserver
import email.change.ChangeEmailViewModel
import email.change.ChangeEmailViewModelFactory
import javax.inject.Inject
import loyalty2.LoyaltyLevelObserver
import loyalty2.ViewStateObserver
import com.ralrotec.data.analytics.AnalyticsDimension
import app.analytics.AnalyticsModule2
import app.auth.SchedulerProvider
import app.ui.support.Event
import app.ui.support.PasswordValidator
import email.change.OtpStatusConsumer
import otp.OtpSetUpStateSource
import util.toApplicationException

class ChangeEmailFragment : BaseChangeEmailFragment() {

    /**
     * Assisted factory: the view model cannot be built until a ChangeEmailScreen is supplied,
     * which onCreateView takes from the arguments.
     */
    @Inject
    lateinit var viewModelFactory: ChangeEmailViewModelFactory.AssistedFactory

    @Inject
    lateinit var tracker: app.navigation.RouterFactory

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ChangeEmailViewModel

    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! in the listeners
     * assumes the view still exists.
     */
    @JvmField var binding: TextInputBinding2? = null

    companion object {
        /** The flag value the Java observers read (they ignore it). */
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Throws NullPointerException if the "screen" argument is missing or is not a
        // ChangeEmailScreen, so callers must always put one in the arguments.
        val factory = viewModelFactory.create((arguments?.get("screen") as? ChangeEmailScreen)!!)
        // Scoped to this fragment, so a view model that already exists is reused and the factory
        // is consulted only when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(ChangeEmailViewModel::class.java)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration_change_email, container, false)
        viewModel.analytics.trackScreen(R.string.on_boarding_change_email)
        // The screen view is recorded on every view creation, including after returning from the
        // back stack.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment lives
        // on.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.continueButton.setThrottledClick {
            // Empty or missing text becomes "", so the checks below never see null.
            val email = binding!!.firstInputLayout.text?.toString() ?: ""
            val password = binding!!.secondInputLayout.text?.toString() ?: ""

            viewModel.analytics.trackTapByResId(
                R.string.on_boarding_tapped_continue_button,
                R.string.on_boarding_change_email,
                null,
                null
            )
            val currentEmail = viewModel.preferences.get(PreferenceValue.Secure.Email)
            when {
                email.length == 0 ->
                    viewModel.mutableEmailState.value = ChangeEmailViewModel.EmailValidationState.MissingEmail.INSTANCE
                !viewModel.emailValidator.isValid(email) ->
                    viewModel.mutableEmailState.value = ChangeEmailViewModel.EmailValidationState.InvalidEmailFormat.INSTANCE
                // The new address must differ from the one already stored
                email.trim().equals(currentEmail, ignoreCase = true) ->
                    viewModel.mutableEmailState.value = ChangeEmailViewModel.EmailValidationState.DuplicateEmail(currentEmail)
                else ->
                    viewModel.mutableEmailState.value = ChangeEmailViewModel.EmailValidationState.ValidEmail.INSTANCE
            }
            // Only emptiness is checked here; the password's correctness is left to the later
            // request.
            if (password.length == 0) {
                viewModel.mutablePasswordState.value = ChangeEmailViewModel.PasswordValidationState.MissingPassword.INSTANCE
            } else {
                viewModel.mutablePasswordState.value = ChangeEmailViewModel.PasswordValidationState.ValidPassword.INSTANCE
            }
            // Only send the request once both fields passed validation
            if (viewModel.mutableEmailState.value == ChangeEmailViewModel.EmailValidationState.ValidEmail.INSTANCE &&
                viewModel.mutablePasswordState.value == ChangeEmailViewModel.PasswordValidationState.ValidPassword.INSTANCE
            ) {
                // The subscription is kept in the view model's disposables rather than the
                // fragment's. doFinally clears the loading flag on success, error or disposal
                // alike.
                viewModel.disposables.add(
                    viewModel.userRepository.getUser()
                        .subscribeOn(viewModel.schedulers.io())
                        .observeOn(viewModel.schedulers.ui())
                        .doOnSubscribe { viewModel.onSubmitStarted() }
                        .doFinally { viewModel.onSubmitFinished() }
                        .subscribe(
                            { OtpStatusConsumer(viewModel, email, password).accept(it) },
                            { viewModel.onSubmitError(it) }
                        )
                )
            }
        }
        // Registered on viewLifecycleOwner so observers stop with the view and are not stacked
        // when the view is recreated.
        viewModel.emailState.observe(viewLifecycleOwner, ChangeEmailObserver(this, 0))
        viewModel.passwordState.observe(viewLifecycleOwner, LoyaltyObserver(this, 2))
        viewModel.error.observe(viewLifecycleOwner, LoyaltyLevelObserver(this, 2))
        viewModel.loading.observe(viewLifecycleOwner, ViewStateObserver(this, 2))
        viewModel.navigation.observe(viewLifecycleOwner, CurrencyObserver(this, 4))

        // Typing in either field clears the message that field showed after the last submit.
        binding!!.secondInputLayout.editText.addTextChangedListener(
            VoyagerTextInputLayout.TextWatcherAdapter {
                binding!!.secondInputLayout.clearMessage()
            })

        binding!!.firstInputLayout.editText.addTextChangedListener(
            VoyagerTextInputLayout.TextWatcherAdapter {
                binding!!.firstInputLayout.clearMessage()
            })
    }
}

// The view model's services under the names the submit uses: the user's two-step state (its OTP
// type and phone decide the code screen), schedulers, analytics and the e-mail check.
private val ChangeEmailViewModel.analytics get() = analyticsModule
/**
 * Every screen event carries the module's superProperties.
 */
private fun AnalyticsModule2.trackScreen(pageId: Int) = trackScreen(pageId, superProperties)
private fun AnalyticsModule2.trackTapByResId(eventName: Int, pageId: Int, elementId: Int?, dimensions: Map<AnalyticsDimension, Any>?) =
    trackTap(eventName, pageId, elementId, dimensions)
private val ChangeEmailViewModel.preferences get() = preferencesManager
private val ChangeEmailViewModel.emailValidator get() = authValidator
private fun PasswordValidator.isValid(email: String) = isValidEmail(email)
private val ChangeEmailViewModel.userRepository get() = profileSecurityInteractor
/**
 * The submit's "user" is the two-step set-up state, which OtpStatusConsumer reads.
 */
private fun OtpSetUpStateSource.getUser() = state()
private val ChangeEmailViewModel.schedulers get() = schedulerProvider
private fun SchedulerProvider.io() = background()
private fun SchedulerProvider.ui() = main()
/**
 * Observed by the loading observer registered in onViewCreated.
 */
private fun ChangeEmailViewModel.onSubmitStarted() = mutableLoading.setValue(true)
private fun ChangeEmailViewModel.onSubmitFinished() = mutableLoading.setValue(false)
/**
 * The error is converted and processed, then wrapped in an Event before the error observer
 * receives it.
 */
private fun ChangeEmailViewModel.onSubmitError(error: Throwable) =
    mutableError.setValue(Event(errorProcessor.process(error.toApplicationException())))
