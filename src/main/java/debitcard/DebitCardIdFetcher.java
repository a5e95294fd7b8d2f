/*
 * Declares a continuation-based lookup of the debit card id as a String.
 */
package debitcard;

import app.auth.Result2;

import kotlin.coroutines.Continuation;
public interface DebitCardIdFetcher {
    Object fetchId(Continuation<? super Result2<String>> continuation);
}
