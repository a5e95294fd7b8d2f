/*
 * Runs the screen where the user types a six-character verification code for one of four flows,
 * chosen by the VerificationCodeScreen in the arguments: confirming an OTP set-up, signing in,
 * verifying an OTP switch and changing the email. The view model is built in onCreate. In
 * onViewCreated its LiveData is bound to the views, and the resend and continue buttons are wired
 * up. Each button branches on the screen type and either starts an Rx chain itself or asks the
 * view model to request an OTP. Every chain's Disposable is passed to the view model's
 * addDisposable, and dialog buttons and back presses are routed back into the view model.
 */
package com.ralrotec.ui.security.code

import app.transfer.amount.ActionDispatcher as ViewModelAction
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import base.BackPressedHandler
import app.transfer.amount.ActionDispatcher as CallbackAction
import app.ui.click.ButtonClickRouter
import app.verification2.FlagResetAction as CompleteAction
import app.verification2.EmailVerifiedRunnable as DoneAction
import app.verification2.MultiStepConsumer as EventConsumer
import app.verification2.ErrorConsumer as FailureConsumer
import app.verification2.FlagResetRunnable as FinishAction
import app.verification2.LoadingDoneConsumer as LoadingConsumer
import app.verification2.SetUpOtpResponseConsumer as OutcomeConsumer
import app.verification2.OtpTypeConsumer as ResendResultConsumer
import app.verification2.StateConsumer as StartConsumer
import app.verification2.SuccessConsumer as SubscribedConsumer
import app.verification2.VerificationCodeViewModel
import app.verification2.VerificationCodeViewModelFactory
import com.ralrotec.R
import com.ralrotec.data.network.data.ChangeEmailRequest
import com.ralrotec.data.network.data.otp.ConfirmSetUpOtpRequest
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.funds.confirm.setUpCodePasteButton
import com.ralrotec.ui.loyalty.about.LoyaltyObserver as LoyaltyAboutObserver
import com.ralrotec.ui.security.prompt.TwoStepVerificationPromptScreen
import com.ralrotec.utils.addKeyboardVisibilityListener
import com.ralrotec.utils.hideSoftKeyboard
import com.ralrotec.utils.setThrottledClick
import app.databinding.VerificationCodeBaseBinding
import com.ralrotec.ui.utils.DialogType
import app.dispatch.DispatchingCallback
import email.change.ChangeEmailObserver as EventObserver
import app.inappmessaging.ActionConsumer as ResultHandler
import javax.inject.Inject
import keyboard.getKeyboardHeight
import app.navigation.RouterFactory
import app.otp.OtpRequests.sendCode as requestOtpCode
import loyalty2.ViewStateObserver as StateChangeObserver
import loyalty2.LoyaltyLevelObserver as StateObserver
import app.funds.transfer.DispatchAdapter as TaskAction
import app.verification.VerificationCodeBaseFragment
import app.verification.VerificationErrorObserver
import app.verification.VerificationSuccessObserver
import loyalty2.ViewStateObserver
import androidx.core.view.isVisible
import app.account.LoginInteractor
import app.auth.state.AuthDependencies
import com.ralrotec.data.network.data.otp.ValidateCodeForSwitchOtpRequest
import com.ralrotec.data.network.data.otp.toEntity
import com.ralrotec.utils.showSoftKeyboard
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.Completable

