/*
 * Supplies the presenter factory with one provider that reads and writes the presenter field of a
 * FundsFragment; createProviders returns it in a one-element list.
 */
package funds.injection;

import com.ralrotec.ui.funds.funding.FundsFragment;
import com.ralrotec.ui.funds.funding.presentation.FundsPresenter;
import java.util.ArrayList;
import java.util.List;
import app.inject.field.PresenterProvider;
import app.inject.Presenter;
import app.inject.PresenterFactory;

/**
 * Binds the "presenter" field of {@link FundsFragment}.
 */
public class FundsPresenterBindings extends PresenterFactory<FundsFragment> {
    public class PresenterBinding extends PresenterProvider {
        public PresenterBinding() {
            // Describes the bound field by its name and the FundsPresenter type.
            super("presenter", null, FundsPresenter.class);
        }

        @Override
        public void setPresenter(Object target, Presenter presenter) {
            ((FundsFragment) target).presenter = (FundsPresenter) presenter;
        }

        @Override
        public Presenter getPresenter(Object target) {
            // Reads the fragment's initial presenter and casts it, so a result that is not a
            // FundsPresenter throws ClassCastException.
            return (FundsPresenter) ((FundsFragment) target).getInitialPresenter();
        }
    }

    @Override
    public List<PresenterProvider<FundsFragment>> createProviders() {
        // Capacity 1 matches the single binding added below.
        final ArrayList<PresenterProvider<FundsFragment>> providers = new ArrayList<>(1);
        providers.add(new PresenterBinding());
        return providers;
    }
}
