package debit.terms;

import i00.h_2;

import i30.i_2;
import i30.n_2;

import m00.c_2;

/**
 * Terms screen contract: state stream, effect stream and event entry point.
 */
public interface TermsViewModel {
    n_2<TermsState> getState();
    i_2<TermsEffect> getEffects();
    Object handleEvent(TermsEvent event, c_2<? super h_2> continuation);
}
