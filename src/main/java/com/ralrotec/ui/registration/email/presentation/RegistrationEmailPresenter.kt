/*
 * Runs the e-mail and password step of sign-up. Field input is written into the view model's form
 * state, and validation events are sent through the view model's event relay.
 * handleValidationState turns each of those events into one view update. On first attach, the
 * screen variant decides whether to jump ahead to a stored registration step or open a carried
 * screen. signUp creates the account and then signs in, all as one Completable; after it
 * completes, onSignedUp moves on to the name step.
 */
package com.ralrotec.ui.registration.email.presentation

import com.ralrotec.R
import com.ralrotec.data.network.data.repository.SwitchingConsumer
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.registration.RegistrationStep
import com.ralrotec.ui.registration.address.RegistrationAddressScreen
import com.ralrotec.ui.registration.birthday.RegistrationBirthdayScreen
import com.ralrotec.ui.registration.email.RegistrationEmailScreen
import com.ralrotec.ui.registration.finish.ObbeRioScreen
import com.ralrotec.ui.registration.name.RegistrationNameScreen
import com.ralrotec.ui.registration.phone.RegistrationPhoneScreen
import com.ralrotec.ui.registration.ssn.RegistrationSsnScreen
import errors.ExceptionMapper
import registration.RegistrationEmailValidationModel
import registration.RegistrationInput
import resources.ResourceProvider
import app.navigation.RouterFactory
import app.signin.SignInViewModel
import app.signup.SignupView
import app.util.AppUtils
import app.ui.support.ValidationResult
import app.analytics.AnalyticsModule2
import app.inappmessaging.DeferredAction
import app.ui.support.PasswordStrength
import app.ui.support.PasswordValidator
import io.reactivex.Completable
import registration.RegistrationEmailModel

