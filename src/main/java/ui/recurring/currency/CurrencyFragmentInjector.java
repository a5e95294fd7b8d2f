/*
 * Supplies the single presenter binding for the currency fragment. a() returns a list holding one
 * PresenterBinding, which reads the fragment's injected initialPresenter and writes the presenter
 * it is given into the fragment's presenter field.
 */
package ui.recurring.currency;

import com.ralrotec.ui.recurring.buys.select.currency.SelectZenriRexCurrencyFragment;

import java.util.ArrayList;
import java.util.List;

import app.recurring.currency.AssetSelectPresenter;

import kotlin.jvm.internal.Intrinsics;

import app.inject.h_2;
import o4.e_2;
import p4.a_2;

/**
 * Moxy presenter binder (app.inject.h_2) that declares the fragment's single presenter field.
 */
public class CurrencyFragmentInjector extends h_2<SelectZenriRexCurrencyFragment> {

    @Override
    public List<a_2<SelectZenriRexCurrencyFragment>> a() {
        List<a_2<SelectZenriRexCurrencyFragment>> providers = new ArrayList<>(1);
        providers.add(new PresenterBinding());
        return providers;
    }

    /**
     * Binds the fragment's presenter field, supplying the injected initial presenter.
     */
    public class PresenterBinding extends a_2<SelectZenriRexCurrencyFragment> {

        public PresenterBinding() {
            super("presenter", null, AssetSelectPresenter.class);
        }

        @Override
        public void a(SelectZenriRexCurrencyFragment target, e_2 presenter) {
            // The cast throws ClassCastException if the given presenter is not an
            // AssetSelectPresenter.
            target.presenter = (AssetSelectPresenter) presenter;
        }

        @Override
        public e_2 b(SelectZenriRexCurrencyFragment target) {
            AssetSelectPresenter initialPresenter = target.initialPresenter;
            if (initialPresenter == null) {
                // Throws when injection has not yet set initialPresenter; this call always throws,
                // so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("initialPresenter");
                throw null;
            }
            return initialPresenter;
        }
    }
}
