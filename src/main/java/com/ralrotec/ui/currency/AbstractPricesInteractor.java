package com.ralrotec.ui.currency;

import app.dashboard.stats.ActionHandler;
import app.rx.ClearableDisposer;
import app.shared.SharedHelpers;

import com.ralrotec.data.network.data.repository.PriceRepository;
import com.ralrotec.data.network.data.repository.UserRepository;
import com.ralrotec.data.network.data.socket.model.PriceLive;




import io.reactivex.Observable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxConvertKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;



import t00.f_2;


public abstract class AbstractPricesInteractor extends ClearableDisposer {

    public final PriceRepository priceRepository;
    public final UserRepository userRepository;
    public final AtomicBoolean subscribed = new AtomicBoolean(false);
    public final AtomicBoolean active = new AtomicBoolean(false);

    public List<String> symbols;
    public List<String> usdPairs;

    public AbstractPricesInteractor(List<String> initSymbols, PriceRepository priceRepository, UserRepository userRepository) {
        super(null, 1);
        f_2.e(initSymbols, "initSymbols");
        this.priceRepository = priceRepository;
        this.userRepository = userRepository;
        symbols = initSymbols;
        // usdPairs is computed from symbols only here. Reassigning symbols leaves usdPairs stale
        // until buildUsdPairs is called again.
        usdPairs = buildUsdPairs();

        // Live prices of this interactor's pairs only, on the app's schedulers, each handed to onPriceUpdate.
        Observable<PriceLive> priceUpdates = RxConvertKt.asObservable(priceRepository.getPriceFlow(), EmptyCoroutineContext.INSTANCE);
        ActionHandler priceFilter = new ActionHandler(this, 1);
        jz.b_2 priceUpdateDisp = jz.b_2.wrap(SharedHelpers.applySchedulers(priceUpdates.filter(priceFilter::test))
                .subscribe(price -> onPriceUpdate(price)));

        delegate.addDisposable(priceUpdateDisp);
    }

    /**
     * Gives one entry per symbol, in iteration order, each built from the symbol and the literal
     * "/USD". An empty symbols list gives an empty list.
     */
    public final List<String> buildUsdPairs() {
        List<String> r = new ArrayList<>(symbols.size());
        for (String n : symbols) {
            r.add(n + "/USD");
        }
        return r;
    }

    public abstract void onPriceUpdate(PriceLive pool);

    /**
     * The subscribed flag lets priceRepository.subscribe run only on a false-to-true change, so
     * repeated calls with unchanged pairs subscribe once. When the check of usdPairs against
     * oldPairs fails, unsubscribe clears the flag first, so the current usdPairs are then
     * subscribed.
     */
    public final void resubscribe(List<String> oldPairs) {
        f_2.e(oldPairs, "oldPairs");
        if (!f_2.a(usdPairs, oldPairs)) {
            unsubscribe(oldPairs);
        }
        if (subscribed.compareAndSet(false, true)) {
            priceRepository.subscribe(usdPairs);
        }
    }


    /**
     * Acts only while subscribed is true, so a second call is a no-op. It unsubscribes the list
     * passed in, which may differ from usdPairs.
     */
    public final void unsubscribe(List<String> pairsToUnsubscribe) {
        f_2.e(pairsToUnsubscribe, "pairsToUnsubscribe");
        if (subscribed.compareAndSet(true, false)) {
            priceRepository.unsubscribe(pairsToUnsubscribe);
        }
    }
}