class VerificationCodeFragment : VerificationCodeBaseFragment(), BackPressedHandler,
    DefaultSimpleDialog.PrimaryButtonListener, DefaultSimpleDialog.SecondaryButtonListener {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Set in onCreate and read by every later callback, so none of them may run before onCreate.
     */
    lateinit var viewModel: VerificationCodeViewModel
    /**
     * Kept so that onDestroyView can remove the exact listener added in onViewCreated; otherwise
     * it would stay on the root layout's tree observer after the binding is cleared.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses assume the view is alive,
     * while the delayed keyboard call in onResume uses ?. because it may run after the view is
     * gone.
     */
    @JvmField var binding: VerificationCodeBaseBinding? = null

    // The screen to verify is passed in the fragment arguments under "screen"
    private val viewModelFactory by lazy {
        // The !! throws if the argument is missing or is not a VerificationCodeScreen; because
        // this is lazy, that happens at the first use in onCreate.
        factory.create((arguments?.get("screen") as? VerificationCodeScreen)!!)
    }

    @Inject lateinit var factory: VerificationCodeViewModelFactory.AssistedFactory
    @Inject lateinit var routerFactory: RouterFactory
    /** Signs in again with the entered code (the Login flow). */
    @Inject lateinit var loginInteractor: LoginInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The router is assigned before the view model is requested, so the factory already holds
        // it if ViewModelProvider calls it; when an instance already exists for this fragment, the
        // provider returns it without using the factory.
        viewModelFactory.router = routerFactory.createFragmentNavigator(this)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(VerificationCodeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs on every view creation, so it repeats each time the view is rebuilt, for
        // example on returning from the back stack.
        viewModel.logEvent()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_security_verification_code,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        // The listener is removed while the binding is still set, and only then is the binding
        // dropped so the destroyed view is not held.
        globalLayoutListener?.let { listener ->
            binding!!.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        binding!!.fragmentSecurityVerificationCodeInput.hideSoftKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Showing the keyboard is posted to run 240 ms later; the ?. chain makes it do nothing if
        // onDestroyView cleared the binding before it runs.
        handler.postDelayed({ binding?.fragmentSecurityVerificationCodeInput?.showSoftKeyboard() }, 240L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity attached, the height falls back to DEFAULT_CODE, which is 0.
        val height = activity?.getKeyboardHeight() ?: DEFAULT_CODE
        viewModel.keyboardResizingManager.setKeyboardHeight(height)
        globalLayoutListener = binding!!.rootLayout.addKeyboardVisibilityListener(viewModel.keyboardVisibilityListener)

        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added afresh with the next view.
        viewModel.apply {
            codeExpiredMessage.observe(viewLifecycleOwner, VerificationErrorObserver(this@VerificationCodeFragment))
            error.observe(viewLifecycleOwner, EventObserver(this@VerificationCodeFragment, 1))
            loading.observe(viewLifecycleOwner, LoyaltyAboutObserver(this@VerificationCodeFragment, 3))
            phoneText.observe(viewLifecycleOwner, StateObserver(this@VerificationCodeFragment, 3))
            continueText.observe(viewLifecycleOwner, StateChangeObserver(this@VerificationCodeFragment, 3))
            title.observe(viewLifecycleOwner) { binding!!.descriptionView.text = it }
            // keyboardHeight is used as a Boolean here: the resend link is visible only while it
            // is true.
            keyboardHeight.observe(viewLifecycleOwner) { binding!!.resendCodeView.isVisible = it }
            warning.observe(viewLifecycleOwner, VerificationSuccessObserver<Any>(this@VerificationCodeFragment))
            // The warning before leaving set-up: primary completes the set-up, secondary leaves as the view model says.
            warningDialog.observe(viewLifecycleOwner) { (action, messageRes, buttonRes) ->
                DefaultSimpleDialog.showInternal(childFragmentManager, DialogType.WARNING, getString(messageRes), "ACTION_GO_BACK",
                    getString(R.string.complete_setup), action, getString(buttonRes))
            }
            submitEnabled.observe(viewLifecycleOwner, DispatchingCallback(this@VerificationCodeFragment, 2))
        }

        binding!!.toolbar.setNavigationOnClickListener(ButtonClickRouter(this, 4))

        // Resend branches on the screen type: Confirm and Login build their Rx chains here, while
        // Verify and ChangeEmail call requestOtp with false as the first argument.
        binding!!.resendCodeView.setThrottledClick {
            with(viewModel) {
                when (val screen = screen) {
                    is VerificationCodeScreen.Confirm -> {
                        // The request is subscribed on ioScheduler and its results are observed on
                        // mainScheduler; the resulting Disposable goes to the view model through
                        // subscribe.
                        viewModel.subscribe(
                            requestOtpCode(
                                interactor.securityRepository,
                                interactor.accountRepository,
                                screen.type,
                                screen.operationId
                            )
                                .subscribeOn(schedulerProvider.ioScheduler)
                                .observeOn(schedulerProvider.mainScheduler)
                                .doOnSubscribe(StartConsumer(viewModel, 2))
                                .doFinally(FinishAction(viewModel, 2))
                                .subscribe(ResendResultConsumer(viewModel, 1), FailureConsumer(viewModel, 2))
                        )
                    }
                    is VerificationCodeScreen.Login -> {
                        // Resending for Login repeats the sign-in with the email and password
                        // carried by the screen, passing null as the third argument.
                        val loginRequest =
                            interactor.authRepository.login(screen.validEmail, screen.validPassword, null)
                        // onErrorComplete turns any failure of the sign-in into completion, so a
                        // failed login reaches the completion action rather than the error
                        // consumer passed to subscribe.
                        viewModel.subscribe(
                            CompletableFromSingle(loginRequest).onErrorComplete()
                                .subscribeOn(schedulerProvider.ioScheduler)
                                .observeOn(schedulerProvider.mainScheduler)
                                .doOnSubscribe(LoadingConsumer(viewModel, 2))
                                .doFinally(CompleteAction(viewModel, 1))
                                .subscribe(ViewModelAction(viewModel, 10), EventConsumer(viewModel, 2))
                        )
                    }
                    is VerificationCodeScreen.Verify -> {
                        viewModel.requestOtp(false, screen.fromType)
                    }
                    is VerificationCodeScreen.ChangeEmail -> {
                        viewModel.requestOtp(false, screen.otpType)
                    }
                }
            }
        }

        binding!!.continueButton.setThrottledClick {
            viewModel.apply {
                // The code is read only when the button is tapped; the text watcher below tracks
                // nothing but its length.
                val code: String = binding!!.fragmentSecurityVerificationCodeInput.text.toString()

                when (val screen = screen) {
                    is VerificationCodeScreen.Confirm -> {
                        val body = ConfirmSetUpOtpRequest(code)

                        viewModel.subscribe(
                            interactor.securityRepository.api.confirmOtpSetup(screen.operationId, body)
                                .subscribeOn(schedulerProvider.ioScheduler)
                                .observeOn(schedulerProvider.mainScheduler)
                                .doOnSubscribe(LoadingConsumer(viewModel, 0))
                                .doFinally(FinishAction(viewModel, 1))
                                .subscribe(CallbackAction(viewModel, 4), FailureConsumer(viewModel, 1))
                        )
                    }
                    is VerificationCodeScreen.Verify -> {
                        // fromCallable builds the request only when the chain is subscribed, so it
                        // is created on ioScheduler with the rest; the response DTO is converted
                        // with toEntity before it reaches the consumer.
                        viewModel.subscribe(
                            Single.fromCallable { ValidateCodeForSwitchOtpRequest(screen.type, true, code) }
                                .flatMap { interactor.tokenStore.api.initOtpSwitch(it).map { dto -> dto.toEntity() } }
                                .subscribeOn(schedulerProvider.ioScheduler)
                                .observeOn(schedulerProvider.mainScheduler)
                                .doOnSubscribe(LoadingConsumer(viewModel, 1))
                                .doFinally(CompleteAction(viewModel, 0))
                                .subscribe(OutcomeConsumer(viewModel, 1), EventConsumer(viewModel, 1))
                        )
                    }
                    is VerificationCodeScreen.Login -> {
                        // andThen emits the entered code only after the sign-in with that code
                        // finishes, so the success consumer receives the code, and a failed
                        // sign-in goes to the error consumer without emitting anything.
                        viewModel.subscribe(
                            interactor.twoFactorRepository.verifyCode(screen.validEmail, screen.validPassword, code)
                                .andThen(Single.just(code))
                                .subscribeOn(schedulerProvider.ioScheduler)
                                .observeOn(schedulerProvider.mainScheduler)
                                .doOnSubscribe(SubscribedConsumer(viewModel, 0))
                                .doFinally(DoneAction(viewModel, 1))
                                .subscribe(ResultHandler(viewModel, 26), OutcomeConsumer(viewModel, 0))
                        )
                    }
                    is VerificationCodeScreen.ChangeEmail -> {
                        // The new email and the password come from the screen; only the code comes
                        // from what was typed now.
                        val body = ChangeEmailRequest(
                            screen.updatedEmailAddress,
                            screen.password,
                            code
                        )
                        viewModel.subscribe(
                            interactor.securityRepository.api.updateEmail(body)
                                .subscribeOn(schedulerProvider.ioScheduler)
                                .observeOn(schedulerProvider.mainScheduler)
                                .doOnSubscribe(EventConsumer(viewModel, 0))
                                .doFinally(TaskAction(viewModel, 11))
                                .subscribe(DoneAction(viewModel, 0), StartConsumer(viewModel, 1))
                        )
                    }
                }
            }
        }

        binding!!.fragmentSecurityVerificationCodeInput.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Submit is enabled only when the text has exactly six characters; a null Editable
                // becomes the string "null", which is four characters long, so submit stays
                // disabled.
                viewModel.submitEnabledState.value = s.toString().length == 6
            }
            override fun beforeTextChanged(str: CharSequence?, start: Int, end: Int, delta: Int) = Unit
            override fun onTextChanged(str: CharSequence?, start: Int, end: Int, delta: Int) = Unit
        })
        binding!!.fragmentSecurityVerificationCodeInput.setUpCodePasteButton()
    }

    /**
     * This always returns true after handing the press to the view model, which decides what back
     * does.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    /**
     * Only ACTION_RESTART_FLOW is handled and other tags are ignored; goBack runs before open, so
     * the prompt is opened after this screen has been left.
     */
    override fun onPrimaryButtonClick(actionTag: String) {
        with(viewModel) {
            when (actionTag) {
                "ACTION_RESTART_FLOW" -> {
                    navigator.goBack()
                    navigator.open(TwoStepVerificationPromptScreen())
                }
            }
        }
    }

    /**
     * Both tags clear errorEvent before calling the view model's onBackPressed, so no old error
     * event is left set when the screen is left.
     */
    override fun onSecondaryButtonClick(actionTag: String) {
        with(viewModel) {
            when (actionTag) {
                "ACTION_GO_BACK" -> {
                    errorEvent.value = null
                    onBackPressed()
                }
                "ACTION_CANCEL_2FA_FLOW" -> {
                    errorEvent.value = null
                    onBackPressed()
                }
            }
        }
    }

    // The view model's dependencies under the names the code flows use: the OTP repository, the
    // session store (the user's phone) and the sign-in used again with the code.
    private val AuthDependencies.securityRepository get() = otpRepository
    private val AuthDependencies.accountRepository get() = sessionStore
    /**
     * authRepository and twoFactorRepository both resolve through the injected loginInteractor
     * rather than anything on AuthDependencies, so the receiver plays no part for them.
     */
    private val AuthDependencies.authRepository get() = loginInteractor.authRepository
    private val AuthDependencies.twoFactorRepository get() = loginInteractor
    /**
     * verifyCode is signIn with the typed code as its third argument, where the resend path passes
     * null to login.
     */
    private fun LoginInteractor.verifyCode(email: String, password: String, code: String) = signIn(email, password, code)
    /**
     * This only forwards the Disposable to addDisposable; it does not subscribe anything itself.
     */
    private fun VerificationCodeViewModel.subscribe(disposable: io.reactivex.disposables.Disposable) = addDisposable(disposable)
}
