/*
 * Drives the debit card registration carousel by exposing a state flow and reacting to two events.
 * Refresh checks that the user is registered in the app, records a tap, refreshes the debit
 * registration, then navigates: beta users go to an NDA agreement screen that forwards to address
 * confirmation, others go straight to address confirmation. Dismiss loads carousel data and
 * publishes it as NotRequested. A failure in the refresh or the NDA lookup is mapped to a user
 * error and published as Error, while success paths only navigate.
 */
package com.ralrotec.ui.debit.preregistration.register

import app.analytics.trackTap

import com.ralrotec.data.analytics.AnalyticsModule
import app.analytics.ErrorEvent2 as ErrorEvent
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.network.data.TermsDocument
import com.ralrotec.model.exception.ApplicationException
import com.ralrotec.ui.debit.registration.confirm.DebitRegistrationConfirmAddressScreen
import com.ralrotec.ui.debit.registration.terms.TermsDocumentAgreementScreen
import com.ralrotec.ui.portfolio.ui.viewmodel.registration.RegistrationScreen
import debitcard.DebitCardService
import ui.debit.registration.DebitCarouselState
import ui.debit.registration.DebitRegistrationEvent
import ui.debit.registration.DebitRegistrationStateHolder
import errors.ExceptionMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.monitor.AppMonitor
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.auth.Result2 as Result
import terms.TermsDocumentsRepository
import app.util.AppUtils

class DebitRegistrationStateControllerImpl(
    private val tracker: AnalyticsModule,
    private val errorReporter: AppMonitor,
    private val preferences: PreferencesManager,
    private val navigator: NavigationDispatcher,
    private val accountRepository: DebitCardService,
    private val termsRepository: TermsDocumentsRepository,
    private val errorMapper: ExceptionMapper,
    private val carouselRepository: DebitCarouselRepository
) : DebitRegistrationStateHolder {

    /**
     * Starts in Loading, and only Dismiss or a failure replaces it, because the success paths
     * navigate without touching the state.
     */
    private val state = MutableStateFlow<DebitCarouselState>(DebitCarouselState.Loading.INSTANCE)
    override fun observeState(): StateFlow<DebitCarouselState> = state
    override suspend fun dispatchAction(action: DebitRegistrationEvent) {
        when (action) {
            is DebitRegistrationEvent.Refresh -> getAccessClicked()
            is DebitRegistrationEvent.Dismiss -> {
                // Replaces whatever state is current, including Error, with NotRequested built
                // from freshly loaded carousel data.
                carouselRepository.getDebitCarouselData().also { debitCarouselData ->
                    state.value = DebitCarouselState.NotRequested(debitCarouselData)
                }
            }
        }
    }

    private suspend fun getAccessClicked() {
        // Unregistered users are sent to app registration before any tracking or network call, so
        // no tap is recorded for them.
        if (!AppUtils.isRegistered(preferences)) {
            navigator.navigate(NavigationEvent.ScreenNavigation(RegistrationScreen))
            return
        }

        tracker.trackTap(
            R.string.debit_registration_get_access,
            R.string.debit_registration_page_name,
            R.string.debit_category
        )

        // A Success carries the user status whose registration status picks the route, and an
        // Error ends in the Error state with no navigation.
        when (val resource = accountRepository.refreshRegistration(false)) {
            is Result.Success -> {
                val userStatus = resource.data
                // Beta users have to accept the NDA before confirming their address
                if (userStatus.registrationStatus.isBetaUser()) {
                    openBetaNDAScreen()
                } else {
                    navigator.navigate(NavigationEvent.ScreenNavigation(DebitRegistrationConfirmAddressScreen))
                }
            }
            is Result.Error -> {
                state.value = DebitCarouselState.Error(errorMapper.toUserError(resource.exception))
            }
        }
    }

    private suspend fun getNDADocument(): Result<TermsDocument> {
        return when (val documentsResource = termsRepository.getAllDocuments()) {
            is Result.Success -> {
                // Takes the first document of type DebitCardBetaNDA, so later duplicates are
                // ignored, and an empty list gives the missing case.
                documentsResource.data.firstOrNull {
                    it.documentType == TermsDocument.DocumentType.DebitCardBetaNDA
                }?.let {
                    Result.Success(it)
                } ?: Result.Error(ApplicationException("Could not find NDA document for Beta User!")).also {
                    errorReporter.onResult(ErrorEvent.DebitError.NdaDocumentMissing.INSTANCE)
                }
            }
            else -> { documentsResource as Result.Error; documentsResource }
        } as Result<TermsDocument>
    }

    /**
     * The agreement screen carries the found document and forwards to address confirmation, so
     * beta users reach the same screen as others once they agree.
     */
    private suspend fun openBetaNDAScreen() {
        when (val documentResource = getNDADocument()) {
            is Result.Success -> {
                navigator.navigate(
                    NavigationEvent.ScreenNavigation(
                        TermsDocumentAgreementScreen(
                            termsDocument = documentResource.data,
                            nextScreen = DebitRegistrationConfirmAddressScreen
                        )
                    )
                )
            }
            is Result.Error -> {
                // A missing NDA document ends here as well, shown to the user through the mapped
                // error.
                state.value = DebitCarouselState.Error(errorMapper.toUserError(documentResource.exception))
            }
        }
    }
}
