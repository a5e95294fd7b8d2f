/*
 * Handles one-off dashboard events from the view model: it shows a two-factor success dialog,
 * restarts the app, or, on resume, replays the auto-open navigation and dialog carried in the
 * fragment's "screen" argument. Unlike the lifecycle-bound collectors, this invoke collects events
 * directly, so the caller's coroutine scope decides how long collection lasts. The resume branch
 * can lead back to Show2FASuccess by emitting it through the view model.
 */
package com.ralrotec.ui.dashboard.ui

import androidx.lifecycle.viewModelScope
import com.ralrotec.R
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.ui.Dialog
import com.ralrotec.ui.MainScreen
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.recurring.buys.create.CreateZenriRexScreen
import com.ralrotec.ui.utils.DialogType
import app.navigation.NavigationEvent
import restart.restartApp
import kotlinx.coroutines.launch

class SetupObservables2Collect(private val fragment: DashboardFragment) {
  suspend operator fun invoke() {
    fragment.viewModel.events.collect { event ->
      when(event) {
        is DashboardViewModel.DashboardEvent.Show2FASuccess -> {
          val type = event.type
          // Without an activity, the dialog is skipped.
          fragment.activity?.supportFragmentManager?.let {
            DefaultSimpleDialog.showWithTag(
              it,
              DialogType.SUCCESS,
              when(type) {
                // This when is used as a value, so it must cover every OtpStatus.Type; each new
                // type needs its own message here.
                OtpStatus.Type.AUTHENTICATOR -> fragment.getString(R.string.firstSetUpSuccessMessage_security_type_authenticator)
                OtpStatus.Type.SMS -> fragment.getString(R.string.firstSetUpSuccessMessage_security_type_sms)
              },
              fragment.getString(R.string.got_it)
            )
          }
        }
        is DashboardViewModel.DashboardEvent.RestartApp -> {
          fragment.activity?.let { it.restartApp() }
        }
        is DashboardViewModel.DashboardEvent.ResumeEvent -> {
          // Falls back to MainScreen(null) when the argument is missing or is not a MainScreen.
          val screen: MainScreen = fragment.arguments?.get("screen") as? MainScreen ?: MainScreen(null)

          // Navigate to route
          screen.nextAutoOpen?.let {
            if (it is CreateZenriRexScreen) {
              // Recurring-buy screens are not dispatched as screen navigation here
            } else {
              fragment.viewModel.navigationDelegate.navigate(
                NavigationEvent.ScreenNavigation(
                  screen.nextAutoOpen
                )
              )
            }
          }
          // Show dialog route
          screen.dialogToAutoOpen?.let {
            // The emit is launched in viewModelScope rather than awaited, so this collector goes
            // on without waiting for it.
            when (it) {
              is Dialog.TwoFactorAuthSuccess -> fragment.viewModel.viewModelScope.launch { fragment.viewModel.emitShow2faSuccess(it) }
            }
          }
        }
      }
    }
  }
}
