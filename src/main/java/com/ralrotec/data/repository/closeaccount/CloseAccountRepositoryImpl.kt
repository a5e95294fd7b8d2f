/*
 * Runs the account-closing checklist and deletion requests on the injected dispatcher, fetching
 * the AccountApi from its provider on each call.
 */
package com.ralrotec.data.repository.closeaccount

import app.auth.Result2
import app.di.Provider2
import app.network.api.AccountApi
import account.close.CloseAccountApi
import com.ralrotec.data.network.data.CloseAccountChecklist
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class CloseAccountRepositoryImpl(
    private val apiProvider: Provider2<AccountApi>,
    private val scope: CoroutineDispatcher
) : CloseAccountApi {
    override suspend fun getCloseAccountChecklist(): Result2<CloseAccountChecklist> {
        // withContext moves only the API call onto the dispatcher named scope.
        return withContext(scope) {
            apiProvider.get().getCloseAccountChecklist()
        }
    }

    override suspend fun getCloseAccountStatus(): Result2<Unit> {
        return withContext(scope) {
            // Sends the delete-account request, and the returned Result2 reports that call's
            // outcome.
            apiProvider.get().deleteAccount()
        }
    }
}
