/*
 * Exposes one presenter property for CurrencyFragment: its setter writes the fragment's presenter
 * field and its getter supplies getInitialPresenter.
 */
package app.currency;

import com.ralrotec.ui.currency.main.CurrencyFragment;
import com.ralrotec.ui.currency.main.presentation.CurrencyPresenter;

import java.util.ArrayList;
import java.util.List;

public class CurrencyPresenterBinder extends o4.h_2<CurrencyFragment> {
    public class CurrencyPresenterProperty extends p4.a_2 {
        /**
         * Both casts throw ClassCastException when the view is not a CurrencyFragment or the value
         * is not a CurrencyPresenter.
         */
        @Override
        public void a(Object view, o4.e_2 presenter) {
            ((CurrencyFragment) view).presenter = (CurrencyPresenter) presenter;
        }

        @Override
        public o4.e_2 b(Object view) {
            return (CurrencyPresenter) ((CurrencyFragment) view).getInitialPresenter();
        }

        public CurrencyPresenterProperty() {
            super("presenter", (String) null, CurrencyPresenter.class);
        }
    }

    @Override
    public List<p4.a_2<CurrencyFragment>> a() {
        List<p4.a_2<CurrencyFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new CurrencyPresenterProperty());
        return presenterFields;
    }
}
