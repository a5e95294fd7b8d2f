/*
 * Supplies the presenter bindings for ConfirmFundsFragment. The list holds one entry, which reads
 * the fragment's initial presenter and writes a presenter into the fragment's presenter field.
 */
package app.funds.confirm;

import com.ralrotec.ui.funds.confirm.ConfirmFundsFragment;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;
import app.funds.confirm2.ConfirmFundsPresenter;

public class ConfirmFundsPresenterProvider extends h_2<ConfirmFundsFragment> {

    @Override
    public List<p4.a_2<ConfirmFundsFragment>> a() {
        // Capacity 1 matches the single binding added on the next line.
        List<p4.a_2<ConfirmFundsFragment>> factories = new ArrayList<>(1);
        factories.add(new PresenterProperty());
        return factories;
    }

    // Binds the fragment's "presenter" field.
    public class PresenterProperty extends p4.a_2 {

        public PresenterProperty() {
            // Hands the base class the field name and the ConfirmFundsPresenter class, leaving the
            // middle argument null.
            super("presenter", null, ConfirmFundsPresenter.class);
        }

        /**
         * The cast throws ClassCastException if the presenter given is not a
         * ConfirmFundsPresenter.
         */
        @Override
        public void a(Object fragment, e_2 presenter) {
            ((ConfirmFundsFragment) fragment).presenter = (ConfirmFundsPresenter) presenter;
        }

        @Override
        public e_2 b(Object fragment) {
            // Asks the fragment itself to create the presenter it starts with.
            return ((ConfirmFundsFragment) fragment).getInitialPresenter();
        }
    }
}
