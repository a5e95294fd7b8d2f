/*
 * Backs one asset's details by wiring RxJava streams into relays that a screen can observe. The
 * constructor starts every pipeline: dashboard items feed an asset list and per-asset details, and
 * the symbol's details stream is merged with live prices to rebuild holdings figures. The first
 * dashboard emission also runs a one-shot step, and KYC status is forwarded toward its relay. Live
 * prices come from the price repository filtered to this symbol. refresh subscribes the symbol's
 * USD pair and clears the details cache, and dispose unsubscribes that pair before the superclass
 * dispose.
 */
package currency.details;

import kotlin.coroutines.EmptyCoroutineContext;
import app.asset.PeriodFilter;
import app.asset.StatsItem;
import app.camera.support.CallbackDispatcher;
import app.dashboard.bar.AssetDetails;
import app.dashboard.stats.StatsRepository;
import app.inappmessaging.OptionalValueUnwrapper;
import app.inappmessaging.ResultConsumer;
import app.mapping.CallbackHandler;
import app.mapping.StateMapper;
import app.observable.ActionFunction;
import app.observable.ResultMapper;
import app.rx.ClearableDisposer;
import app.settings.FavoritesState;
import app.support.ResourceHelper;

import com.ralrotec.data.network.data.History;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.repository.PriceRepository;
import com.ralrotec.data.network.data.repository.SwitchingConsumer;
import com.ralrotec.data.network.data.socket.ResponseMessageType;
import com.ralrotec.data.network.data.socket.model.PriceLive;
import com.ralrotec.ui.details.domain.CurrencyDetailsRepositoryImpl;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlinx.coroutines.rx2.RxConvertKt;
import io.reactivex.internal.functions.Functions;
import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import kyc.KycStatusSource;

import reactive.RxTransformers;

import lorlatia.ProfileRepository;

import result.Result2;

import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.disposables.Disposable;

public final class CurrencyDetailsViewModel2 extends ClearableDisposer {
    /**
     * Holds the latest asset list. assetListStream is this same relay, typed as a plain Observable
     * for reading.
     */
    public final BehaviorRelay<List<app.asset.AssetDetails>> assetListSubject;
    public final Observable<List<app.asset.AssetDetails>> assetListStream;
    public final BehaviorRelay<Result2<app.asset.AssetDetails>> assetDetailsSubject;
    /**
     * Holds details rebuilt against live prices by the second combineLatest in the constructor. As
     * a BehaviorRelay it replays its latest value to each new subscriber.
     */
    public final BehaviorRelay<Result2<AssetDetails>> barDetailsSubject;
    /**
     * Built by the factory for this symbol. The constructor casts it to
     * CurrencyDetailsRepositoryImpl to read detailsStream, so any other implementation makes
     * construction fail with ClassCastException.
     */
    public final CurrencyDetailsApi currencyDetailsRepository;
    public final FavoritesState favoriteCurrencyCoordinator;
    public final BehaviorRelay<Result2<History>> historySubject;
    public final BehaviorRelay<KycStatus> kycStatusSubject;
    public final BehaviorRelay<PeriodFilter> periodFilterSubject;
    public final BehaviorRelay<Result2<Pair<List<PeriodFilter>, PeriodFilter>>> periodPairSubject;
    public final PriceRepository priceRepository;
    /**
     * Disposable of the most recent cache clear started by refresh; it is null until refresh first
     * runs.
     */
    public Disposable priceSubscription;
    /**
     * Same PublishRelay instance as priceStream. Unlike the BehaviorRelays it keeps no value, so
     * subscribers see only lists accepted after they subscribe.
     */
    public final PublishRelay<List> priceSubject;

    public final ProfileRepository sharedDataRepository;
    public final Observable<List> priceStream;
    public final StatsRepository dashRepository;
    public final String symbol;
    /**
     * One-element list holding the USD pair, for example "BTC/USD" for symbol "BTC". refresh
     * subscribes it with the price repository and dispose unsubscribes it.
     */
    public final List<String> subscribedSymbols;

    public final FavoritesRepository favoriteCurrenciesRepository;

    /** Whether the user is scrubbing the chart (price pushes are held back meanwhile). */
    public final BehaviorRelay<Boolean> scrubbingState = BehaviorRelay.create();

