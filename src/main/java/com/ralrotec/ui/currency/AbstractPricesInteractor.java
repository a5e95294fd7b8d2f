/*
 * Base for interactors that follow live USD prices for a list of symbols. The constructor turns
 * the symbols into "SYMBOL/USD" pairs and subscribes to the repository's price flow, converted to
 * an Observable. Updates are filtered by an ActionHandler, consecutive duplicates are dropped,
 * schedulers are applied, and each update goes to an ObservePriceHandler bound to this instance.
 * resubscribe and unsubscribe manage the repository subscription for the pairs, and the subscribed
 * flag stops the same request from being sent twice. Subclasses supply onPriceUpdate.
 */
package com.ralrotec.ui.currency;

import kotlin.coroutines.EmptyCoroutineContext;
import app.dashboard.stats.ActionHandler;
import app.rx.ClearableDisposer;
import app.shared.SharedHelpers;

import com.ralrotec.data.network.data.repository.PriceRepository;
import com.ralrotec.data.network.data.repository.UserRepository;
import com.ralrotec.data.network.data.socket.model.PriceLive;

import io.reactivex.Observable;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.rx2.RxConvertKt;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.disposables.Disposable;

public abstract class AbstractPricesInteractor extends ClearableDisposer {

    public final PriceRepository priceRepository;
    public final UserRepository userRepository;
    /**
     * subscribed is true while usdPairs are subscribed in priceRepository. Its compareAndSet calls
     * let each subscribe or unsubscribe request go out once per transition.
     */
    public final AtomicBoolean subscribed = new AtomicBoolean(false);
    public final AtomicBoolean active = new AtomicBoolean(false);

    /**
     * usdPairs follows symbols only when buildUsdPairs is called, so reassigning symbols alone
     * doesn't change what resubscribe subscribes to.
     */
    public List<String> symbols;
    public List<String> usdPairs;

    public AbstractPricesInteractor(List<String> initSymbols, PriceRepository priceRepository, UserRepository userRepository) {
        super(null, 1);
        Intrinsics.checkNotNullParameter(initSymbols, "initSymbols");
        this.priceRepository = priceRepository;
        this.userRepository = userRepository;
        symbols = initSymbols;
        usdPairs = buildUsdPairs();

        // The repository exposes a coroutine flow, which is converted here to an RxJava Observable
        // with no extra context.
        Observable priceUpdateFlowable = RxConvertKt.asObservable(priceRepository.getPriceFlow(), EmptyCoroutineContext.INSTANCE);
        ActionHandler priceHandler = new ActionHandler(this, 1);

        // An error goes to RxJava's error handler and completion does nothing, as subscribeBy's defaults do.
        Disposable priceUpdateDisp = SubscribersKt.subscribeBy(
                SharedHelpers.applySchedulers(new ObservableFilter<>(priceUpdateFlowable, priceHandler).distinctUntilChanged()),
                error -> { throw new OnErrorNotImplementedException(error); },
                () -> Unit.INSTANCE,
                new ObservePriceHandler(this));

        // Registering the disposable with delegate means that clearing this disposer also stops
        // the price stream.
        delegate.addDisposable(priceUpdateDisp);
    }

    /**
     * Maps each symbol to symbol + "/USD" in order. For example ["BTC","ETH"] gives
     * ["BTC/USD","ETH/USD"], and an empty symbols list gives an empty list.
     */
    public final List<String> buildUsdPairs() {
        Iterable<String> sList = symbols;
        Collection<String> r = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sList, 10));
        Iterator iterator = sList.iterator();
        while (iterator.hasNext()) {
            String n = (String) iterator.next();
            r.add(Intrinsics.stringPlus(n, "/USD"));
        }
        return CollectionsKt.toList(r);
    }

    public abstract void onPriceUpdate(PriceLive pool);

    /**
     * Example: subscribed to [BTC/USD] with usdPairs now [ETH/USD]. The old pairs are unsubscribed
     * and the flag is cleared, then the new pairs are subscribed. With equal lists while already
     * subscribed, nothing is sent.
     */
    public final void resubscribe(List<String> oldPairs) {
        Intrinsics.checkNotNullParameter(oldPairs, "oldPairs");
        if (!Intrinsics.areEqual(usdPairs, oldPairs)) {
            unsubscribe(oldPairs);
        }
        if (subscribed.compareAndSet(false, true)) {
            priceRepository.subscribe(usdPairs);
        }
    }


    /**
     * Sends only when currently subscribed, so a second call in a row is a no-op. It also clears
     * the flag that lets resubscribe subscribe again.
     */
    public final void unsubscribe(List<String> pairsToUnsubscribe) {
        Intrinsics.checkNotNullParameter(pairsToUnsubscribe, "pairsToUnsubscribe");
        if (subscribed.compareAndSet(true, false)) {
            priceRepository.unsubscribe(pairsToUnsubscribe);
        }
    }
}
