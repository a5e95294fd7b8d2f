/*
 * Keeps the state and one-shot effects of a terms-agreement screen and changes them in response to
 * events passed to handleEvent. The document the user has checked is stored in the private
 * agreement field, and each Show state reports whether that field is set. On Continue, the stored
 * agreement is sent to the repository. On failure an error dialog opens; on success a tap is
 * tracked and navigation goes to the event's destination. Closed resets the state to Idle and
 * emits a back-navigation effect.
 */
package com.ralrotec.ui.debit.registration.terms

import app.analytics.trackTap

import com.ralrotec.data.analytics.AnalyticsModule
import com.ralrotec.R
import com.ralrotec.ui.dialogs.issue.Dialog
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.terms.domain.DocumentAgreement
import terms.TermsDocumentsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import resources.ResourceProvider
import app.auth.Result2 as ApiResult
import debit.terms.TermsEffect
import debit.terms.TermsEvent
import debit.terms.TermsState
import com.ralrotec.ui.debit.registration.terms.TermsDelegate as TermsViewModel

internal class TermsDocumentAgreementControllerImpl(
    private val stringProvider: ResourceProvider,
    private val messenger: AnalyticsModule,
    private val repository: TermsDocumentsRepository,
    private val router: NavigationDispatcher,
) : TermsViewModel {

    /**
     * Starts as Idle. Only Dismissed creates a Show state from another state, so until then
     * TermsChecked and Loading change the stored agreement without touching the state.
     */
    private val stateFlow = MutableStateFlow<TermsState>(TermsState.Idle.INSTANCE)
    /**
     * With no replay or buffer configured, an emitted effect reaches only the collectors active at
     * that moment.
     */
    private val effectFlow = MutableSharedFlow<TermsEffect>()
    private var agreement: DocumentAgreement? = null

    private val hasAgreement
        get() = agreement != null

    override val state = stateFlow
    override val effects = effectFlow

    override suspend fun handleEvent(event: TermsEvent) {
        // Snapshot taken before branching; the Show branches copy checkBoxEnabled from it so that
        // flag survives agreement changes.
        val state = stateFlow.value

        when (event) {
            is TermsEvent.TermsChecked -> {
                // Replaces any earlier agreement, so repeated checks keep only the latest document
                // and text.
                agreement = DocumentAgreement(
                    event.documentId,
                    event.agreementText
                )

                if (state is TermsState.Show) {
                    stateFlow.value = TermsState.Show(
                        hasAgreement,
                        state.checkBoxEnabled
                    )
                }
            }
            is TermsEvent.Loading -> {
                // Clearing the agreement makes a later Continue do nothing until a document is
                // checked again.
                agreement = null

                if (state is TermsState.Show) {
                    stateFlow.value = TermsState.Show(
                        hasAgreement,
                        state.checkBoxEnabled
                    )
                }
            }
            is TermsEvent.Dismissed -> {
                // Always yields Show with the checkbox enabled, even from Idle or Error, keeping
                // whatever agreement is stored.
                stateFlow.value = TermsState.Show(
                    hasAgreement,
                    true
                )
            }
            is TermsEvent.Closed -> {
                // The state is reset before the effect is emitted, so a collector reacting to
                // NavigateBack already sees Idle.
                stateFlow.value = TermsState.Idle.INSTANCE
                effectFlow.emit(TermsEffect.NavigateBack.INSTANCE)
            }
            is TermsEvent.ReceivedError -> {
                // Only the state changes here; a stored agreement survives the error and can still
                // be submitted.
                stateFlow.value =
                    TermsState.Error(UserError(stringProvider.getString(R.string.default_error_message)))
            }
            is TermsEvent.ContinuePressed -> {
                // Local copy of the mutable field so the null check holds for the call below;
                // without a stored agreement, Continue has no effect.
                val documentAgreement = agreement
                if (hasAgreement && documentAgreement != null) {
                    // The agreement is not cleared after either outcome, so pressing Continue
                    // again resubmits the same one.
                    when (repository.agreeToDocument(documentAgreement)) {
                        is ApiResult.Error -> {
                            router.navigate(
                                NavigationEvent.ScreenNavigation(
                                    PopUpDialogScreen(
                                        Dialog.Error.GenericServerError(R.string.debit_card_nda_agreement_page_name)
                                    )
                                )
                            )
                        }
                        is ApiResult.Success -> {
                            // Tracked only after a successful agreement, and before navigating
                            // away.
                            messenger.trackTap(
                                R.string.milestones_accepted_nda_agreement,
                                R.string.milestones_category
                            , null, null)
                            router.navigate(
                                NavigationEvent.ScreenNavigation(
                                    event.destination
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
