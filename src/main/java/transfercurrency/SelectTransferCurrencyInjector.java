/*
 * Declares a single injection for SelectTransferCurrencyFragment's presenter field: a() returns a
 * one-entry list, and in PresenterFieldInjection b reads the fragment's initial presenter while a
 * writes a given presenter into the fragment.
 */
package transfercurrency;

import com.ralrotec.ui.funds.select.currency.SelectTransferCurrencyFragment;

import java.util.ArrayList;
import java.util.List;

import funds.transfer.SelectTransferCurrencyPresenter;
import app.inject.e_2;
import app.inject.h_2;

public class SelectTransferCurrencyInjector extends h_2<SelectTransferCurrencyFragment> {
    public SelectTransferCurrencyInjector() {
    }

    @Override
    public List<p4.a_2<SelectTransferCurrencyFragment>> a() {
        // A capacity of 1 matches the single entry added below.
        List<p4.a_2<SelectTransferCurrencyFragment>> injections = new ArrayList<>(1);
        injections.add(new PresenterFieldInjection());
        return injections;
    }

    public class PresenterFieldInjection extends p4.a_2 {
        public PresenterFieldInjection() {
            super("presenter", null, SelectTransferCurrencyPresenter.class);
        }

        @Override
        public void a(Object target, e_2 presenter) {
            ((SelectTransferCurrencyFragment) target).presenter = (SelectTransferCurrencyPresenter) presenter;
        }

        /**
         * Supplies the presenter from the fragment's initialPresenter.
         */
        @Override
        public e_2 b(Object target) {
            // Both casts throw ClassCastException if the target is not a
            // SelectTransferCurrencyFragment or its initial presenter is not a
            // SelectTransferCurrencyPresenter.
            return (SelectTransferCurrencyPresenter) ((SelectTransferCurrencyFragment) target).getInitialPresenter();
        }
    }
}
