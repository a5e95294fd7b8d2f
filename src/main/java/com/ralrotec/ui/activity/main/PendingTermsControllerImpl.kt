/*
 * When a sheet is dismissed, fetches pending terms documents and navigates to the terms and
 * conditions screen if any are pending. An empty list does nothing, and an error is only logged.
 */
package com.ralrotec.ui.activity.main

import app.mainactivity.SheetEvent
import app.mainactivity.SheetEventHandler
import com.ralrotec.ui.terms.TermsAndConditionScreen
import com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl
import timber.log.Timber
import terms.TermsDocumentsRepository
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.auth.Result2

class PendingTermsControllerImpl(
    private val navigationActionDelegate: NavigationDispatcher,
    private val termsRepository: TermsDocumentsRepository
) : SheetEventHandler {
    suspend fun getPendingDocuments() {
        // The cast requires the injected repository to be TermsDocumentsRepositoryImpl; any other
        // implementation throws ClassCastException here.
        val result = (termsRepository as TermsDocumentsRepositoryImpl).getPendingDocuments()
        when (result) {
            is Result2.Success -> {
                // A non-empty list means at least one document still needs the user's attention.
                if (result.data.isNotEmpty()) {
                    navigationActionDelegate.navigate(
                        NavigationEvent.ScreenNavigation(
                            TermsAndConditionScreen(), false
                        )
                    )
                } else {
                    return
                }
            }
            is Result2.Error -> {
                Timber.e(result.exception, "error retrieving pending documents")
                return
            }
        }
    }

    override suspend fun handleSheetEvent(event: SheetEvent) {
        // Only dismiss events trigger the check; other sheet events pass through with no action.
        when (event) {
            is SheetEvent.SheetDismissEvent -> {
                getPendingDocuments()
            }
        }

    }
}
