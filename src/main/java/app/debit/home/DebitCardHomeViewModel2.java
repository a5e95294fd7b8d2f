package app.debit.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Apps can listen for events defined in {@link DebitCardHomeEvent} and handle them.
 */
public interface DebitCardHomeViewModel2  {
  /**
   * onAction is a suspend function: from Java it returns Unit or the suspension marker.
   */
  StateFlow<DebitCardHomeUiState> getState();

  Flow<DebitCardHomeEvent> getEvents();

  /** Sends an action for this view-model to process. */
  Object onAction(DebitCardHomeAction action, Continuation<? super Unit> continuation);
}
