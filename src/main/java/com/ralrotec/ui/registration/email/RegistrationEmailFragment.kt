/*
 * Drives the first onboarding page, where the user enters an email, a password and a promo code
 * and accepts the terms before signing up. The fragment acts as a passive view. Each field change
 * is sent to RegistrationEmailPresenter as a RegistrationInput, and the presenter answers through
 * the SignupView methods to show errors, loading, button state or a referral code. Continue copies
 * attribution values into the view model's sign-up state and runs sign-up off the main thread,
 * while back and skip choose a navigation target depending on whether the step is forced. The
 * binding exists only from onCreateView to onDestroyView, and presenter must be assigned before
 * onViewCreated, which calls it directly.
 */
package com.ralrotec.ui.registration.email

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.ui.MainScreen
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.ui.dashboard.ui.ViewActionRunnable
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.login.LoginScreen
import com.ralrotec.ui.registration.email.presentation.RegistrationEmailPresenter
import com.ralrotec.ui.splash.SplashScreen
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.utils.addPaddedClickableView
import com.ralrotec.utils.hideKeyboard
import com.ralrotec.utils.setThrottledClick
import app.databinding.RegistrationBindingBase
import app.keyboard.FocusHandler
import app.ui.handlers.BackButtonClickListener
import app.base.Injectable
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.support.PasswordStrength
import app.inappmessaging.ResultConsumer as PresenterAction
import app.dispatch.CallbackDispatcher as PresenterErrorCallback
import app.funds.transfer.DispatchAdapter as RegistrationAction
import app.signin.SignInViewModel
import registration.RegistrationEmailModel
import app.registration.email.CheckBoxClickListener
import app.registration.email.EmailCheckedChangeListener
import app.registration.email.EmailFocusListenerApply
import app.registration.email.EmailFocusListenerWith
import app.registration.email.RegistrationEmailFragmentBase
import registration.RegistrationInput
import com.ralrotec.ui.registration.RegistrationStep
import app.auth.SchedulerProvider
import app.signup.SignupView
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import recurring2.ConfirmZenriRexTask
import views.disable
import views.enable

class RegistrationEmailFragment : RegistrationEmailFragmentBase(), SignupView, Injectable {

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView so the
     * destroyed view hierarchy is not held after the view goes away.
     */
    private var _binding: RegistrationBindingBase? = null
    /**
     * Throws if read outside the view's lifetime, so delayed callbacks must use _binding instead.
     */
    private val binding get() = _binding!!

    lateinit var factory: RegistrationEmailPresenter.Factory

    lateinit var presenter: RegistrationEmailPresenter

    /**
     * Lazy, so factory has to be assigned before the first read of value; when arguments lack a
     * "screen" entry of this type, the presenter is built for Check(false), a step that is not
     * forced.
     */
    @JvmField val initialPresenter = lazy {
        factory.create(
                arguments?.get("screen") as? RegistrationEmailScreen
                        ?: RegistrationEmailScreen.Check(
                                false))
    }

    /** The toolbar's back (BackButtonClickListener kind 6): the same as the system back. */
    fun handleBack() {
        onBackPressed()
    }

    /**
     * Returns true so the back press is always treated as handled here; hiding the keyboard at
     * activity and fragment level keeps it from lingering on the next screen.
     */
    override fun onBackPressed(): Boolean {
        component.trackWithIndex(R.string.on_boarding_tapped_back_button,
                R.string.on_boarding_page_1_page_title,
                component.superProperties)
        activity?.hideKeyboard()
        hideKeyboard()
        // A forced step closes the router instead of going back to the splash screen with no
        // follow-up screen.
        if (presenter.shouldForceStep())
            presenter.router?.finish()
        else
            presenter.router?.navigateTo(SplashScreen(null), true, null)
        return true
    }

