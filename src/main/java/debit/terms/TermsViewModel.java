package debit.terms;

import i00.h_2;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import m00.c_2;

/**
 * Terms screen contract: state stream, effect stream and event entry point.
 */
public interface TermsViewModel {
    StateFlow<TermsState> getState();
    SharedFlow<TermsEffect> getEffects();
    Object handleEvent(TermsEvent event, c_2<? super h_2> continuation);
}
