/*
 * Wraps the suspending transaction fetch in an RxJava Single for the paging source, mapping the
 * fetched list through RxHelpers.debitTransactions.
 */
package com.ralrotec.ui.history.debit

import com.ralrotec.data.network.data.debit.DebitCardTransaction
import debitcard.DebitCardTransactionFetcher
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.internal.operators.single.SingleMap
import rxhelpers.RxHelpers

class DebitCardTransactionsInteractor(private val debitTransactionsRepository: DebitCardTransactionFetcher) {
    /**
     * rxSingle is cold, so the fetch runs on each subscription, not when this method is called.
     */
    fun getTransactions(
        page: Int,
        limit: Int,
        statuses: List<DebitCardTransaction.Status>
    ): Single<List<DebitCardTransaction>> = SingleMap(
        rxSingle {
            debitTransactionsRepository.fetchTransactions(page, limit, statuses)
        },
        RxHelpers.debitTransactions
    )
}
