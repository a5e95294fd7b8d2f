/*
 * A contract shared by the controller and the view model: take an event, expose the UI state.
 */
package miravio;

import kotlinx.coroutines.flow.StateFlow;

public interface MiraVioHandler {
    Object handleEvent(MiraVioEvent miraVioEvent, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    StateFlow<MiraVioState> uiState();
}