    /** Whether the asset is on the watch list; the star follows it. */
    public final BehaviorRelay<Boolean> favoriteState = BehaviorRelay.create();

    /**
     * Builds a new stream on each call, so the constructor's two callers each get their own
     * subscription to the price flow. startWith is applied after the filter, so the zero
     * placeholder with pair symbol "PriceLive.empty" skips SymbolPairFilter. The bar-details
     * combiner checks that marker to leave details untouched.
     */
    public final Observable<PriceLive> getPriceLiveStream() {
        Observable filtered = RxConvertKt.asObservable(this.priceRepository.getPriceFlow(), EmptyCoroutineContext.INSTANCE).filter(new SymbolPairFilter(this));
        BigDecimal price = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(price, "ZERO");
        BigDecimal zero = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
        ResponseMessageType type = ResponseMessageType.PRICE;
        BigDecimal quantity = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(quantity, "ZERO");
        // starts with an empty placeholder so combined streams emit before the first live price
        return RxTransformers.throttleSample(filtered.startWith(new PriceLive(price, zero, type, "", null, quantity, "PriceLive.empty")));
    }

    /**
     * Passes the latest asset details and the latest live price to ResourceHelper.withLivePrice.
     * It also receives the zero placeholder, because nothing here checks for it.
     */
    public static final class LivePriceCombiner<T1, T2, R> implements BiFunction<T1, T2, R> {
        @Override
        public final R apply(T1 t1, T2 t2) {
            Intrinsics.checkNotNullParameter(t1, "t1");
            Intrinsics.checkNotNullParameter(t2, "t2");
            PriceLive live = (PriceLive) t2;
            return (R) ResourceHelper.withLivePrice((app.asset.AssetDetails) t1, live);
        }
    }

    public interface CurrencyDetailsFactory {
        CurrencyDetailsViewModel2 create(String str);
    }

