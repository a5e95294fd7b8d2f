/*
 * Supplies the presenter binding for MarketFragment as a list holding one provider, which reads
 * the fragment's initial presenter and writes its presenter field.
 */
package app.keyboard;

import com.ralrotec.ui.currency.market.MarketFragment;
import com.ralrotec.ui.currency.market.presentation.MarketPresenter;

import java.util.ArrayList;
import java.util.List;

import app.inject.Presenter;
import app.inject.PresenterFactory;
import app.inject.field.PresenterProvider;

public class MarketPresenterBinder extends PresenterFactory<MarketFragment> {
    public class PresenterField extends PresenterProvider {
        public PresenterField() {
            super("presenter", null, MarketPresenter.class);
        }

        /**
         * The object must be a MarketFragment and the presenter a MarketPresenter, or the casts
         * throw ClassCastException.
         */
        @Override
        public void set(Object obj, Presenter presenter) {
            ((MarketFragment) obj).presenter = (MarketPresenter) presenter;
        }

        @Override
        public Presenter get(Object obj) {
            return (MarketPresenter) ((MarketFragment) obj).getInitialPresenter();
        }
    }

    @Override
    public List<PresenterProvider<MarketFragment>> getProviders() {
        // Capacity 1 matches the single provider added.
        ArrayList<PresenterProvider<MarketFragment>> arrayList = new ArrayList<>(1);
        arrayList.add(new PresenterField());
        return arrayList;
    }
}
