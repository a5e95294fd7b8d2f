/*
 * Drives a debit-card registration step that shows the user's name and primary address, records
 * agreement to three terms documents and turns each UI event into navigation or state. The Dismiss
 * event loads personal info, the primary address and the terms documents in parallel, then
 * publishes Loading followed by Success or Error on a StateFlow. On success the document list is
 * kept, and later events use it to find document ids and URLs. The checkbox events set or clear
 * agreement fields and republish Success with whether all three are set, and Continue passes the
 * recorded agreements on to the reviewing screen.
 */
package com.ralrotec.ui.debit.registration.confirm

import app.analytics.trackTap

import registration.address.AddressRepository
import analytics.AnalyticsService
import app.analytics.ErrorEvent2.DebitError.ConfirmAddressLoadFailed
import app.auth.Result2 as Result
import com.ralrotec.R
import com.ralrotec.data.network.data.Address
import com.ralrotec.data.network.data.PersonalInfo
import com.ralrotec.data.network.data.TermsDocument
import com.ralrotec.ui.debit.registration.reviewing.DebitRegistrationReviewingScreen
import com.ralrotec.ui.dialogs.issue.ActionSheet
import com.ralrotec.ui.dialogs.issue.ButtonAction
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.terms.domain.DocumentAgreement
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.listeners.ConfirmAddressEvent
import app.listeners.ConfirmAddressState
import app.listeners.ConfirmAddressViewModel
import app.session.state.SessionState as LogoutReason
import app.monitor.AppMonitor
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.repository.PersonalInfoRepository
import resources.ResourceProvider
import app.session.LogoutErrorHandler
import terms.TermsDocumentsRepository

