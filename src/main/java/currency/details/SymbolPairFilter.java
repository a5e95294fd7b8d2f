/*
 * Keeps only live prices whose pair belongs to the view model's asset, as the RxJava predicate
 * that getPriceLiveStream applies to the price flow.
 */
package currency.details;

import com.ralrotec.data.network.data.socket.model.PriceLive;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.reactivex.functions.Predicate;

public final class SymbolPairFilter implements Predicate {
    public final CurrencyDetailsViewModel2 viewModel;

    public SymbolPairFilter(CurrencyDetailsViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Compares the text before the first '/' to symbol exactly. For symbol "BTC", "BTC/USD" and
     * "BTC/EUR" pass and "ETH/BTC" fails. A pair with no slash passes only if it equals the
     * symbol.
     */
    @Override
    public final boolean test(Object o) {
        CurrencyDetailsViewModel2 viewModel = this.viewModel;
        PriceLive priceLive = (PriceLive) o;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(priceLive, "priceLive");
        // compares the base symbol of the "BASE/QUOTE" pair
        return Intrinsics.areEqual(CollectionsKt.first(StringsKt.split(priceLive.getPairSymbol(), new char[]{'/'},
                false, 0)), viewModel.symbol);
    }
}
