/*
 * Keeps the state of the debit pre-registration carousel and handles its two events. Dismiss loads
 * carousel content from DebitCarouselRepository and publishes it as NotRequested. Refresh runs the
 * early access request, which checks local registration, records analytics and asks the debit card
 * service for the card state. It then either publishes an error or navigates to the registered
 * screen. Observers read the single MutableStateFlow through observeState.
 */
package com.ralrotec.ui.debit.preregistration.register

import app.analytics.trackTap

import com.ralrotec.data.analytics.AnalyticsModule
import app.auth.Result2
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.ui.debit.preregistration.registered.DebitPreRegisteredForCardScreen
import com.ralrotec.ui.portfolio.ui.viewmodel.registration.RegistrationScreen
import debitcard.DebitCardService
import errors.ExceptionMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import ui.debit.registration.DebitCarouselState
import ui.debit.registration.DebitRegistrationEvent
import ui.debit.registration.DebitRegistrationStateHolder
import util.isRegistered

class DebitPreRegisterStateControllerImpl(
    private val analytics: AnalyticsModule,
    private val registrationRepository: DebitCardService,
    private val registrationMapper: ExceptionMapper,
    private val navigator: NavigationDispatcher,
    private val preferencesManager: PreferencesManager,
    private val carouselRepository: DebitCarouselRepository
) : DebitRegistrationStateHolder {

    /**
     * Starts as Loading, so observers see a loading state until a Dismiss event publishes data or
     * a request fails.
     */
    private val state = MutableStateFlow<DebitCarouselState>(DebitCarouselState.Loading.INSTANCE)

    override suspend fun dispatchAction(event: DebitRegistrationEvent) {
        when (event) {
            is DebitRegistrationEvent.Refresh -> earlyAccessClicked()
            is DebitRegistrationEvent.Dismiss -> {
                val data = carouselRepository.getDebitCarouselData()
                state.value = DebitCarouselState.NotRequested(data)
            }
        }
    }

    override fun observeState(): StateFlow<DebitCarouselState> = state

    suspend fun earlyAccessClicked() {
         if (!preferencesManager.isRegistered()) {
            // Users who are not registered yet are sent to registration first
            navigator.navigate(
                NavigationEvent.ScreenNavigation(
                    RegistrationScreen
                )
            )
            // Returning here skips analytics and leaves the state untouched.
            return
        }
        analytics.trackTap(
            R.string.debit_preregistration_request_access,
            R.string.debit_preregistration_page_name,
            R.string.debit_category
        )

        // Loading is set before the service call and is not replaced on success, so observers keep
        // seeing Loading while navigation happens. A result that is neither Error nor Success also
        // leaves Loading in place.
        state.value = DebitCarouselState.Loading.INSTANCE
        val result = registrationRepository.fetchDebitCardState()
        if (result is Result2.Error) {
            // The mapper turns the exception into a user-facing error before it is published.
            val userError = registrationMapper.toUserError(result.exception)
            state.value = DebitCarouselState.Error(userError)
        } else if (result is Result2.Success) {
            analytics.trackTap(
                R.string.milestones_completed_debit_pre_reg,
                R.string.milestones_category
            , null, null)

            // Navigates through the register-to-registered action with a screen argument of true.
            navigator.navigate(
                NavigationEvent.Action(
                    R.id.action_registerForCardFragment_to_registeredForCardFragment,
                    DebitPreRegisteredForCardScreen(true)
                )
            )
        }
    }
}
