package plaid;

import app.inject.Presenter;
import app.inject.PresenterBinder;

import binding.PresenterProvider;

import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountFragment;
import com.ralrotec.ui.bank.plaid.presenter.AddPlaidBankAccountPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the one presenter binding for AddPlaidBankAccountFragment.
 */
public class PlaidPresenterProvider extends PresenterBinder<AddPlaidBankAccountFragment> {

    public class FragmentPresenterProvider extends PresenterProvider {

        public FragmentPresenterProvider() {
            // "presenter" names the fragment field this provider fills.
            super("presenter", null, AddPlaidBankAccountPresenter.class);
        }

        /**
         * The target must be an AddPlaidBankAccountFragment; any other type throws
         * ClassCastException.
         */
        @Override
        public void setPresenter(Object target, Presenter presenter) {
            ((AddPlaidBankAccountFragment) target).presenter = (AddPlaidBankAccountPresenter) presenter;
        }

        @Override
        public Presenter createPresenter(Object target) {
            // The presenter is taken from the fragment's initialPresenter.
            return (AddPlaidBankAccountPresenter) ((AddPlaidBankAccountFragment) target).initialPresenter.getValue();
        }
    }

    @Override
    public List<PresenterProvider<AddPlaidBankAccountFragment>> getPresenterProviders() {
        // Each call builds a new list holding exactly one provider.
        List<PresenterProvider<AddPlaidBankAccountFragment>> providers = new ArrayList<>(1);
        providers.add(new FragmentPresenterProvider());
        return providers;
    }

}
