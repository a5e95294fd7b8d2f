/*
 * Declares a continuation-based lookup of DebitCardInfo, with the outcome wrapped in Result2.
 */
package debitcard;

import app.auth.Result2;

import com.ralrotec.data.network.data.debit.DebitCardInfo;

import kotlin.coroutines.Continuation;
public interface DebitCardInfoFetcher {
    Object fetchDebitCardInfo(Continuation<? super Result2<DebitCardInfo>> continuation);
}
