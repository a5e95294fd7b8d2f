package debit.preregistration;

import app.eventloop.a0_2;

import i30.n_2;

/**
 * Exposes the state stream and takes user events. Each dispatch supplies the processor used for
 * API errors.
 */
public interface PreRegistrationViewModel {
  n_2<PreRegistrationState> state();

  void dispatch(PreRegistrationEvent event, a0_2 apiErrorProcessor);
}
