/*
 * Supplies the debit card id as readable state, fetching card info anew on every awaitValue call.
 */
package com.ralrotec.data.repository.debit

import app.auth.Result2
import debitcard.DebitCardInfoFetcher
import state.ReadableState

internal class DebitCardIdDataSourceImpl(
    private val debitCardInfoRepository: DebitCardInfoFetcher
) : ReadableState<String> {
    override suspend fun awaitValue(): String {
        // A fetch error is rethrown as its exception rather than returned.
        return when (val result = debitCardInfoRepository.fetchDebitCardInfo()) {
            is Result2.Success -> result.data.cardId
            is Result2.Error -> throw result.exception
        }
    }
}
