/*
 * Runs the manage debit card screen by turning each incoming event into a state change, a one-off
 * effect or a URL navigation. The state flow starts at Loading and only the Close event replaces
 * it, with a ShowState built from account info and registration status. The same Close event also
 * caches three terms document URLs, so the Load, Confirm and Dismiss events open nothing until a
 * Close has fetched the documents successfully. The Cancel and Submit events copy numbers only
 * while the state holds account numbers.
 */
package com.ralrotec.ui.debit.manage

import app.analytics.ErrorEvent2.DebitError
import com.ralrotec.R
import com.ralrotec.data.network.data.TermsDocument
import debitcard.DebitCardService
import app.debit.manage.ManageDebitCardEffect
import app.debit.manage.ManageDebitCardEvent
import app.debit.manage.ManageDebitCardEvent.Back
import app.debit.manage.ManageDebitCardEvent.Cancel
import app.debit.manage.ManageDebitCardEvent.Close
import app.debit.manage.ManageDebitCardEvent.Confirm
import app.debit.manage.ManageDebitCardEvent.Dismiss
import app.debit.manage.ManageDebitCardEvent.Load
import app.debit.manage.ManageDebitCardEvent.Refresh
import app.debit.manage.ManageDebitCardEvent.Retry
import app.debit.manage.ManageDebitCardEvent.Submit
import app.debit.manage.ManageDebitCardEvent.Update2
import app.debit.manage.ManageDebitCardState
import app.debit.manage.ManageDebitCardState.AccountInfoState
import app.debit.manage.ManageDebitCardState.AccountInfoState.Show as AccountNumbers
import app.debit.manage.ManageDebitCardState.Loading
import app.debit.manage.ManageDebitCardState.ShowState
import com.ralrotec.ui.debit.manage.ManageDebitCardViewModel
import errors.ExceptionMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.monitor.AppMonitor
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent.OpenUrl
import resources.ResourceProvider
import app.auth.Result2 as Result
import terms.TermsDocumentsRepository

/**
 * The UI reads stateFlow for screen content and collects effectFlow for clipboard copies and help
 * text. Events arrive through the suspending handleEvent.
 */
