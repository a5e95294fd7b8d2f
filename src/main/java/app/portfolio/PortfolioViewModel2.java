/*
 * Holds the portfolio screen's state in two relays: portfolioState carries the latest loading or
 * success result from the repository, and statusState carries the verification status. The
 * constructor wires both streams and starts the user repository's live subscription once.
 * onPriceUpdate, overriding the superclass hook, patches the matched position and the summary
 * totals and emits a new success result. refreshPortfolio clears the repository cache and shows
 * Loading only when the repository is unavailable, while release tears everything down through
 * stopLiveUpdates and then dispose.
 */
package app.portfolio;


import kotlin.collections.CollectionsKt;
import app.camera.support.CallbackDispatcher;
import app.dashboard.stats.ActionHandler;
import app.dashboard.stats.ResultMapper;
import app.inappmessaging.ActionConsumer;
import app.inappmessaging.CacheLogConsumer;
import app.inappmessaging.ChainedMapper;
import app.observable.MultiplexFunction;
import app.shared.SubscriptionChecks;
import app.ui.support.PercentChanges;
import com.ralrotec.data.network.data.repository.PriceRepository;
import com.ralrotec.data.network.data.repository.SwitchingConsumer;
import com.ralrotec.data.network.data.repository.UserRepository;
import com.ralrotec.data.network.data.socket.model.PriceLive;
import com.ralrotec.ui.currency.AbstractPricesInteractor;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.functions.Functions;
import com.jakewharton.rxrelay2.BehaviorRelay;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import kyc.DocumentsUploader;
import kyc.ApiUsersHolder;
import kyc.KycStatusSource;
import kyc.RegistrationState;
import kyc.RegistrationStatusMapper;
import portfolio2.Portfolio;
import portfolio2.Position;
import portfolio2.Summary;
import result.Result2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Portfolio View Model
 */

public final class PortfolioViewModel2 extends AbstractPricesInteractor {

    public final PortfolioRepository portfolioRepository;
    public final ApiUsersHolder assetRepository;
    public final DocumentsUploader pairRepository;
    /**
     * Source for both the continuous status stream set up in the constructor and the one-shot read
     * in loadVerificationStatus.
     */
    public final KycStatusSource verificationStatusRepository;
    public final RegistrationStatusMapper settingsRepository;
    /**
     * Keeps the latest Result2, so onPriceUpdate can read the current portfolio with getValue and
     * new subscribers receive it at once.
     */
    public final BehaviorRelay<Result2<Portfolio>> portfolioState = BehaviorRelay.create();
    public final BehaviorRelay<RegistrationState> statusState = BehaviorRelay.create();
    /**
     * Handle for an in-flight cache clear; refreshPortfolio starts a new one only when
     * SubscriptionChecks.isNullOrDisposed accepts this handle.
     */
    public Disposable subscription;

    public PortfolioViewModel2(PortfolioRepository portfolioRepository, ApiUsersHolder assetRepository,
            DocumentsUploader pairRepository, KycStatusSource verificationStatusRepository,
            RegistrationStatusMapper settingsRepository, PriceRepository priceRepository,
            UserRepository userRepository) {
        super(EmptyList.INSTANCE, priceRepository, userRepository);
        this.portfolioRepository = portfolioRepository;
        this.assetRepository = assetRepository;
        this.pairRepository = pairRepository;
        this.verificationStatusRepository = verificationStatusRepository;
        this.settingsRepository = settingsRepository;
        // The repository's portfolio stream is handed to the superclass's bind, with
        // portfolioState as its target.
        bind(portfolioRepository.observePortfolio(), portfolioState);
        // Each KYC status is mapped through ChainedMapper to a Single, and the result is fed to
        // statusState through ActionHandler. Errors go to RxJava's missing-error handler, which
        // reports them as OnErrorNotImplementedException.
        Observable statusUpdates = verificationStatusRepository.observeKycStatus().flatMapSingle(new ChainedMapper(this, 5));
        ActionHandler statusConsumer = new ActionHandler(statusState, 11);
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer<Object> onSubscribe = Functions.emptyConsumer();
        Disposable statusSubscription = statusUpdates.subscribe(statusConsumer, onError, onComplete, onSubscribe);
        addDisposable(statusSubscription);
        // Only success results pass; each is mapped by ITEM_VALUE_MAPPER and handed to
        // ActionConsumer, and errors are logged by CacheLogConsumer.logPortfolioRelay.
        // onPriceUpdate emits successes into the same relay, so live price changes also reach this
        // consumer.
        Observable successes = portfolioState.ofType(Result2.Success.class);
        ResultMapper successMapper = ResultMapper.ITEM_VALUE_MAPPER;
        Disposable successSubscription = new ObservableMap<>(successes, successMapper)
                .subscribe(new ActionConsumer(this, 12), CacheLogConsumer.logPortfolioRelay, onComplete, onSubscribe);
        addDisposable(successSubscription);
        // The flag lets the user repository subscription happen only once per activation;
        // stopLiveUpdates flips it back and unsubscribes.
        if (active.compareAndSet(false, true)) {
            this.userRepository.subscribe();
        }
    }

