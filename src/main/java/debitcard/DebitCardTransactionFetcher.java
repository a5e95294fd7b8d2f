/*
 * Declares continuation-based lookups of debit card transactions: one transaction by its id, and a
 * page of transactions filtered by a list of statuses, returned as a PaginationResponse inside
 * Result2.
 */
package debitcard;

import app.auth.Result2;

import com.ralrotec.data.network.data.PaginationResponse;
import com.ralrotec.data.network.data.debit.DebitCardTransaction;

import java.util.List;

import kotlin.coroutines.Continuation;
public interface DebitCardTransactionFetcher {
    Object fetchTransaction(String transactionId, Continuation<? super Result2<DebitCardTransaction>> continuation);

    Object fetchTransactions(int page, int pageSize, List<? extends DebitCardTransaction.Status> statuses, Continuation<? super Result2<PaginationResponse<DebitCardTransaction>>> continuation);
}