class ManageDebitCardControllerImpl(
    private val debitCardService: DebitCardService,
    private val termsDocumentsRepository: TermsDocumentsRepository,
    private val notifier: AppMonitor,
    private val linkLauncher: NavigationDispatcher,
    private val resourceProvider: ResourceProvider,
    private val errorMapper: ExceptionMapper,
) : ManageDebitCardDelegate {

    /**
     * Holds Loading until the first Close event finishes its account and registration fetches.
     */
    private val state = MutableStateFlow<ManageDebitCardState>(Loading.instance)
    override val stateFlow: StateFlow<ManageDebitCardState> = state

    /**
     * This uses the default shared flow, with no replay and no buffer. An effect emitted while
     * nothing collects is dropped, and emit suspends until current collectors take it.
     */
    private val events = MutableSharedFlow<ManageDebitCardEffect>()
    override val effectFlow: Flow<ManageDebitCardEffect> = events

    /**
     * These stay null until a Close event gets a successful terms result. A later failed fetch
     * leaves the previous values in place.
     */
    private var privacyPolicyUrl: String? = null
    private var agreementUrl: String? = null
    private var betaNdaUrl: String? = null

    override suspend fun handleEvent(event: ManageDebitCardEvent) {
        when (event) {
            Load.instance -> {
                // This does nothing while agreementUrl is null, for example before Close has run
                // or when the documents had no agreement entry.
                agreementUrl?.let { linkLauncher.navigate(OpenUrl(it)) }
            }

            Cancel.instance -> {
                // The safe casts make this a no-op while the state is Loading or the account info
                // is an ErrorState.
                val currentState = state.value as? ShowState
                val accountNumber =
                    (currentState?.accountInfoState as? AccountNumbers)?.accountNumber
                accountNumber?.let {
                    events.emit(
                        ManageDebitCardEffect.CopyTextToClipboard(
                            resourceProvider.getString(R.string.debit_manage_card_account_number_copied),
                            it,
                        )
                    )
                }
            }

            Submit.instance -> {
                // This follows the Cancel branch but copies the routing number with its own
                // confirmation text.
                val currentState = state.value as? ShowState
                val routingNumber =
                    (currentState?.accountInfoState as? AccountNumbers)?.routingNumber
                routingNumber?.let {
                    events.emit(
                        ManageDebitCardEffect.CopyTextToClipboard(
                            resourceProvider.getString(R.string.debit_manage_card_routing_number_copied),
                            it,
                        )
                    )
                }
            }

            Confirm.instance -> {
                privacyPolicyUrl?.let { linkLauncher.navigate(OpenUrl(it)) }
            }

            Back.instance -> {
                linkLauncher.navigate(
                    OpenUrl(resourceProvider.getString(R.string.debit_manage_card_beta_feedback_link))
                )
            }

            Close.instance -> {
                // Loads account details, beta status and terms document links in parallel
                coroutineScope {
                    // All three calls start at once. The coroutineScope waits for every child, and
                    // if one throws, the other two are cancelled and the exception reaches the
                    // caller.
                    val accountInfoDeferredTask = async { debitCardService.fetchAccountInfo() }
                    val termsDocumentsDeferredTask = async { termsDocumentsRepository.getAllDocuments() }
                    val debitStatusTask =
                        async { debitCardService.refreshRegistration(false) }

                    // A failed account fetch becomes an ErrorState with a user-facing error, so
                    // the screen still leaves Loading.
                    val accountInfo = when (val result = accountInfoDeferredTask.await()) {
                        is Result.Success -> result.data.run {
                            AccountNumbers(
                                routingNumber,
                                accountNumber,
                            )
                        }

                        else -> AccountInfoState.ErrorState(
                            errorMapper.toUserError((result as Result.Error).exception)
                        )
                    }
                    // This is false unless the registration call succeeds and its status reports a
                    // beta user. A null data or status counts as not beta.
                    val isBetaUser =
                        (debitStatusTask.await() as? Result.Success)?.data?.registrationStatus?.isBetaUser() == true

                    // The state is published before the terms result is awaited. The screen
                    // therefore shows account details even if the document list is still pending
                    // or later fails.
                    state.value = ShowState(
                        accountInfo,
                        isBetaUser,
                    )

                    when (val result = termsDocumentsDeferredTask.await()) {
                        is Result.Success -> {
                            // Each URL becomes the first document of the matching type, or null
                            // when the list has no such type.
                            val debitCardTermsDocumentUrls = result.data
                            privacyPolicyUrl = debitCardTermsDocumentUrls
                                .firstOrNull { it.documentType == TermsDocument.DocumentType.DebitCardPrivacyPolicy }
                                ?.documentUrl
                            agreementUrl = debitCardTermsDocumentUrls
                                .firstOrNull { it.documentType == TermsDocument.DocumentType.DebitCardAgreement }
                                ?.documentUrl
                            betaNdaUrl = debitCardTermsDocumentUrls
                                .firstOrNull { it.documentType == TermsDocument.DocumentType.DebitCardBetaNDA }
                                ?.documentUrl
                        }

                        is Result.Error -> {
                            // On failure the cached URLs are left unchanged and the error is only
                            // reported, not shown in the state.
                            notifier.onError(
                                DebitError.ManageCardLinksFailure.INSTANCE,
                                result.exception,
                            )
                        }
                    }
                }
            }

            Dismiss.instance -> {
                betaNdaUrl?.let { linkLauncher.navigate(OpenUrl(it)) }
            }

            Retry.instance -> {
                linkLauncher.navigate(
                    OpenUrl(resourceProvider.getString(R.string.debit_contact_support_link))
                )
            }

            Update2.instance -> {
                linkLauncher.navigate(
                    OpenUrl(resourceProvider.getString(R.string.what_is_usd_coin_link))
                )
            }

            is Refresh -> {
                // The payload of Refresh is not read. Every Refresh emits the same help text.
                events.emit(
                    ManageDebitCardEffect.ShowHelpIconText(
                        resourceProvider.getString(R.string.debit_manage_card_account_details_help_text)
                    )
                )
            }
        }
    }
}
