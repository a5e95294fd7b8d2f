/*
 * getProviders builds a fresh one-element list on each call. Its PresenterBinding takes the
 * initial presenter from the fragment and writes a presenter back into the fragment's presenter
 * field.
 */
package app.zalnelor.withdraw;

import app.inject.Presenter;
import app.inject.PresenterFactory;
import app.inject.field.PresenterProvider;

import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment;
import com.ralrotec.ui.funds.zalnelor.withdraw.presentation.ZalneLorWithdrawPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter provider for ZalneLorWithdrawFragment.
 */
public class ZalneLorWithdrawPresenterModule extends PresenterFactory<ZalneLorWithdrawFragment> {
    @Override
    @SuppressWarnings("unchecked")
    public List<PresenterProvider<ZalneLorWithdrawFragment>> getProviders() {
        List<PresenterProvider<ZalneLorWithdrawFragment>> factories = new ArrayList<>(1);
        factories.add(new PresenterBinding());
        return factories;
    }

    public class PresenterBinding extends PresenterProvider {
        public PresenterBinding() {
            // The name passed here matches the fragment field that bind assigns.
            super("presenter", null, ZalneLorWithdrawPresenter.class);
        }

        @Override
        public void bind(Object fragment, Presenter presenter) {
            ((ZalneLorWithdrawFragment) fragment).presenter = (ZalneLorWithdrawPresenter) presenter;
        }

        @Override
        public Presenter providePresenter(Object fragment) {
            // Throws ClassCastException if getInitialPresenter returns anything other than a
            // ZalneLorWithdrawPresenter; bind applies the same cast to its presenter argument.
            return (ZalneLorWithdrawPresenter) ((ZalneLorWithdrawFragment) fragment).getInitialPresenter();
        }
    }
}
