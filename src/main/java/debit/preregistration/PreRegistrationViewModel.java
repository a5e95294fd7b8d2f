/*
 * Contract for a pre-registration screen: it observes PreRegistrationState through state() and
 * sends PreRegistrationEvent values through dispatch.
 */
package debit.preregistration;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.StateFlow;

public interface PreRegistrationViewModel {
  StateFlow<PreRegistrationState> state();

  void dispatch(PreRegistrationEvent event, CoroutineScope apiErrorProcessor);
}
