package app.closeaccount.checklist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Exposes the UI state and the {@link CloseAccountChecklistEvent}s of the checklist page
 * and takes its actions.
 */
public interface CloseAccountChecklistViewModel2 {
  /**
   * onAction is a Kotlin suspend function seen from Java: it returns Unit or the suspension
   * marker.
   */
  StateFlow<CloseAccountChecklistUiState> getState();

  Flow<CloseAccountChecklistEvent> getEvents();

  /** Sends an action for this view-model to process. */
  Object onAction(CloseAccountChecklistAction action, Continuation<? super Unit> continuation);
}
