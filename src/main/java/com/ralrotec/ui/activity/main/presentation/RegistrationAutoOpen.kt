package com.ralrotec.ui.activity.main.presentation

import com.ralrotec.ui.portfolio.ui.viewmodel.registration.RegistrationScreen
import io.reactivex.Single

/**
 * What the main screen asks before re-opening an unfinished registration (AutoOpenRegistrationCallback):
 * the registration left pending on this device, its status on the server, and whether it should open
 * by itself. The interceptor bound as the presenter's registrationRepository may implement it; when it
 * does not, nothing is re-opened.
 */
interface RegistrationAutoOpen {
    fun getPendingRegistration(): PendingRegistration?
    fun loadRegistrationStatus(userId: String): Single<RegistrationProgress>
    fun shouldAutoOpen(status: RegistrationProgress): Boolean
}

/** A registration started on this device. */
data class PendingRegistration(val userId: String)

/** Server-side progress of a registration: done, or the step it stopped at. */
data class RegistrationProgress(val isCompleted: Boolean, val step: Int)

/** Opens the registration flow: the navigation interceptor turns RegistrationScreen into the pending step's flow. */
internal fun MainActivityPresenter.showOpenRegistration(@Suppress("UNUSED_PARAMETER") step: Int) {
    router?.handle(app.navigation.NavigationEvent.ScreenNavigation(RegistrationScreen))
}