    /** Stops the live updates and disposes, under the name the portfolio screen's view model calls when it is cleared. */
    public final void release() {
        stopLiveUpdates();
        dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
        if (this.subscription != null)
            this.subscription.isDisposed();
    }

    @Override
    public void onPriceUpdate(PriceLive price) {
        // Does nothing unless the latest state is a success holding a portfolio, so an update
        // arriving during loading or before the first load is dropped.
        Object v = this.portfolioState.getValue();
        Object v2 = null;
        Result2.Success portfolio = v instanceof Result2.Success ? (Result2.Success) v : null;

        if (portfolio != null) {
            Portfolio portfolioVar = (Portfolio) portfolio.value;
            if (portfolioVar != null) {

                Position usdPosition = portfolioVar.findUsdPosition();
                // The new total starts from the USD position's current balance, or zero when there
                // is none.
                BigDecimal totalValue = util.Preconditions.orZero(usdPosition == null ? null : usdPosition.currentBalance);

                List<Position> positions = portfolioVar.positions;

                Iterator<Position> positionIterator = positions.iterator();

                // find the position whose symbol is the base of the updated pair
                while (positionIterator.hasNext()) {
                    Position positionVar = positionIterator.next();
                    // The base symbol is the text before the first slash, so ETH/USD yields ETH.
                    // The first position with that sign is matched, and an update for an asset
                    // that is not held returns without emitting.
                    List entrySymbols = StringsKt.split(price.getPairSymbol(), new String[]{"/"}, false, 0);
                    Object updatePosition = CollectionsKt.firstOrNull(entrySymbols);
                    if (Objects.equals(positionVar.sign, updatePosition)) {
                        v2 = positionVar;
                        break;
                    }
                }

                Position matchedPosition = (Position)v2;
                if (matchedPosition == null) {
                    return;
                }

                // calculate new total value, using the live price for the updated position
                for (Position position : positions) {
                    // Non-USD positions add current balance times price, using the live price only
                    // for the matched one. For example, USD 100, ETH balance 2 at live price 3000
                    // and BTC balance 0.1 at stored price 60000 give 12100. Positions built by
                    // PortfolioMapper carry non-null balances and prices, which this
                    // multiplication relies on.
                    BigDecimal multiplyValue = Objects.equals(position, matchedPosition) ? price.getPrice() : position.price;
                    if (!Objects.equals(position.sign, "USD")) {
                        BigDecimal cryptoPosition = position.currentBalance.multiply(multiplyValue);
                        totalValue = totalValue.add(cryptoPosition);
                    }
                }

                PortfolioValuation.ValueCalculator calculator = PortfolioValuation.calculator;

                BigDecimal livePrice = price.getPrice();
                // Position value here uses quantity while the total above uses current balance,
                // mirroring PortfolioMapper.
                BigDecimal totalValueNew = calculator.fiatValue2(matchedPosition.quantity, livePrice);
                BigDecimal profitOrLoss = calculator.calculateProfit(livePrice, matchedPosition.quantity, matchedPosition.averageCost);
                BigDecimal pctChange = calculator.calculateReturnRate(livePrice, matchedPosition.averageCost);
                // Allocation uses the live price against the freshly computed total. Only the
                // matched position is replaced, so the other positions keep their stored
                // allocations.
                BigDecimal allocation = calculator.calculateFiatValue(livePrice, matchedPosition.quantity, totalValue);
                BigDecimal change = PercentChanges.percentChange(matchedPosition.priceH24, livePrice);

                String name = matchedPosition.name;
                String sign = matchedPosition.sign;
                boolean tradingEnabled = matchedPosition.tradeEnabled;
                boolean depositEnabled = matchedPosition.depositEnabled;
                boolean withdrawEnabled = matchedPosition.withdrawEnabled;
                BigDecimal quantity = matchedPosition.quantity;
                BigDecimal averageCost = matchedPosition.averageCost;
                BigDecimal priceH24 = matchedPosition.priceH24;
                BigDecimal available = matchedPosition.available;
                int baseScale = matchedPosition.tradingScale;
                int quoteScale = matchedPosition.quoteScale;
                BigDecimal availableToWithdraw = matchedPosition.availableToWithdraw;
                BigDecimal currentBalance = matchedPosition.currentBalance;
                BigDecimal balanceToTrade = matchedPosition.pendingDeposits;
                BigDecimal pendingInOrders = matchedPosition.pendingInOrders;
                BigDecimal currentMonthDailyAverageBalance = matchedPosition.currentMonthDailyAverageBalance;
                BigDecimal totalMonthlyInterestPaid = matchedPosition.totalMonthlyInterestPaid;

                // Every field except price, value, profit, return rate, allocation and change is
                // copied from the matched position, in PortfolioMapper's argument order.
                Position newPosition = new Position(
                    name, sign, livePrice, tradingEnabled, depositEnabled, withdrawEnabled,
                    quantity, totalValueNew, averageCost, profitOrLoss, pctChange, allocation,
                    change, priceH24, available, baseScale, quoteScale,
                        availableToWithdraw, currentBalance, balanceToTrade, pendingInOrders,
                    currentMonthDailyAverageBalance, totalMonthlyInterestPaid
                );
                // Nothing is emitted when Position's equals finds the rebuilt position unchanged,
                // for example when the live price equals the stored one.
                if (!Objects.equals(newPosition, matchedPosition)) {
                    // indexOf returns the first equal element, so matchedPosition, taken from this
                    // list, is always found. The list is copied, and the existing portfolio's list
                    // is left as it was.
                    int index = positions.indexOf(matchedPosition);
                    List<Position> list = new ArrayList<>(positions);

                    list.set(index, newPosition);
                    Summary summary = portfolioVar.summary;
                    BigDecimal totalReturn = summary.totalReturn;

                    // Total return moves by the change in total value, with net deposits held
                    // fixed: an old total of 1000 with a return of 200 and a new total of 1050
                    // give a return of 250.
                    BigDecimal valueDiff = totalValue.subtract(summary.totalValue);

                    totalReturn = totalReturn.add(valueDiff);

                    String currency = summary.currency;
                    BigDecimal maxInstantDepositBalance = summary.instantDepositLimit;
                    BigDecimal maxDailyWithdrawals = summary.withdrawalLimit;
                    BigDecimal maxDailyDepositLimit = summary.depositLimit;

                    Summary updatedSummary = new Summary(currency, totalValue, totalReturn, maxInstantDepositBalance, maxDailyWithdrawals, maxDailyDepositLimit);

                    Portfolio updatedPortfolio = Portfolio.copy(
                        portfolioVar, null, updatedSummary, list, null, 9
                    );

                    // The new success replaces the relay value, so the next price update builds on
                    // these figures.
                    portfolioState.accept(new Result2.Success<>(updatedPortfolio));
                }

                return;
            }
        }
    }

