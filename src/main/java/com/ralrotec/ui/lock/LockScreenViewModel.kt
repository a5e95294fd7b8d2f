/*
 * Holds the lock screen's state: one-time UiEvents on a shared flow, LiveData for the
 * authenticating and fallback flags, and the biometric callback that turns each outcome into an
 * event or the fallback. postEvent emits from viewModelScope, so non-suspending callers such as
 * prompt callbacks can use it. Because the flow has no replay, events reach the activity only
 * while it is collecting between onStart and onStop.
 */
package com.ralrotec.ui.lock

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.rx.DisposerViewModel
import app.auth.SchedulerProvider
import pc.TransferAssetsUseCase
import io.reactivex.disposables.CompositeDisposable

@HiltViewModel
class LockScreenViewModel @Inject constructor(
    /** The sign-out: its signOut() is the fallback's log-out. */
    @JvmField val authRepository: TransferAssetsUseCase,
    @JvmField val schedulers: SchedulerProvider,
) : DisposerViewModel(null, null) {

    /** How an authentication was asked for: Manual = the unlock button. */
    sealed class Trigger {
        object Manual : Trigger()
    }

    /** Subscriptions the lock screen's buttons start (the fallback's sign-out). */
    @JvmField
    val disposables = CompositeDisposable()

    sealed class UiEvent {
        data class ShowToast(val message: CharSequence) : UiEvent()

        object Authenticate : UiEvent()
        object Close : UiEvent()
        object ShowLogin : UiEvent()

    }

    /**
     * With no replay or buffer, each event goes only to the collectors active at the moment it is
     * emitted.
     */
    private val _eventFlow = MutableSharedFlow<UiEvent>()

    val eventFlow: SharedFlow<UiEvent> = _eventFlow

    @JvmField
    val authenticatingState = MutableLiveData(false)
    @JvmField
    val authenticating: LiveData<Boolean> = authenticatingState


    @JvmField
    val fallbackState = MutableLiveData(false)
    val fallback: LiveData<Boolean> = fallbackState

    /** Asks the activity to show the biometric prompt again. */
    fun authenticate(trigger: Trigger) {
        postEvent(UiEvent.Authenticate)
    }

    override fun onCleared() {
        // The sign-out subscriptions are disposed before the base class clears its own.
        disposables.clear()
        super.onCleared()
    }

    fun postEvent(event: UiEvent) {

        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }


    /**
     * The callbacks run on the activity's main-thread executor, which is why the LiveData values
     * can be set directly.
     */
    internal val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Cancellations switch to the fallback instead of showing the error
            when (errorCode) {
                // The negative button, a system cancel or a user cancel shows the fallback. Any
                // other error, such as lockout, is shown as a toast with the system's text.
                BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                BiometricPrompt.ERROR_CANCELED,
                BiometricPrompt.ERROR_USER_CANCELED,
                -> fallbackState.value = true

                else -> postEvent(UiEvent.ShowToast(errString))
            }
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            postEvent(UiEvent.Close)
        }

        override fun onAuthenticationFailed() {
            // An unrecognised biometric shows the fallback at once, while the prompt itself stays
            // open.
            fallbackState.value = true
        }
    }


}
