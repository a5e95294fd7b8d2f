/*
 * Lists one field binding for TwoStepVerificationPromptFragment: it writes an OtpPresenter into
 * the fragment's presenter field and reads the fragment's initialPresenter back.
 */
package app.twofactor;

import com.ralrotec.ui.security.prompt.TwoStepVerificationPromptFragment;

import java.util.ArrayList;
import java.util.List;

import app.otp.OtpPresenter;
import app.inject.e_2;
import app.inject.h_2;

/**
 * Binds the "presenter" field of TwoStepVerificationPromptFragment.
 */
public class TwoStepVerificationPromptFragmentInjector extends h_2<TwoStepVerificationPromptFragment> {

    @Override
    public List<p4.a_2<TwoStepVerificationPromptFragment>> a() {
        // A new one-element list is built on each call.
        final ArrayList<p4.a_2<TwoStepVerificationPromptFragment>> listOfProviders = new ArrayList<p4.a_2<TwoStepVerificationPromptFragment>>(1);
        listOfProviders.add(new PresenterBinding());
        return listOfProviders;
    }

    public class PresenterBinding extends p4.a_2 {
        public PresenterBinding() {
            super("presenter", null, OtpPresenter.class);
        }

        /**
         * The value is cast to OtpPresenter, so any other e_2 throws a ClassCastException.
         */
        @Override
        public void a(final Object target, final e_2 presenter) {
            ((TwoStepVerificationPromptFragment) target).presenter = (OtpPresenter) presenter;
        }

        /**
         * Reads initialPresenter, a field separate from the presenter field that a writes.
         */
        @Override
        public e_2 b(final Object target) {
            return ((TwoStepVerificationPromptFragment) target).initialPresenter;
        }
    }
}
