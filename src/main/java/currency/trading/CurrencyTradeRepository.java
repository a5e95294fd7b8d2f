/*
 * Implements TradeRepository by turning order requests into network calls and by merging four
 * asynchronous sources into one CurrencyData. Order placement builds a PlaceOrder lazily in a
 * MarketOrderCall or LimitOrderCall, then flat-maps it through an ActionFunction bound to this
 * repository. Market data combines the ticker list, the portfolio, the price list and an asset
 * list with Single.zip, so any single failure fails the whole result. The two API providers are
 * asked for an instance on each call.
 */
package currency.trading;

import com.ralrotec.data.network.data.OrderInfo;
import com.ralrotec.ui.currency.main.model.OrderDirection;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.math.BigDecimal;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.network.api.MarketApi;
import app.network.api.OrderApi;

import app.inappmessaging.ApiResponseMapper;
import app.inappmessaging.LogActionMapper;
import app.inappmessaging.ResultMapper2;

import app.observable.ActionFunction;

import app.portfolio2.PortfolioRepository;

import app.data.markets.MarketPairsRepository;

import app.adapter.ZipFunctions;

import app.dashboard.stats.MarketRepository;

import portfolio.Refreshable;

import lorlatia.ProfileRepository;
import lorlatia.ZenriRexRepository;
import javax.inject.Provider;

public final class CurrencyTradeRepository implements TradeRepository {
    public final Provider<MarketApi> apiMarketProvider;
    public final Provider<OrderApi> apiOrdersProvider;
    public final PortfolioRepository accountSource;
    public final ProfileRepository session;
    public final MarketPairsRepository tickerSource;

    public CurrencyTradeRepository(ProfileRepository profileRepository, PortfolioRepository portfolioRepository, MarketPairsRepository marketPairsRepository, Provider<MarketApi> apiMarketProvider, Provider<OrderApi> apiOrderProvider) {
        this.session = profileRepository;
        this.accountSource = portfolioRepository;
        this.tickerSource = marketPairsRepository;
        this.apiMarketProvider = apiMarketProvider;
        this.apiOrdersProvider = apiOrderProvider;
    }

    public Single<OrderInfo> placeMarketOrder(String currency, BigDecimal amount, OrderDirection direction) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        MarketOrderCall marketOrderCall = new MarketOrderCall(amount, currency, direction);
        // SingleFromCallable runs the callable only on subscription, so a null amount or direction
        // surfaces as an onError of the returned Single; only a null currency throws at once, from
        // the check above.
        Single<OrderInfo> result = new SingleFlatMap<>(new SingleFromCallable<>(marketOrderCall), new ActionFunction(this, 4));
        return result;
    }

    public Single<OrderInfo> placeLimitOrder(String currency, BigDecimal amount, BigDecimal limit, OrderDirection direction) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        LimitOrderCall limitOrderCall = new LimitOrderCall(currency, direction, amount, limit);
        // Same pipeline as placeMarketOrder and the same ActionFunction kind 4; only the callable
        // differs, so the request carries LIMIT, GTC and both amount and limit as strings.
        Single<OrderInfo> result = new SingleFlatMap<>(new SingleFromCallable<>(limitOrderCall), new ActionFunction(this, 4));
        return result;
    }

    public Single<CurrencyData> getCurrencyData(String symbol, String quoteSymbol) {
        // Under the Kotlin default-argument convention, mask 1 makes refreshFlow use its own
        // default for the first flag in place of the false written here.
        Single tickers = Refreshable.Defaults.refreshFlow(this.tickerSource, false, 1, (Object) null);
        ApiResponseMapper pairMapper = new ApiResponseMapper(symbol, quoteSymbol, 1);
        // Throws NullPointerException immediately, before any subscription, if the source returned
        // null; the same check follows for the holdings, the prices and the asset list.
        Objects.requireNonNull(tickers);
        SingleMap tickerData = new SingleMap<>(tickers, pairMapper);
        Single holdings = this.accountSource.watchPortfolio();
        LogActionMapper holdingsMapper = new LogActionMapper(quoteSymbol, symbol);
        Objects.requireNonNull(holdings);
        SingleMap holdingsData = new SingleMap<>(holdings, holdingsMapper);
        Object marketApi = this.apiMarketProvider.get();
        // A null provider result fails here, naming the expression in the message.
        Intrinsics.checkNotNullExpressionValue(marketApi, "apiMarketProvider.get()");
        Single prices = ((MarketApi) marketApi).getPriceList();
        // Kind 0 selects the price lookup, which fails with CurrencyNotFoundException when no
        // entry has the pair symbol symbol/quoteSymbol.
        PriceOrAuthMapper priceMapper = new PriceOrAuthMapper(symbol, quoteSymbol, 0);
        Objects.requireNonNull(prices);
        SingleMap priceData = new SingleMap<>(prices, priceMapper);
        // session must also be a ZenriRexRepository, or this cast throws ClassCastException.
        Single lorlaTia = MarketRepository.DefaultImpls.fetchAssets$default(((ZenriRexRepository) this.session).zenriRexService, false, false, 3, (Object) null);
        // Mask 3 sets both low bits, so under the Kotlin default-argument convention both boolean
        // arguments of fetchAssets take their defaults in place of the false values passed.
        ResultMapper2 lorlaTiaMapper = ResultMapper2.ALL_ASSETS;
        Objects.requireNonNull(lorlaTia);
        // Single.zip subscribes to all four sources and emits one combined value only after each
        // one succeeds; the first error disposes the others and is passed on.
        return Single.zip(tickerData, holdingsData, priceData, new SingleMap<>(lorlaTia, lorlaTiaMapper), ZipFunctions.COMBINER);
    }

    // Maps OrderDirection ordinals to the branch numbers used in MarketOrderCall.
    public static final class WhenMappings {
        public static final int[] $SwitchMap$com$ralrotec$ui$currency$main$model$OrderDirection;

        static {
            // Sized to every OrderDirection value, so any value other than BUY and SELL keeps the
            // entry 0 and makes MarketOrderCall throw NoWhenBranchMatchedException.
            int[] mapping = new int[OrderDirection.values().length];
            mapping[OrderDirection.BUY.ordinal()] = 1;
            mapping[OrderDirection.SELL.ordinal()] = 2;
            $SwitchMap$com$ralrotec$ui$currency$main$model$OrderDirection = mapping;
        }
    }
}
