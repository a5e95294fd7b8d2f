/*
 * Submits a ReviewState; from Kotlin this is a suspend function that returns Unit.
 */
package calrevio;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ApplicationSubmitter {
    Object submit(ReviewState reviewState, Continuation<? super Unit> continuation);
}
