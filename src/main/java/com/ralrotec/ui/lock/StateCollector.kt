/*
 * Maps each lock-screen UiEvent to an action on the activity: a toast, the biometric prompt,
 * finishing, or the login screen. A new prompt is built for each Authenticate, using the
 * activity's executor and the view model's callback, so results flow back into the view model.
 */
package com.ralrotec.ui.lock

import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.PromptInfo
import auth.Auth
import com.ralrotec.R
import com.ralrotec.ui.lock.LockScreenViewModel.UiEvent
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val activity: LockScreenActivity) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is UiEvent.ShowToast -> Toast.makeText(activity, value.message, Toast.LENGTH_LONG).show()
            is UiEvent.Authenticate -> authenticateBiometrically()
            is UiEvent.Close -> activity.finish()
            is UiEvent.ShowLogin -> Auth.showLogin(activity)
        }
    }

    private fun authenticateBiometrically() {
        // Confirmation is required and Cancel is the negative button; tapping Cancel reports
        // ERROR_NEGATIVE_BUTTON, which opens the fallback.
        BiometricPrompt(
            activity, activity.authExecutor,
            activity.viewModel.authCallback
        ).authenticate(
            PromptInfo.Builder()
                .setTitle(activity.getString(R.string.confirm_biometrics))
                .setDescription(activity.getString(R.string.auth_confirm_login_to_voyager_subtitle))
                .setConfirmationRequired(true)
                .setNegativeButtonText(activity.getString(R.string.cancel))
                .build()
        )
    }
}