class RegistrationEmailPresenter(
    private val viewModel: SignInViewModel,
    private val resourceProvider: ResourceProvider,
    @JvmField val errorProcessor: ExceptionMapper,
    val screen: RegistrationEmailScreen,
    routerFactory: RouterFactory
) : BasePresenter<SignupView>(routerFactory) {

    init {
        // Every view update for validation goes through this subscription; handleInput and
        // validateEmail only emit events and never touch the view directly.
        viewModel.eventRelay.consumeBy(onNext = ::handleValidationState)
        addDisposable(viewModel)
        // The skip label depends on whether this step is forced. For example, an Event screen
        // shows "already a user", while an unforced Check screen shows "later".
        view.showSkipButtonText(
            if (shouldForceStep()) {
                R.string.already_a_user
            } else {
                R.string.registration_step_later
            }
        )
    }

    /**
     * Each event changes exactly one part of the view. EmailStateDefault and Valid both clear the
     * e-mail error, and only Error shows text, resolved from its resource id.
     */
    private fun handleValidationState(event: RegistrationEmailValidationModel) {
        when (val field = event.validationField) {
            is RegistrationEmailValidationModel.ValidationField.EmailValidation -> {
                when (val state = field.validationResult) {
                    is ValidationResult.EmailStateDefault, is ValidationResult.Valid -> {
                        view.hideEmailError()
                    }
                    is ValidationResult.Error -> {
                        view.showEmailError(resourceProvider.getString(state.errorResId))
                    }
                }
            }
            is RegistrationEmailValidationModel.ValidationField.PasswordValidation -> {
                view.showPasswordError(field.passwordError)
            }
            is RegistrationEmailValidationModel.ValidationField.ButtonValidation -> {
                view.setButtonEnabled(field.isEnabled)
            }
            else -> Unit
        }::class
    }

    override fun onFirstViewAttach() {
        addDisposable(viewModel.analyticsModule.investStatusChanged().subscribe(SwitchingConsumer(this, 17)))
        // Check jumps ahead only when forced. EmailWasVerifiedProcessNotComplete first shows a
        // dialog and then jumps ahead. Event opens the screen it carries and does not consult the
        // stored step.
        when (screen) {
            is RegistrationEmailScreen.Check -> {
                if (screen.isForcedToStep) {
                    navigateToNextStep()
                }
            }
            is RegistrationEmailScreen.EmailWasVerifiedProcessNotComplete -> {
                view.showEmailWasVerifiedDialogInParentScope()
                navigateToNextStep()
            }
            is RegistrationEmailScreen.Event -> {
                router?.open(screen.nextScreen)
            }
        }
    }

    /**
     * If no step is stored, or the router is null, nothing opens. Every screen built here gets
     * true as its forced flag. In contrast, onSignedUp opens the name screen with false.
     */
    private fun navigateToNextStep() {
        AppUtils
            .getRegistrationStep(viewModel.preferencesManager)
            ?.let { step ->
                when (step) {
                    RegistrationStep.NAME -> RegistrationNameScreen(true)
                    RegistrationStep.PHONE -> RegistrationPhoneScreen(true)
                    RegistrationStep.ADDRESS -> RegistrationAddressScreen.Submit(true)
                    RegistrationStep.BIRTHDAY -> RegistrationBirthdayScreen(true)
                    RegistrationStep.SSN -> RegistrationSsnScreen(true)
                    RegistrationStep.VERIFYING -> ObbeRioScreen.Auto(true)
                }
            }
            ?.let { router?.open(it) }
    }

    /**
     * This returns true for every variant except a Check screen whose forced flag is off.
     */
    fun shouldForceStep(): Boolean =
        when (screen) {
            is RegistrationEmailScreen.Check -> screen.isForcedToStep
            is RegistrationEmailScreen.EmailWasVerifiedProcessNotComplete,
            is RegistrationEmailScreen.Event -> true
        }

    /** The e-mail field lost focus: the validation result kept in state while typing is shown now. */
    fun validateEmail() {
        // This emits the e-mail result saved while typing. handleInput always emits Valid for the
        // e-mail, so an invalid address only shows its error once this is called.
        viewModel.eventRelay.accept(
            RegistrationEmailValidationModel(RegistrationEmailValidationModel.ValidationField.EmailValidation(viewModel.state.emailState))
        )
    }

    fun handleInput(input: RegistrationInput) {
        when (input) {
            is RegistrationInput.EmailInput -> {
                // The real validity is stored here, and the button check below reads it. The event
                // after this step still reports Valid, which keeps the error hidden while the user
                // types.
                viewModel.state = viewModel.state.copy(
                    email = input.email,
                    emailState = if (viewModel.authValidator.isEmailValid(input.email)) {
                        ValidationResult.Valid
                    } else {
                        ValidationResult.Error(R.string.registration_validation_email_error)
                    }
                )
                viewModel.eventRelay.accept(
                    RegistrationEmailValidationModel(RegistrationEmailValidationModel.ValidationField.EmailValidation(ValidationResult.Valid))
                )
            }
            is RegistrationInput.PasswordInput -> {
                viewModel.state = viewModel.state.copy(
                    password = input.password,
                    passwordState = viewModel.authValidator.validatePassword(input.password)
                )
                // Unlike the e-mail, the password strength is shown on every keystroke.
                viewModel.eventRelay.accept(
                    RegistrationEmailValidationModel(
                        RegistrationEmailValidationModel.ValidationField.PasswordValidation(
                            viewModel.state.passwordState
                        )
                    )
                )
            }
            is RegistrationInput.TermsInput -> {
                // Terms and promo inputs only update state. Their sole visible effect is through
                // the button event below.
                viewModel.state = viewModel.state.copy(isTermsAccepted = input.checked)
            }
            is RegistrationInput.PromoInput -> {
                viewModel.state = viewModel.state.copy(promo = input.promo)
            }
        }
        // The button state is recomputed after every kind of input. It is enabled only when the
        // stored e-mail is Valid, the password is strong and the terms are accepted. For example,
        // a valid e-mail and a strong password with the terms unchecked leave it disabled.
        viewModel.eventRelay.accept(
            RegistrationEmailValidationModel(
                RegistrationEmailValidationModel.ValidationField.ButtonValidation(
                    viewModel.state.emailState is ValidationResult.Valid &&
                            viewModel.state.passwordState.isStrong &&
                            viewModel.state.isTermsAccepted
                )
            )
        )
    }

    /** The sign-up state and services the screen's continue button works with. */
    val interactor get() = viewModel

    /**
     * Creates the account with the form's promo code and install attribution, identifies the user
     * for analytics, then signs in with the new account.
     */
    fun signUp(email: String, password: String, model: RegistrationEmailModel): Completable =
        viewModel.authRepository.signUp(email, password, model.promo.orEmpty(), model.afMediaSource, model.afChannel,
            model.afCampaign, model.afAd, model.afAdSet, model.afSub5)
            .doOnComplete(DeferredAction(viewModel, email, 1))
            .andThen(viewModel.navigator.signIn(email, password, null))

    /** The account exists and the user is signed in: registration goes on with the name. */
    fun onSignedUp() {
        // The false flag marks this as the normal flow rather than a forced resume.
        router?.open(RegistrationNameScreen(false))
    }

    /**
     * A presenter is created for one specific screen variant, and that variant fixes its
     * first-attach behaviour.
     */
    interface Factory {
        fun create(screen: RegistrationEmailScreen): RegistrationEmailPresenter
    }
}

// The form model, validator and analytics under the names the presenter uses.
private val RegistrationEmailScreen.Check.isForcedToStep get() = forcedToStep
private fun AnalyticsModule2.investStatusChanged() = userIdFlow
private fun PasswordValidator.isEmailValid(email: String) = isValidEmail(email)
private fun PasswordValidator.validatePassword(password: String) = checkPasswordStrength(password)
private val RegistrationInput.TermsInput.checked get() = isChecked
private val PasswordStrength.isStrong get() = strong
/**
 * Only the form fields can be replaced here. The install attribution fields are always carried
 * over unchanged, so signUp still has them after any edit.
 */
private fun RegistrationEmailModel.copy(
    email: String? = this.email, password: String? = this.password, promo: String? = this.promo,
    isTermsAccepted: Boolean = this.isTermsAccepted, emailState: ValidationResult? = this.emailState,
    passwordState: PasswordStrength? = this.passwordState
) = RegistrationEmailModel(email, password, promo, afMediaSource, afChannel, afCampaign, afAd, afAdSet, afSub5,
    isTermsAccepted, emailState, passwordState)
