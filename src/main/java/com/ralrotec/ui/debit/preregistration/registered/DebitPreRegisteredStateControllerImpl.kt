/*
 * Backs the pre-registered screen with a state flow that starts at Loading. Cancel launches a
 * profile refresh in the caller's scope and publishes Success carrying the trimmed first name.
 * Submit records the link tap under the page name and asks the navigator to open a web page. Any
 * other event throws.
 */
package com.ralrotec.ui.debit.preregistration.registered

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsModule
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import debit.preregistration.PreRegistrationEvent
import kotlinx.coroutines.launch
import debit.preregistration.PreRegistrationState
import app.repository.PersonalInfoRepository
import app.auth.Result2 as Result

class DebitPreRegisteredStateControllerImpl private constructor(
    private val analytics: AnalyticsModule,
    private val navigator: NavigationDispatcher,
    private val preregistrationRepository: PersonalInfoRepository,
    private val mutableState: MutableStateFlow<PreRegistrationState>
) : PreRegistrationDelegate {

    /**
     * The public constructor always seeds the flow with Loading, while the private one takes the
     * flow as given.
     */
    constructor(analytics: AnalyticsModule, preregistrationRepository: PersonalInfoRepository, navigator: NavigationDispatcher) :
        this(analytics, navigator, preregistrationRepository, MutableStateFlow(PreRegistrationState.Loading.INSTANCE))

    /**
     * Exposed as a read-only StateFlow; only this class can write to it.
     */
    override fun state(): StateFlow<PreRegistrationState> = mutableState

    override fun dispatch(event: PreRegistrationEvent, scope: CoroutineScope) {
        if (event is PreRegistrationEvent.Submit) {
            analytics.trackEvent(R.string.debit_preregistration_link_tapped, R.string.debit_preregistered_page_name, null, null)
            navigator.navigate(NavigationEvent.OpenUrl("https://brokerage.example/blog/usd-coin"))
        } else {
            if (event != PreRegistrationEvent.Cancel.INSTANCE) {
                throw NoWhenBranchMatchedException()
            }
            handleInitialViewAction(scope)
        }
    }

    private fun handleInitialViewAction(scope: CoroutineScope) {
        scope.launch {
            // The fetch runs in the scope passed to dispatch, so cancelling that scope discards
            // the result.
            val firstNameResult = preregistrationRepository.refresh(false)
            // A failed result, a null first name or a blank name all give an empty string. For
            // example, "  Lee " becomes "Lee".
            val name = if (firstNameResult is Result.Success) {
                firstNameResult.data.firstName?.trim() ?: ""
            } else {
                ""
            }

            // Success is published even when the refresh fails, so the screen never stays on
            // Loading once the refresh returns.
            mutableState.value = PreRegistrationState.Success(name)
        }
    }
}