    /** The identity documents were uploaded: the verification status is read again. */
    public final void onDocumentsUploaded() {
        loadVerificationStatus();
    }

    public final void loadVerificationStatus() {
        // Unlike the constructor's stream, this reads the status once. Each call adds another
        // disposable through addDisposable, and errors go to RxJava's missing-error handler.
        Single userStatus = this.verificationStatusRepository.getVerificationStatus();
        MultiplexFunction statusMapper = new MultiplexFunction(this, 7);
        Objects.requireNonNull(userStatus);
        Single statusRequest = new SingleFlatMap<>(userStatus, statusMapper);
        BehaviorRelay<RegistrationState> statusState = this.statusState;
        Disposable subscription = statusRequest.subscribe(new CallbackDispatcher(statusState, 8), Functions.ON_ERROR_MISSING);
        addDisposable(subscription);
    }

    public final void stopLiveUpdates() {
        // compareAndSet means repeated calls unsubscribe the user repository only once, pairing
        // with the constructor's subscribe. The usdPairs unsubscribe runs on every call.
        if (active.compareAndSet(true, false)) {
            userRepository.unsubscribe();
        }

        unsubscribe(usdPairs);
    }

    public final void refreshPortfolio() {
        // A cache clear that is still running is not started a second time.
        if (SubscriptionChecks.isNullOrDisposed(this.subscription)) {
            // Loading is shown only when the repository reports itself unavailable; otherwise the
            // current portfolio stays visible during the refresh.
            if (!this.portfolioRepository.isAvailable())
                this.portfolioState.accept(Result2.Loading.INSTANCE);

            // Errors from clearCache go to SwitchingConsumer and then complete the chain, so a
            // failure never reaches subscribe, which has no error handler.
            Disposable subscription = portfolioRepository.clearCache()
                    .doOnError(new SwitchingConsumer(this, 12)).onErrorComplete().subscribe();

            this.subscription = subscription;
        }
    }
}
