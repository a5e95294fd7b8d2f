/*
 * Supplies the member binding list for CurrencyDetailsFragment. It holds one binding keyed
 * "presenter" that stores a presenter into the fragment and reports the fragment's initial
 * presenter as its value.
 */
package ui.fragments.bindings;

import com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter;
import com.ralrotec.ui.details.ui.CurrencyDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class CurrencyDetailsPresenterProvider extends o4.h_2<CurrencyDetailsFragment> {

    public class CurrencyDetailsPresenterBinding extends p4.a_2 {
        public CurrencyDetailsPresenterBinding() {
            super("presenter", null, CurrencyDetailsPresenter.class);
        }

        /**
         * Casts both arguments, so obj must be a CurrencyDetailsFragment and presenter a
         * CurrencyDetailsPresenter, or a ClassCastException follows.
         */
        @Override
        public void a(Object obj, o4.e_2 presenter) {
            ((CurrencyDetailsFragment) obj).presenter = (CurrencyDetailsPresenter) presenter;
        }

        /**
         * b reads initialPresenter, not the presenter field that a writes.
         */
        @Override
        public o4.e_2 b(Object obj) {
            return (CurrencyDetailsPresenter) ((CurrencyDetailsFragment) obj).getInitialPresenter();
        }
    }

    @Override
    public List<p4.a_2<CurrencyDetailsFragment>> a() {
        // Each call builds a new one-element list, so callers may modify it without affecting
        // later calls.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new CurrencyDetailsPresenterBinding());
        return arrayList;
    }
}