    /**
     * Every stream is subscribed here, so the relays start filling as soon as the object exists,
     * before any call to refresh.
     */
    public CurrencyDetailsViewModel2(String symbol,
                                     CurrencyDetailsRepositoryImpl.Factory currencyDetailsRepositoryFactory,
                                     PriceRepository priceRepository, StatsRepository dashRepository, ProfileRepository sharedDataRepository, FavoritesRepository favoriteCurrenciesRepository, FavoritesState favoriteCurrencyCoordinator, KycStatusSource verificationStatusRepository) {
        super(null, 1);
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(currencyDetailsRepositoryFactory, "currencyDetailsRepositoryFactory");
        Intrinsics.checkNotNullParameter(priceRepository, "priceRepository");
        Intrinsics.checkNotNullParameter(dashRepository, "dashRepository");
        Intrinsics.checkNotNullParameter(favoriteCurrenciesRepository, "favoriteCurrenciesRepository");
        Intrinsics.checkNotNullParameter(favoriteCurrencyCoordinator, "favoriteCurrencyCoordinator");
        Intrinsics.checkNotNullParameter(verificationStatusRepository, "verificationStatusRepository");
        this.symbol = symbol;
        this.priceRepository = priceRepository;
        this.dashRepository = dashRepository;
        this.sharedDataRepository = sharedDataRepository;
        this.favoriteCurrenciesRepository = favoriteCurrenciesRepository;
        this.favoriteCurrencyCoordinator = favoriteCurrencyCoordinator;
        this.currencyDetailsRepository = currencyDetailsRepositoryFactory.create(symbol);
        this.kycStatusSubject = BehaviorRelay.create();
        this.barDetailsSubject = BehaviorRelay.create();
        this.assetDetailsSubject = BehaviorRelay.create();
        this.historySubject = BehaviorRelay.create();
        this.periodPairSubject = BehaviorRelay.create();
        this.subscribedSymbols = app.camera.support.ChartIconFactory.listOf(Intrinsics.stringPlus(symbol, "/USD"));
        PublishRelay<List> publishRelay = PublishRelay.create();
        this.priceSubject = publishRelay;
        this.priceStream = publishRelay;
        BehaviorRelay<List<app.asset.AssetDetails>> assetListBehaviorSubject = BehaviorRelay.create();
        this.assetListSubject = assetListBehaviorSubject;
        this.assetListStream = assetListBehaviorSubject;
        this.periodFilterSubject = BehaviorRelay.create();

        Observable dashItems = dashRepository.getItems();
        StateMapper dashboardPairMapper = StateMapper.dashboardPairMapper;
        Objects.requireNonNull(dashItems);
        // Maps each dashboard emission with dashboardPairMapper and passes it through
        // throttleSample. Values equal to the previous one are dropped, so CallbackDispatcher sees
        // only changes.
        Observable assetListSource = RxTransformers.throttleSample(new ObservableMap<>(dashItems, dashboardPairMapper)).distinctUntilChanged();
        CallbackDispatcher assetListConsumer = new CallbackDispatcher(this, 2);
        // With ON_ERROR_MISSING an upstream error is not handled by these subscriptions, and
        // RxJava reports it to RxJavaPlugins as OnErrorNotImplementedException. The same three
        // handlers are reused by the later subscribe calls.
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer<Object> onSubscribe = Functions.emptyConsumer();
        Disposable assetListDisposable = assetListSource.subscribe(assetListConsumer, onError, onComplete, onSubscribe);
        addDisposable(assetListDisposable);

        Observable dashItemsForAssets = dashRepository.getItems();
        ResultMapper onAssetsFlowLoaded = new ResultMapper(this, 1);
        Objects.requireNonNull(dashItemsForAssets);
        // Only Optional.Value results of ResultMapper continue. Any other result is dropped, so
        // assetDetailsSubject keeps its previous value.
        Observable optionalValues = new ObservableMap<>(dashItemsForAssets, onAssetsFlowLoaded).ofType(Optional.Value.class);
        OptionalValueUnwrapper unwrapper = OptionalValueUnwrapper.INSTANCE;
        // combineLatest waits until both sides have emitted. The price side emits its placeholder
        // at once, so details appear with the first unwrapped value, and each later price or
        // changed details value emits again.
        subscribeTo(Observable.combineLatest(new ObservableMap<>(optionalValues, unwrapper).distinctUntilChanged(), getPriceLiveStream(), new LivePriceCombiner<>()), (io.reactivex.functions.Consumer) assetDetailsSubject);

        // Recomputes holdings figures in the repository's details from each live price.
        subscribeTo(Observable.combineLatest(((CurrencyDetailsRepositoryImpl) currencyDetailsRepository).detailsStream, getPriceLiveStream(), new BiFunction() {
            @Override
            public final Object apply(Object t1, Object t2) {
                Intrinsics.checkNotNullParameter(t1, "t1");
                Intrinsics.checkNotNullParameter(t2, "t2");
                PriceLive live = (PriceLive) t2;
                AssetDetails details = (AssetDetails) t1;
                Objects.requireNonNull(CurrencyDetailsViewModel2.this);
                // Details are rebuilt only when the price differs and the value is a real price,
                // not the placeholder; otherwise the incoming details pass through unchanged.
                // BigDecimal equals also compares scale, so 110.0 and 110.00 count as different
                // and trigger a rebuild.
                if (!Intrinsics.areEqual(details.price, live.getPrice()) && !Intrinsics.areEqual(live.getPairSymbol(), "PriceLive.empty")) {
                    // Profit or loss is v·livePrice − v·averageCost, where v is the value of own's
                    // first element. With v 2, average cost 100 and live price 110, that is 220 −
                    // 200 = 20.
                    BigDecimal ownPrice = details.own.getFirst().value;
                    BigDecimal averageCostValue = details.averageCost.value;
                    BigDecimal livePrice = live.getPrice();
                    BigDecimal cost = ownPrice.multiply(averageCostValue);
                    Intrinsics.checkNotNullExpressionValue(cost, "this.multiply(other)");
                    BigDecimal marketValue = ownPrice.multiply(livePrice);
                    Intrinsics.checkNotNullExpressionValue(marketValue, "this.multiply(other)");
                    BigDecimal profitOrLoss = marketValue.subtract(cost);
                    Intrinsics.checkNotNullExpressionValue(profitOrLoss, "this.subtract(other)");
                    BigDecimal averageCostAmount = details.averageCost.value;
                    BigDecimal currentPrice = live.getPrice();
                    BigDecimal pctChange;
                    String message;
                    // A zero average cost would make divide throw ArithmeticException, so the
                    // change is set to zero instead.
                    if (averageCostAmount.compareTo(BigDecimal.ZERO) == 0) {
                        pctChange = BigDecimal.ZERO;
                        message = "ZERO";
                    } else {
                        BigDecimal priceDifference = currentPrice.subtract(averageCostAmount);
                        Intrinsics.checkNotNullExpressionValue(priceDifference, "this.subtract(other)");
                        // The change is a fraction, not a percentage. divide with only a rounding
                        // mode keeps the dividend's scale, so (110.00 − 100.00) / 100.00 = 0.10.
                        pctChange = priceDifference.divide(averageCostAmount, RoundingMode.HALF_EVEN);
                        message = "this.divide(other, RoundingMode.HALF_EVEN)";
                    }
                    Intrinsics.checkNotNullExpressionValue(pctChange, message);
                    BigDecimal detailPrice;
                    BigDecimal price = detailPrice = live.getPrice();
                    BigDecimal bid;
                    BigDecimal bidValue = bid = live.getBid();
                    BigDecimal ask;
                    BigDecimal askValue = ask = live.getAsk();
                    StatsItem.ProfitOrLossStat profitOrLossStat = new StatsItem.ProfitOrLossStat(profitOrLoss);
                    StatsItem.PctChangeStat pctChangeStat = new StatsItem.PctChangeStat(pctChange);
                    Pair pair = new Pair<>(profitOrLossStat, pctChangeStat);
                    // The new own Triple keeps the first and third elements and replaces the
                    // middle one with v·livePrice, for example 2 × 110 = 220.
                    Object ownPriceInfo = details.own.getFirst();
                    BigDecimal totalValue = details.own.getFirst().value.multiply(live.getPrice());
                    Intrinsics.checkNotNullExpressionValue(totalValue, "this.multiply(other)");
                    StatsItem.TotalValueStat totalValueStat = new StatsItem.TotalValueStat(totalValue);
                    Object ownExtra = details.own.getThird();
                    Triple triple = new Triple<>(ownPriceInfo, totalValueStat, ownExtra);
                    String assetSymbol;
                    String symbolCopy = assetSymbol = details.symbol;
                    StatsItem.AverageCostStat averageCostCopy;
                    StatsItem.AverageCostStat averageCost = averageCostCopy = details.averageCost;
                    StatsItem.MarketCapStat marketCapCopy;
                    StatsItem.MarketCapStat marketCap = marketCapCopy = details.marketCap;
                    StatsItem.H24VolumeStat h24VolumeCopy;
                    StatsItem.H24VolumeStat h24Volume = h24VolumeCopy = details.h24Volume;
                    StatsItem.H24LowStat h24LowCopy;
                    StatsItem.H24LowStat h24Low = h24LowCopy = details.h24Low;
                    StatsItem.H24HighStat h24High = details.h24High;
                    StatsItem.H24HighStat h24HighCopy = h24High;
                    StatsItem.W52LowStat w52LowCopy;
                    StatsItem.W52LowStat w52Low = w52LowCopy = details.w52Low;
                    StatsItem.W52HighStat w52HighCopy;
                    StatsItem.W52HighStat w52High = w52HighCopy = details.w52High;
                    StatsItem.YearlyInterestRateStat yearlyCopy;
                    StatsItem.YearlyInterestRateStat yearlyInterestRate = yearlyCopy = details.yearlyInterestRate;
                    StatsItem.MonthlyInterestMinimumDailyBalanceStat monthlyCopy;
                    StatsItem.MonthlyInterestMinimumDailyBalanceStat monthlyInterestMinimumDailyBalance = monthlyCopy = details.monthlyInterestMinimumDailyBalance;
                    BigDecimal maxSupply = details.maxSupply;
                    BigDecimal circulation = details.circulation;
                    String sectorCopy;
                    String sector = sectorCopy = details.sector;
                    String consensusCopy;
                    String consensus = consensusCopy = details.consensus;
                    String descriptionCopy;
                    String description = descriptionCopy = details.description;
                    String nameCopy;
                    String name = nameCopy = details.name;
                    boolean depositEnabled = details.depositEnabled;
                    boolean existsInPositions = details.existsInPositions;
                    boolean withdrawEnabled = details.withdrawEnabled;
                    boolean tradeEnabled = details.tradeEnabled;
                    boolean marketVisible = details.marketVisible;
                    BigDecimal availableToWithdrawCopy;
                    BigDecimal availableToWithdraw = availableToWithdrawCopy = details.availableToWithdraw;
                    int assetsScale = details.assetsScale;
                    int pricingScale = details.pricingScale;
                    int totalScale = details.totalScale;
                    // These checks throw if any copied field is null, before the AssetDetails
                    // constructor runs.
                    Intrinsics.checkNotNullParameter(symbolCopy, "symbol");
                    Intrinsics.checkNotNullParameter(averageCost, "averageCost");
                    Intrinsics.checkNotNullParameter(marketCap, "marketCap");
                    Intrinsics.checkNotNullParameter(h24Volume, "H24Volume");
                    Intrinsics.checkNotNullParameter(h24Low, "H24Low");
                    Intrinsics.checkNotNullParameter(h24HighCopy, "H24High");
                    Intrinsics.checkNotNullParameter(w52Low, "W52Low");
                    Intrinsics.checkNotNullParameter(w52High, "W52High");
                    Intrinsics.checkNotNullParameter(yearlyInterestRate, "yearlyInterestRate");
                    Intrinsics.checkNotNullParameter(monthlyInterestMinimumDailyBalance, "monthlyInterestMinimumDailyBalance");
                    Intrinsics.checkNotNullParameter(sector, "sector");
                    Intrinsics.checkNotNullParameter(consensus, "consensus");
                    Intrinsics.checkNotNullParameter(description, "description");
                    Intrinsics.checkNotNullParameter(price, "price");
                    Intrinsics.checkNotNullParameter(askValue, "ask");
                    Intrinsics.checkNotNullParameter(bidValue, "bid");
                    Intrinsics.checkNotNullParameter(name, "name");
                    Intrinsics.checkNotNullParameter(availableToWithdraw, "availableToWithdraw");
                    // Copies every other field of the old details unchanged. Only own, the
                    // profit-and-change Pair, price, ask and bid come from this computation.
                    details = new AssetDetails(assetSymbol, triple, pair, averageCostCopy, marketCapCopy, h24VolumeCopy,
                            h24LowCopy, h24HighCopy, w52LowCopy, w52HighCopy, yearlyCopy, monthlyCopy, maxSupply,
                            circulation, sectorCopy, consensusCopy, descriptionCopy, detailPrice, ask,
                            bid, nameCopy, depositEnabled, existsInPositions, withdrawEnabled, tradeEnabled,
                            marketVisible, availableToWithdrawCopy, assetsScale, pricingScale, totalScale);
                }
                return details;
            }
        }), (io.reactivex.functions.Consumer) barDetailsSubject);

        // take(1) limits this pipeline to the first dashboard emission, after which it completes.
        // The value mapped by ActionFunction goes to SwitchingConsumer.
        Observable throttledItems = dashRepository.getItems().take(1L);
        ActionFunction refreshFunction = new ActionFunction(this, 5);
        Disposable refreshDisposable = new ObservableMap<>(throttledItems, refreshFunction).subscribe(new SwitchingConsumer(this, 5), onError, onComplete, onSubscribe);
        addDisposable(refreshDisposable);
        // KYC status updates are handed to a ResultConsumer built around kycStatusSubject.
        Disposable kycDisposable = verificationStatusRepository.observeKycStatus().subscribe(new ResultConsumer(kycStatusSubject, 8), onError, onComplete, onSubscribe);
        addDisposable(kycDisposable);
    }

    /**
     * Unsubscribes the pair that refresh subscribed, then runs the superclass dispose. The
     * unsubscribe is sent even if refresh never ran.
     */
    @Override
    public void dispose() {
        this.priceRepository.unsubscribe(this.subscribedSymbols);
        super.dispose();
    }

    /**
     * Each call subscribes the pair with the price repository again and starts a new cache clear.
     * A failed clear is passed to CallbackHandler and then turned into completion, so this
     * subscription never ends in error. The new disposable is tracked via addDisposable and also
     * kept in priceSubscription.
     */
    public final void refresh() {
        this.priceRepository.subscribe(this.subscribedSymbols);
        Disposable previous = this.priceSubscription;
        if (previous != null) {
            previous.isDisposed();
        }
        Disposable disposable = this.currencyDetailsRepository.clearCache().doOnError(new CallbackHandler(this, 6)).onErrorComplete().subscribe();
        addDisposable(disposable);
        this.priceSubscription = disposable;
    }
}
