/*
 * Contract for the appearance screen: a suspend-style action handler that takes a continuation,
 * and the observable state that handling updates.
 */
package app.ui.click;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
public interface AppearancePresenter {
    Object handleAction(AppearanceAction action, Continuation<? super Unit> continuation);

    StateFlow<AppearanceState> state();
}
