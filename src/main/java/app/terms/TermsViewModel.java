package app.terms;

import i00.h_2;

import i30.i_2;
import i30.n_2;

import m00.c_2;

/**
 * Callers read state() and effects() and pass every TermsAction to handleAction.
 */
public interface TermsViewModel {
    n_2<TermsViewState> state();

    i_2<TermsEffect> effects();

    Object handleAction(TermsAction terms, c_2<? super h_2> continuation);
}