class DebitRegistrationConfirmAddressControllerImpl(
    private val analytics: AnalyticsService,
    private val errorReporter: AppMonitor,
    private val navigator: NavigationDispatcher,
    private val personalInfoRepository: PersonalInfoRepository,
    private val primaryAddressRepository: AddressRepository,
    private val userErrorState: LogoutErrorHandler,
    private val resources: ResourceProvider,
    private val termsDocumentsRepository: TermsDocumentsRepository
) : ConfirmAddressViewModel {
    companion object {
        /**
         * A load counts as successful only if the loaded documents' types include all three of
         * these; containsAll ignores order and extra types.
         */
        private val requiredDocumentTypes = listOf(
            TermsDocument.DocumentType.DebitCardCommunicationDisclosure,
            TermsDocument.DocumentType.DebitCardPrivacyPolicy,
            TermsDocument.DocumentType.DebitCardAgreement
        )
    }

    /**
     * The three agreement fields are null while unchecked or before any document id is known, and
     * a reload through Dismiss does not clear them.
     */
    private var privacyPolicyAgreement: DocumentAgreement? = null
    private var cardholderAgreement: DocumentAgreement? = null
    private var communicationDisclosureAgreement: DocumentAgreement? = null
    /**
     * Set only after a fully successful load, so a later failed load leaves the earlier list in
     * place.
     */
    private var termsDocuments: List<TermsDocument>? = null
    /**
     * Starts in Loading until the first Dismiss event finishes.
     */
    private val state = MutableStateFlow<ConfirmAddressState>(ConfirmAddressState.Loading.INSTANCE)

    /**
     * Resolved once when the controller is built, and reused for every load failure.
     */
    private val defaultError = UserError(resources.getString(R.string.default_error_message))
    private fun hasAllAgreements() =
        communicationDisclosureAgreement != null &&
            privacyPolicyAgreement != null &&
            cardholderAgreement != null

    override fun getState(): StateFlow<ConfirmAddressState> = state

    @Suppress("CyclomaticComplexMethod")
    override suspend fun onAction(action: ConfirmAddressEvent) {
        // Every branch runs on the caller's coroutine, so the suspend call returns only after its
        // loading or navigation is done.
        when (action) {
            is ConfirmAddressEvent.Dismiss -> {
                // Loading is published before the fetches so that a repeated Dismiss shows
                // progress again instead of stale content.
                state.value = ConfirmAddressState.Loading.INSTANCE
                // coroutineScope returns only after all three async fetches finish, and if one
                // throws, the others are cancelled and the exception propagates out of onAction.
                coroutineScope {
                    val personalInfo = async { personalInfoRepository.refresh(false) }
                    val primaryAddress = async { primaryAddressRepository.fetchAddress() }
                    val termsDocuments = async { termsDocumentsRepository.getAllDocuments() }

                    // All three fetches are already running, so awaiting them one after another
                    // does not serialize them.
                    val personalInfoResult = personalInfo.await()
                    val primaryAddressResult = primaryAddress.await()
                    val termsDocumentResult = termsDocuments.await()

                    val termsLoaded = termsDocumentResult is Result.Success<List<TermsDocument>>
                    val allTermsDocuments =
                        (termsDocumentResult as? Result.Success)?.data ?: emptyList()
                    val containsAllTermsDocuments =
                        allTermsDocuments.mapNotNull { it.documentType }
                            .containsAll(requiredDocumentTypes)
                    // All four checks must pass, and a Success with null address data counts as
                    // failure.
                    if (personalInfoResult is Result.Success<PersonalInfo> &&
                        (primaryAddressResult as? Result.Success<Address>)?.data != null &&
                        termsLoaded &&
                        containsAllTermsDocuments
                    ) {
                        val fullName = personalInfoResult.data.fullName
                        // For example, street1 "1 Main", a null street2, city "Springfield", state
                        // "IL" and postal code "62701" give "1 Main \nSpringfield, IL 62701",
                        // keeping the space before the line break.
                        val address =
                            (primaryAddressResult as Result.Success).data?.let { address ->
                                "${address.street1} ${address.street2.orEmpty()}\n" +
                                    "${address.city}, ${address.state} ${address.postalCode}"
                            }
                        // Agreements checked before a reload are kept, so this can already be true
                        // on a second successful load.
                        val allAgreementsAccepted = hasAllAgreements()
                        state.value = ConfirmAddressState.Success(
                            fullName,
                            address,
                            allAgreementsAccepted
                        )
                        this@DebitRegistrationConfirmAddressControllerImpl.termsDocuments =
                            (termsDocumentResult as Result.Success).data
                    } else {
                        // The Error state is published first, then every failing cause is reported
                        // separately, so one load can produce several reports. A failed terms
                        // fetch is reported only through the missing-documents message, without
                        // its exception.
                        state.value =
                            ConfirmAddressState.Error(defaultError)
                        if (personalInfoResult is Result.Error) {
                            errorReporter.onError(ConfirmAddressLoadFailed(), personalInfoResult.exception)
                        }

                        if (primaryAddressResult is Result.Error) {
                            errorReporter.onError(ConfirmAddressLoadFailed(), primaryAddressResult.exception)
                        }

                        // Reported with a message and no exception, since the fetch itself
                        // succeeded.
                        if (primaryAddressResult is Result.Success<*> && primaryAddressResult.data == null) {
                            errorReporter.onError(ConfirmAddressLoadFailed("User had no Primary Address!"), null)
                        }

                        if (!containsAllTermsDocuments) {
                            errorReporter.onError(
                                ConfirmAddressLoadFailed("Terms Documents failed to load or does not exist!"),
                                null
                            )
                        }
                    }
                }
            }
            is ConfirmAddressEvent.ESignAgreementChecked -> {
                // communication disclosure
                termsDocuments?.firstOrNull { termsDocument ->
                    termsDocument.documentType == TermsDocument.DocumentType.DebitCardCommunicationDisclosure
                }?.let { termsDocument ->
                    termsDocument.id?.let { id ->
                        communicationDisclosureAgreement = if (action.isChecked) {
                            // Checking stores the action's text against the document id, and
                            // unchecking clears it. If the documents are not loaded or the id is
                            // null, the field keeps its old value. Success is then republished
                            // only when the state is already Success, so in Loading or Error the
                            // change is stored but not shown.
                            DocumentAgreement(id, action.agreementText)
                        } else {
                            null
                        }
                    }
                }
                (state.value as? ConfirmAddressState.Success)?.let { success ->
                    state.value = ConfirmAddressState.Success(success.userFullName, success.userAddress, hasAllAgreements())
                }
            }
            is ConfirmAddressEvent.PrivacyPolicyAndCardHolderAgreementChecked -> {
                // One isChecked value drives both the privacy policy and the cardholder agreement,
                // each looked up on its own, so a missing document skips only its own field.
                termsDocuments?.firstOrNull { termsDocument ->
                    termsDocument.documentType == TermsDocument.DocumentType.DebitCardPrivacyPolicy
                }?.let { termsDocument ->
                    termsDocument.id?.let { id ->
                        privacyPolicyAgreement = if (action.isChecked) {
                            DocumentAgreement(id, action.agreementText)
                        } else {
                            null
                        }
                    }
                }

                // card holder agreement
                termsDocuments?.firstOrNull { termsDocument ->
                    termsDocument.documentType == TermsDocument.DocumentType.DebitCardAgreement
                }?.let { termsDocument ->
                    termsDocument.id?.let { id ->
                        cardholderAgreement = if (action.isChecked) {
                            DocumentAgreement(id, action.agreementText)
                        } else {
                            null
                        }
                    }
                }

                (state.value as? ConfirmAddressState.Success)?.let { success ->
                    state.value = ConfirmAddressState.Success(success.userFullName, success.userAddress, hasAllAgreements())
                }
            }
            is ConfirmAddressEvent.Continue -> {
                // Each tap is logged with an action string resource and the page-name resource,
                // and the two trailing parameters are passed as null.
                analytics.trackTap(
                    R.string.debit_confirm_your_address_continue_tapped,
                    R.string.debit_confirm_your_address_page_name
                , null, null)
                // The list is built in privacy, cardholder, communication order with unchecked
                // entries removed, so it holds zero to three agreements; this branch does not
                // check hasAllAgreements itself.
                navigator.navigate(
                    NavigationEvent.ScreenNavigation(
                        DebitRegistrationReviewingScreen(
                            arrayOf(
                                privacyPolicyAgreement,
                                cardholderAgreement,
                                communicationDisclosureAgreement
                            ).filterNotNull()
                        )
                    )
                )
            }
            is ConfirmAddressEvent.Submit -> {
                analytics.trackTap(
                    R.string.debit_tapped_cardholder_agreement,
                    R.string.debit_confirm_your_address_page_name
                , null, null)
                // Opens the terms-and-conditions action sheet; button actions for the privacy
                // policy and cardholder agreement are handled in the DialogActionTaken branch
                // below.
                navigator.navigate(
                    NavigationEvent.ScreenNavigation(
                        PopUpDialogScreen(
                            actionSheet = ActionSheet.TermsAndConditions
                        )
                    )
                )
            }
            is ConfirmAddressEvent.Cancel -> {
                analytics.trackTap(
                    R.string.debit_tapped_e_sign_disclosure,
                    R.string.debit_confirm_your_address_page_name
                , null, null)
                // Does nothing if the documents are not loaded or the document has no URL.
                openDocument(TermsDocument.DocumentType.DebitCardCommunicationDisclosure)
            }
            is ConfirmAddressEvent.Retry -> {
                analytics.trackTap(
                    R.string.debit_tapped_privacy_policy,
                    R.string.debit_confirm_your_address_page_name
                , null, null)
                navigator.navigate(
                    NavigationEvent.ScreenNavigation(
                        PopUpDialogScreen(
                            actionSheet = ActionSheet.TermsAndConditions
                        )
                    )
                )
            }
            is ConfirmAddressEvent.Back -> {
                // Copying the handler's error into a local lets the null check smart-cast it; with
                // no error, the state stays unchanged.
                val error = userErrorState.error
                // The Refresh branch that follows does not touch state and only passes
                // LogoutReason.Cleared to the same handler.
                if (error != null) state.value = ConfirmAddressState.RegistrationFailed(error)
            }
            is ConfirmAddressEvent.Refresh -> userErrorState.handleState(LogoutReason.Cleared)
            is ConfirmAddressEvent.Close -> {
                analytics.trackTap(
                    R.string.debit_manage_card_tapped_contact_support,
                    R.string.debit_confirm_your_address_page_name
                , null, null)
                // The URL comes from a string resource, so it does not depend on the loaded terms
                // documents.
                navigator.navigate(
                    NavigationEvent.OpenUrl(
                        resources.getString(R.string.debit_contact_support_address_change_link)
                    )
                )
            }
            is ConfirmAddressEvent.DialogActionTaken -> {
                // Any other button action is ignored.
                when (action.buttonAction) {
                    is ButtonAction.PrivacyPolicy -> openDocument(TermsDocument.DocumentType.DebitCardPrivacyPolicy)
                    is ButtonAction.CardholderAgreement -> openDocument(TermsDocument.DocumentType.DebitCardAgreement)
                    else -> Unit // Do nothing
                }
            }
        }
    }

    /**
     * Uses the first loaded document of the given type; it silently does nothing when
     * termsDocuments is null, no document has that type, or its documentUrl is null.
     */
    private fun openDocument(type: TermsDocument.DocumentType) {
        termsDocuments?.firstOrNull { document ->
            document.documentType == type
        }?.documentUrl?.let { documentUrl ->
            navigator.navigate(NavigationEvent.OpenUrl(documentUrl))
        }
    }
}
