/*
 * Drives the terms-and-conditions screen: it loads pending documents, tracks which ones the user
 * has opened, and submits agreement for each. Actions arrive through handleAction, and every
 * branch writes a new TermsViewState into a StateFlow. A fully successful accept-all also emits a
 * Dismiss effect on the SharedFlow. The mutable documents list is the shared working copy:
 * downloadTerms replaces it, ViewDocument and AcceptAll rewrite its entries, and each published
 * state receives a freshly mapped list built from it.
 */
package com.ralrotec.ui.terms

import app.auth.Result2 as ApiResult
import errors.ExceptionMapper
import app.logging.Logger
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import terms.TermsDocumentsRepository
import resources.ResourceProvider
import app.terms.Document2
import app.terms.TermsAction
import app.terms.TermsEffect
import app.terms.TermsViewModel
import app.terms.TermsViewState
import com.ralrotec.R
import com.ralrotec.data.network.data.TermsDocumentAgreeRequest
import com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class TermsAndConditionControllerImpl(
    private val navigationActionDelegate: NavigationDispatcher,
    private val termsDocumentsRepository: TermsDocumentsRepository,
    private val resourceProvider: ResourceProvider,
    private val errorProcessor: ExceptionMapper,
) : TermsViewModel {
    /**
     * Starts in Loading(true), so collectors see a loading state before any action has run.
     */
    private val state = MutableStateFlow<TermsViewState>(TermsViewState.Loading(true))
    private val events = MutableSharedFlow<TermsEffect>()
    /**
     * Working copy that later actions read back; it is never exposed directly, only through mapped
     * lists.
     */
    private val documents = mutableListOf<Document2>()

    override fun state(): StateFlow<TermsViewState> = state
    override fun effects(): SharedFlow<TermsEffect> = events

    override suspend fun handleAction(action: TermsAction) {
        when (action) {
            is TermsAction.Close -> {
                // Reloads pending documents without first switching the state to Loading.
                downloadTerms()
            }

            is TermsAction.AcceptAll -> {
                state.value = TermsViewState.Loading(false)
                // Documents that were never opened are flagged instead of being accepted
                var changed = false
                // Replaces entries by index so the list keeps its order and size.
                documents.forEachIndexed { index, item ->
                    if (item.viewStatus !== ViewStatus.VIEWED) {
                        documents[index] = Document2.copy(item, null, null, null, false, ViewStatus.UNVIEWED_BUT_PROCEEDED, 15)
                        changed = true
                    }
                }
                if (changed) {
                    // Publishes the flagged list with canContinue false and sends no request, so
                    // the user stays on the screen.
                    state.value = TermsViewState.Success(documents.map { Document2.copy(it, null, null, null, false, null, 31) }, false)
                } else {
                    coroutineScope {
                        val results = documents.map { doc ->
                            async(start = CoroutineStart.LAZY) {
                                acceptTerm(doc)
                            }
                        }.awaitAll()
                        // Only the first failure is shown. For example, with three documents where
                        // the second fails, the state becomes Error.
                        val firstError = results.firstOrNull { it.second is ApiResult.Error }?.second as? ApiResult.Error
                        documents.clear()
                        documents.addAll(results.map { it.first })
                        if (firstError == null) {
                            state.value = TermsViewState.Success(documents.map { Document2.copy(it, null, null, null, false, null, 31) }, false)
                            events.emit(TermsEffect.Dismiss.instance)
                        } else {
                            state.value = TermsViewState.Error(errorProcessor.toUserError(firstError.exception), false)
                        }
                    }
                }
            }

            is TermsAction.Continue -> {
                state.value = TermsViewState.Loading(true)
                downloadTerms()
            }

            is TermsAction.ViewDocument -> {
                val doc = action.document
                // The document must already be in the list; otherwise index is -1 and the
                // assignment below throws.
                val index = documents.indexOfFirst { it.id == doc.id }
                // The stored entry is rebuilt from the document carried by the action, with its
                // status set to VIEWED.
                val newDocument = Document2.copy(doc, null, null, null, false, ViewStatus.VIEWED, 15)
                documents[index] = newDocument
                // Continuing is allowed only once every document has status VIEWED; a single
                // unopened one keeps it false.
                val canContinue = documents.all { it.viewStatus === ViewStatus.VIEWED }
                navigationActionDelegate.navigate(NavigationEvent.OpenUrl(doc.url))
                state.value = TermsViewState.Success(documents.map { Document2.copy(it, null, null, null, false, null, 31) }, canContinue)
            }
        }
    }

    private suspend fun downloadTerms() {
        // The repository must be a TermsDocumentsRepositoryImpl, or the cast throws
        // ClassCastException.
        when (val result = (termsDocumentsRepository as TermsDocumentsRepositoryImpl).getPendingDocuments()) {
            is ApiResult.Success -> {
                val data = result.data
                    .map { doc ->
                        Document2(
                            doc.id,
                            resourceProvider.getString(R.string.terms_and_condition_view_text, doc.name),
                            doc.documentUrl,
                            false,
                            ViewStatus.UNVIEWED
                        )
                    }
                // Replaces the list wholesale, so view statuses from an earlier load are
                // discarded.
                documents.clear()
                documents.addAll(data)
                state.value = TermsViewState.Success(documents.map { Document2.copy(it, null, null, null, false, null, 31) }, false)
            }

            is ApiResult.Error -> {
                Logger.error(result.exception, "Error downloading terms")
                state.value = TermsViewState.Error(errorProcessor.toUserError(result.exception), true)
            }
        }
    }

    private suspend fun acceptTerm(document: Document2): Pair<Document2, ApiResult<Unit>> {
        // Documents already accepted short-circuit to Success without a network call.
        if (document.isAccepted) return document to ApiResult.Success(Unit)
        val result = (termsDocumentsRepository as TermsDocumentsRepositoryImpl).api.agreeToTerms(
            document.id,
            TermsDocumentAgreeRequest()
        )
        // The returned copy records whether the agree request succeeded, paired with the raw
        // result for error reporting.
        return Document2.copy(document, null, null, null, result is ApiResult.Success<*>, null, 23) to result
    }
}