    override fun showEmailWasVerifiedDialogInParentScope() {
        activity?.supportFragmentManager?.let {
            DefaultSimpleDialog.showMessage(it, DialogType.SUCCESS, getString(R.string.your_email_has_been_verified))
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the terms row and the button, so the layout
     * does not jump while the progress bar replaces them.
     */
    override fun showLoading(isLoading: Boolean) {
        with(binding) {
            progressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
            termsTextView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            termsCheckBox.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            continueButton.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun showEmailError(message: String) {
        with(binding) {
            emailInput.setMessage(message, VoyagerTextInputLayout.Status.ERROR)
        }
    }

    override fun hideEmailError() {
        binding.emailInput.clearMessage()
    }

    /**
     * Runs the enable and disable view extensions on the continue button.
     */
    override fun setButtonEnabled(isEnabled: Boolean) {
        when (isEnabled) {
            true -> binding.continueButton.enable()
            false -> binding.continueButton.disable()
        }
    }

    override fun setReferralCode(it: String) {
        with(binding.promoInput) {
            setText(it)
        }
    }

    override fun showSkipButtonText(resId: Int) {
        binding.later.setText(resId)
    }

    /**
     * Maps each strength to a field status: Default to DEFAULT, Bad to ERROR, Weak to WARNING, and
     * both Strong and VeryStrong to SUCCESS, always showing the suggestions text.
     */
    override fun showPasswordError(passwordError: PasswordStrength) {
        when (passwordError) {
            is PasswordStrength.DefaultStrength -> binding.passwordInput.setMessage(passwordError.suggestions, VoyagerTextInputLayout.Status.DEFAULT)
            is PasswordStrength.BadStrength -> binding.passwordInput.setMessage(passwordError.suggestions, VoyagerTextInputLayout.Status.ERROR)
            is PasswordStrength.WeakStrength -> binding.passwordInput.setMessage(passwordError.suggestions, VoyagerTextInputLayout.Status.WARNING)
            is PasswordStrength.StrongStrength -> binding.passwordInput.setMessage(passwordError.suggestions, VoyagerTextInputLayout.Status.SUCCESS)
            is PasswordStrength.VeryStrongStrength -> binding.passwordInput.setMessage(passwordError.suggestions, VoyagerTextInputLayout.Status.SUCCESS)
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        Timber.tag("[ANIMATION]").d("$nextAnim - 2130772019 - 2130772020 - 2130772021 - 2130772022")
        // A modal_appear transition sets translationZ to 1 so this view draws above siblings at
        // the same elevation during the animation; every other animation sets it back to 0.
        when (nextAnim) {
            R.anim.modal_appear -> view?.translationZ = 1f
            else -> view?.translationZ = 0f
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    /**
     * Counts the screen view each time the view is created, before inflating without attaching to
     * the container, which the fragment manager does itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        component.trackScreen(R.string.on_boarding_page_1_page_title, component.superProperties)
        _binding = RegistrationBindingBase.inflate(inflater, container, false)
        binding.later.addPaddedClickableView(addOutsideContainer = true) {
            hideKeyboard()
            // Skip acts only on a Check screen; every other screen variant ignores the tap.
            when (val sc = presenter.screen) {
                is RegistrationEmailScreen.Check -> if (sc.forcedToStep) {
                    // A forced user is sent to the splash screen with a LoginScreen(true) to
                    // follow, instead of being allowed into the app.
                    presenter.router?.navigateTo(
                            SplashScreen(LoginScreen(true)), true, null)
                } else {
                    // Records that registration was skipped before opening the main screen, so the
                    // choice is stored even if navigation is interrupted.
                    presenter.interactor.preferencesManager.put(true, PreferenceValue.Unsecure.SkippedRegistration)
                    presenter.router?.navigateTo(MainScreen(null), true, null)
                }
                else -> Unit
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Shows the keyboard after 200 ms, through _binding so nothing is touched if the view was
        // destroyed in the meantime.
        handler.postDelayed({ _binding?.emailInput?.showKeyboard() }, 200L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener(BackButtonClickListener(this@RegistrationEmailFragment, 6))
            continueButton.setThrottledClick(onClick = {
                component.trackWithIndex(R.string.on_boarding_tapped_continue_button,
                        R.string.on_boarding_page_1_page_title,
                        component.superProperties)
                hideKeyboard()
                val interactor = presenter.interactor
                interactor.registrationData.mediaSource = interactor.attributionStore.getConversionData()?.get("af_media_source")
                interactor.registrationData.channel = interactor.attributionStore.getConversionData()?.get("af_channel")
                interactor.registrationData.campaign = interactor.attributionStore.getConversionData()?.get("af_campaign")
                interactor.registrationData.ad = interactor.attributionStore.getConversionData()?.get("af_ad")
                interactor.registrationData.adSet = interactor.attributionStore.getConversionData()?.get("af_adset")
                interactor.registrationData.sub5 = interactor.attributionStore.getConversionData()?.get("af_sub5")
                // Without an entered code, fall back to the attribution's sub5 value
                if (interactor.registrationData.referralCode.isEmpty()) {
                    // With no conversion data, as NoAttribution always returns, every af_ field
                    // above becomes null and an empty referral code is replaced by "", so promo is
                    // written as an empty string.
                    interactor.registrationData.referralCode =
                            interactor.attributionStore.getConversionData()?.get("af_sub5").orEmpty()
                }
                presenter.addDisposable(Single.fromCallable(ConfirmZenriRexTask(interactor, 1))
                        .flatMapCompletable { val (email, password, model) = it as Triple<*, *, *>
                            // The callable's result must be a Triple of email, password and model;
                            // a different shape throws inside the mapper, and RxJava passes that
                            // to the error consumer instead of crashing. The work is subscribed on
                            // the io scheduler and results are delivered on the main thread; the
                            // disposable is handed to the presenter, and success calls onSignedUp.
                            presenter.signUp(email as String, password as String, model as RegistrationEmailModel) }
                        .doOnComplete(RegistrationAction(interactor, 8))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(PresenterAction(presenter, 19))
                        .doFinally(ViewActionRunnable(presenter, 6))
                        .subscribe({ presenter.onSignedUp() }, PresenterErrorCallback(presenter, 14)))
            })

            emailInput.apply {
                // NEXT moves focus from the email field to the following field instead of closing
                // the keyboard.
                imeOptions = EditorInfo.IME_ACTION_NEXT
                onTextChanged {
                    // Every text change sends the full current email to the presenter, which
                    // decides on errors and button state.
                    presenter.handleInput(RegistrationInput.EmailInput(it))
                }
                setOnFocusChangeListener(FocusHandler(this@RegistrationEmailFragment, 1))
            }
            passwordInput.apply {
                imeOptions = EditorInfo.IME_ACTION_NEXT
                onTextChanged {
                    presenter.handleInput(RegistrationInput.PasswordInput(it))
                }
                // Shows the default password rules before anything is typed; later strength
                // results replace this text through showPasswordError.
                setMessage(getString(R.string.registration_validation_password_default), VoyagerTextInputLayout.Status.DEFAULT)
                setOnFocusChangeListener(EmailFocusListenerApply(passwordInput))
            }

            // Local copies let the listeners below capture the views themselves rather than the
            // binding.
            val termsCheckBox = termsCheckBox
            val termsTextView = termsTextView
            termsCheckBox.setOnCheckedChangeListener(EmailCheckedChangeListener(this@RegistrationEmailFragment))
            // Makes link spans in the terms text respond to taps.
            termsTextView.movementMethod = LinkMovementMethod.getInstance()
            termsTextView.setOnClickListener(CheckBoxClickListener(termsCheckBox))

            // Seeds the presenter's promo value with the user id, or "" when component or the id
            // is null, before any promo listener is attached.
            presenter.handleInput(RegistrationInput.PromoInput(component?.getUserId().orEmpty()))

            promoInput.run {
                onTextChanged {
                    presenter.handleInput(RegistrationInput.PromoInput(it))
                }
                setMessage(getString(R.string.registration_promo_hint), VoyagerTextInputLayout.Status.DEFAULT)
                setOnFocusChangeListener(EmailFocusListenerWith(promoInput))
            }
        }
    }
}

// The form's attribution fields and referral code (kept in the view model's sign-up state).
private val SignInViewModel.registrationData get() = state
private var RegistrationEmailModel.mediaSource: String? get() = afMediaSource; set(value) { afMediaSource = value }
private var RegistrationEmailModel.channel: String? get() = afChannel; set(value) { afChannel = value }
private var RegistrationEmailModel.campaign: String? get() = afCampaign; set(value) { afCampaign = value }
private var RegistrationEmailModel.ad: String? get() = afAd; set(value) { afAd = value }
private var RegistrationEmailModel.adSet: String? get() = afAdSet; set(value) { afAdSet = value }
private var RegistrationEmailModel.sub5: String? get() = afSub5; set(value) { afSub5 = value }
/**
 * Reads a null promo as "", so callers can test isEmpty without a null check.
 */
private var RegistrationEmailModel.referralCode: String get() = promo.orEmpty(); set(value) { promo = value }

/**
 * The install attribution (media source, campaign...) the attribution SDK reports. Its conversion
 * callback is only tracked as an analytics event (tracking.AttributionListener), so none is kept here.
 */
private object NoAttribution {
    /**
     * Always returns null, so each lookup of an af_ key in the fragment yields null.
     */
    fun getConversionData(): Map<String, String>? = null
}
/**
 * Every view model gets the same NoAttribution object, whatever its state.
 */
private val SignInViewModel.attributionStore get() = NoAttribution
