/*
 * Rx Consumer bound to a CurrencyDetailsPresenter that forwards each emitted value to that
 * presenter's view; kind 0 expects an AssetQuote and shows its price, any other kind expects a
 * List and shows it as holdings.
 */
package app.chart;

import io.reactivex.functions.Consumer;
import com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter;

import history.AssetQuote;

import java.util.List;

import dashboard2.Cell;

import util.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public final class PresenterConsumer implements Consumer {
    public final int kind;
    public final CurrencyDetailsPresenter presenter;

    public PresenterConsumer(CurrencyDetailsPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                o4.e_2 presenter = this.presenter;
                AssetQuote quote = (AssetQuote) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                ((CurrencyDetailsView) presenter.d).showPrice(new Cell(Preconditions.formatAmount(quote.price, false, 1), quote.price, null, null, 12));
                return;
            default:
                o4.e_2 presenter2 = this.presenter;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(presenter2, "this$0");
                CurrencyDetailsView view = (CurrencyDetailsView) presenter2.d;
                // A null list throws NullPointerException here, before the view is touched.
                Intrinsics.checkNotNullExpressionValue(list, "list");
                view.showHoldings(list);
                return;
        }
    }
}
