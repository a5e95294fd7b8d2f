/*
 * Exposes the current close-account state and a suspending step processor; the Continuation
 * argument is Kotlin's suspend calling convention as seen from Java.
 */
package app.ui.closeaccount;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;
public interface CloseAccountStore {
    StateFlow<CloseAccountState> getStates();

    Object process(CloseAccountStep closeAccountStep, Continuation<? super Unit> continuation);
}
