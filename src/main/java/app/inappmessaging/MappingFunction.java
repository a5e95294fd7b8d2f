/*
 * Six stateless RxJava mapping functions, selected by an int kind and exposed as shared constants.
 * apply switches on kind and casts its input to the type that branch expects, so pairing a
 * constant with the wrong stream fails with ClassCastException. Kind 5 is the only branch with
 * real logic of its own.
 */
package app.inappmessaging;


import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import com.ralrotec.data.network.data.LinkToken;
import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.data.network.data.PortfolioPosition;
import com.ralrotec.ui.bank.plaid.presenter.AddPlaidBankAccountPresenter;
import com.ralrotec.ui.recurring.buys.select.currency.MarketAssetsRecyclerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kyc.RegistrationState;
import result.Result2;

public final class MappingFunction implements Function {
    public static final MappingFunction ERROR_TO_EMPTY = new MappingFunction(0);
    public static final MappingFunction WRAP_RESULT = new MappingFunction(1);
    public static final MappingFunction LINK_TOKEN = new MappingFunction(2);
    public static final MappingFunction NON_EMPTY_CHECK = new MappingFunction(3);
    public static final MappingFunction ADAPT_ASSETS = new MappingFunction(4);
    public static final MappingFunction POSITION_STATUS = new MappingFunction(5);
    public final int kind;

    public MappingFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object input) {
        switch (kind) {
            case 0: {
                // Ignores its input and always returns CompletableEmpty.INSTANCE.
                return CompletableEmpty.INSTANCE;
            }
            case 1: {
                return new Result2.Success<>(input);
            }
            case 2: {
                // The conversion is done by the presenter's static toLinkTokenConfiguration; this
                // branch only casts.
                return AddPlaidBankAccountPresenter.toLinkTokenConfiguration((LinkToken) input);
            }
            case 3: {
                // Returns a boxed Boolean: true for a list with at least one element; a null list
                // throws.
                return !((List) input).isEmpty();
            }
            case 4: {
                final List<MarketAsset> assets = (List<MarketAsset>) input;
                // Output keeps input order: the assets themselves are the adapter's items.
                final ArrayList list = new ArrayList<MarketAsset>(CollectionsKt.collectionSizeOrDefault(assets, 10));
                for (final MarketAsset asset : assets) {
                    list.add(asset);
                }
                return list;
            }
            default: {
                // Kind 5, and any kind above 4, lands here. No positions gives Unused, two or more
                // give UnusedState whatever their balances, and exactly one gives UnusedState only
                // when its balance is positive.
                final List positions = (List) input;
                RegistrationState registrationState;
                if (!positions.isEmpty()) {
                    if (positions.size() > 1) {
                        registrationState = RegistrationState.UnusedState.INSTANCE;
                    } else {
                        final PortfolioPosition portfolioPosition = (PortfolioPosition) CollectionsKt.firstOrNull(positions);
                        final BigDecimal currentBalance = (portfolioPosition == null) ? null : portfolioPosition.getCurrentBalance();
                        // A missing position or a null balance counts as zero, so one position
                        // with a balance of 0 or null yields Unused, while 0.01 yields
                        // UnusedState.
                        final BigDecimal balance = (currentBalance == null) ? BigDecimal.ZERO : currentBalance;
                        // A single position only counts when it holds a positive balance
                        registrationState = balance.compareTo(BigDecimal.ZERO) > 0
                                ? RegistrationState.UnusedState.INSTANCE
                                : RegistrationState.Unused.INSTANCE;
                    }
                } else {
                    registrationState = RegistrationState.Unused.INSTANCE;
                }
                return registrationState;
            }
        }
    }
}
