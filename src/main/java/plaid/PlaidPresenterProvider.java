/*
 * Lists the presenter bindings for AddPlaidBankAccountFragment, with exactly one entry, named
 * presenter, for its AddPlaidBankAccountPresenter.
 */
package plaid;

import app.inject.e_2;
import app.inject.h_2;

import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountFragment;
import com.ralrotec.ui.bank.plaid.presenter.AddPlaidBankAccountPresenter;

import java.util.ArrayList;
import java.util.List;

public class PlaidPresenterProvider extends h_2<AddPlaidBankAccountFragment> {

    public class FragmentPresenterProvider extends p4.a_2<AddPlaidBankAccountFragment> {

        public FragmentPresenterProvider() {
            super("presenter", null, AddPlaidBankAccountPresenter.class);
        }

        @Override
        public void a(AddPlaidBankAccountFragment target, e_2 presenter) {
            // Stores the given presenter in the fragment's field; a presenter of any other type
            // throws ClassCastException.
            target.presenter = (AddPlaidBankAccountPresenter) presenter;
        }

        @Override
        public e_2 b(AddPlaidBankAccountFragment target) {
            // Returns the fragment's initial presenter cast to AddPlaidBankAccountPresenter.
            return (AddPlaidBankAccountPresenter) target.getInitialPresenter();
        }
    }

    @Override
    public List<p4.a_2<AddPlaidBankAccountFragment>> a() {
        // A new one-element list is built on every call.
        List<p4.a_2<AddPlaidBankAccountFragment>> providers = new ArrayList<>(1);
        providers.add(new FragmentPresenterProvider());
        return providers;
    }

}
