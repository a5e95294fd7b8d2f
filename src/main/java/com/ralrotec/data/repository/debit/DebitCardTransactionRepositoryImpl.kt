/*
 * Fetches debit card transactions from the remote API using the account id from localSource. Every
 * transaction from a successful list page is kept in an in-memory map keyed by id. A
 * single-transaction lookup falls back to that map when the remote call fails, so the fallback
 * only finds transactions already loaded by fetchTransactions.
 */
package com.ralrotec.data.repository.debit

import app.network.api.DebitCardApi
import com.ralrotec.data.network.data.PaginationResponse
import com.ralrotec.data.network.data.debit.DebitCardTransaction
import com.ralrotec.utils.wrapResult
import debitcard.DebitCardIdFetcher
import debitcard.DebitCardTransactionFetcher
import app.auth.Result2 as Result

internal class DebitCardTransactionRepositoryImpl(
    private val localSource: DebitCardIdFetcher,
    private val remoteSource: DebitCardApi,
) : DebitCardTransactionFetcher {

    /**
     * Only fetchTransactions fills this map; a later page overwrites an entry with the same id,
     * and nothing removes entries.
     */
    private val transactions = HashMap<String, DebitCardTransaction>()

    override suspend fun fetchTransaction(transactionId: String): Result<DebitCardTransaction> {
        return when (val accountId = localSource.fetchId()) {
            is Result.Success -> {
                when (
                    val transaction =
                        remoteSource.getDebitCardTransaction(accountId.data, transactionId)
                ) {
                    is Result.Success -> transaction
                    is Result.Error -> {
                        // Fall back to the transaction cached by fetchTransactions
                        wrapResult {
                            // If the id was never cached, the non-null assertion throws here,
                            // inside the wrapResult block.
                            transactions[transactionId]!!
                        }
                    }
                }
            }
            is Result.Error -> accountId as Result<DebitCardTransaction>
        }
    }

    override suspend fun fetchTransactions(
        page: Int,
        pageSize: Int,
        statuses: List<DebitCardTransaction.Status>?
    ): Result<PaginationResponse<DebitCardTransaction>> {
        // The status names are joined with commas, so [A, B] becomes "A,B"; a null list passes
        // null through.
        val stats = statuses?.joinToString(",") { it.name }
        return when (val accountId = localSource.fetchId()) {
            is Result.Success -> {
                val result =
                        remoteSource.getDebitCardTransactions(accountId.data, page, pageSize, stats)
                when (result) {
                    is Result.Success -> {
                        // A page whose data is null caches nothing, and the result is returned
                        // unchanged in every case.
                        result.data.data?.forEach {
                            transactions[it.id] = it
                        }
                    }
                    is Result.Error -> true
                }
                result
            }
            is Result.Error -> accountId as Result<PaginationResponse<DebitCardTransaction>>
        }
    }
}
