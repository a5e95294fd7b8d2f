/*
 * Submits a reviewed debit card application. All document agreements are started concurrently, and
 * the card details are fetched only if every agreement succeeds. A three-second delay runs
 * alongside the work and is awaited before either outcome is acted on. Success logs an event and
 * opens the completed screen. Any failure goes through handleError, which logs it, publishes a
 * user-facing error state and navigates back. ReviewState values other than SubmitApplication are
 * ignored.
 */
package com.ralrotec.ui.debit.registration.reviewing

import com.ralrotec.data.analytics.AnalyticsModule
import app.analytics.ErrorEvent2 as ErrorEvent
import com.ralrotec.model.exception.ApplicationException
import com.ralrotec.model.exception.UnknownException
import com.ralrotec.ui.debit.registration.completed.DebitRegistrationCompletedScreen
import com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl
import debitcard.DebitCardService
import errors.ExceptionMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import app.monitor.AppMonitor
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.auth.Result2
import app.session.LogoutErrorHandler
import calrevio.ApplicationSubmitter
import calrevio.ReviewState
import terms.TermsDocumentsRepository
import app.session.state.SessionState as UiState

class DebitRegistrationReviewingControllerImpl(
        private val analyticsDelegate: AnalyticsModule,
        private val eventLogger: AppMonitor,
        private val navigator: NavigationDispatcher,
        private val uiStateStore: LogoutErrorHandler,
        private val registrationRepository: DebitCardService,
        private val errorMapper: ExceptionMapper,
        private val termsRepository: TermsDocumentsRepository
) : ApplicationSubmitter {

    override suspend fun submit(action: ReviewState): Unit = when (action) {
        is ReviewState.SubmitApplication -> {
            val agreements = action.debitCardDocumentAgreements
            // coroutineScope makes the delay and the agreement calls children of this call, so
            // submit returns only after they finish, and a child that throws cancels the others.
            coroutineScope {
                // Finishing waits for at least three seconds, whatever the outcome
                val delayJob = async { delay(3000) }
                // Each agreement gets its own async call, and awaitAll returns the results in the
                // same order as the agreements list.
                val agreeResults =
                        agreements.map { agreement ->
                            async { (termsRepository as TermsDocumentsRepositoryImpl).agreeToDocument(agreement) }
                        }
                        .awaitAll()
                // This is true only if every result is Success. For example, Success, Error,
                // Success gives false.
                val agreed = agreeResults.map { it is Result2.Success }.reduce { acc, result -> acc && result }

                if (!agreed) {
                    // The first Error in list order is reported. If none is found, an
                    // UnknownException is reported instead.
                    val error = agreeResults.find { it is Result2.Error } as? Result2.Error
                    delayJob.await()
                    handleError(this@DebitRegistrationReviewingControllerImpl, error?.exception ?:
                    UnknownException())
                } else {
                    // The fetch runs before the delay is awaited, so its time counts toward the
                    // three seconds.
                    val latestDebit = registrationRepository.fetchDebitCardDetails()
                    delayJob.await()

                    when (latestDebit) {
                        is Result2.Success -> {
                            eventLogger.onResult(ErrorEvent.DebitError.DebitRegistrationSuccess.INSTANCE)
                            navigator.navigate(NavigationEvent.ScreenNavigation(DebitRegistrationCompletedScreen))
                        }
                        is Result2.Error -> {
                            handleError(this@DebitRegistrationReviewingControllerImpl, latestDebit.exception)
                        }
                    }
                }
            }
        }
        else -> Unit
    }

    /**
     * Logs the failure with its exception, then sets an error state from the mapped user error,
     * then navigates back, all on the instance passed as dt.
     */
    private fun handleError(dt: DebitRegistrationReviewingControllerImpl, ex: ApplicationException) {
        dt.eventLogger.onError(ErrorEvent.DebitError.DebitRegistrationFailure.INSTANCE, ex)
        dt.uiStateStore.handleState(UiState.Error(dt.errorMapper.toUserError(ex)))
        dt.navigator.navigate(NavigationEvent.Back.INSTANCE)
    }
}
