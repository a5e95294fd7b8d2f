package ui.recurring.currency;

import com.ralrotec.ui.recurring.buys.select.currency.SelectZenriRexCurrencyFragment;

import java.util.ArrayList;
import java.util.List;

import app.recurring.currency.AssetSelectPresenter;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Moxy binder that declares the fragment's single presenter field.
 */
public class CurrencyFragmentInjector extends PresenterBinder<SelectZenriRexCurrencyFragment> {

    @Override
    public List<PresenterField<SelectZenriRexCurrencyFragment>> getPresenterFields() {
        // The capacity of 1 matches the one binding added.
        List<PresenterField<SelectZenriRexCurrencyFragment>> providers = new ArrayList<>(1);
        providers.add(new PresenterBinding());
        return providers;
    }

    /**
     * Binds the fragment's presenter field, supplying the injected initial presenter.
     */
    public class PresenterBinding extends PresenterField {

        public PresenterBinding() {
            // "presenter" must name the field that bind writes.
            super("presenter", null, AssetSelectPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((SelectZenriRexCurrencyFragment) target).presenter = (AssetSelectPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            AssetSelectPresenter initialPresenter = ((SelectZenriRexCurrencyFragment) target).initialPresenter;
            // initialPresenter must be injected before Moxy asks for a presenter. Otherwise the
            // call below throws, so null is never returned.
            if (initialPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("initialPresenter");
                // Not reached, because the call above always throws.
                throw null;
            }
            return initialPresenter;
        }
    }
}
