/*
 * Runs a paged history tab for debit card transactions on top of BaseHistoryTabController. The
 * public constructor settles which state processor to use. The private constructor then builds the
 * data source factory and paging config from that same processor, passes everything to the base
 * class and keeps the router. Item selection and retry are handled only by navigation through that
 * router: a selection opens the details screen for the given id, and a retry opens the debit card
 * home screen.
 */
package ixmefen;

import app.auth.SchedulerProvider;
import errors.ExceptionMapper;
import app.history.HistoryDataSourceFactories;
import app.history.LazyProviderFactory;
import app.history.PagedDataSourceFactory;
import app.navigation.NavigationDispatcher;
import app.navigation.NavigationEvent;

import com.ralrotec.data.network.data.Transfer;
import com.ralrotec.data.network.data.debit.DebitCardTransaction;
import com.ralrotec.rx.Disposer;
import com.ralrotec.ui.debit.home.DebitCardHomeScreen;
import com.ralrotec.ui.history.details.debit.DebitCardTransactionDetailsScreen;
import com.ralrotec.ui.history.main.BaseHistoryTabController;
import com.ralrotec.ui.history.orders.model.OperationOrder;

import kotlinx.coroutines.CoroutineScope;

import io.reactivex.processors.PublishProcessor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.paging.PagedList;

import kotlin.reflect.KClass;

public final class PrilaLorController extends BaseHistoryTabController<DebitCardTransaction> {
    /**
     * Target of both navigation callbacks; it is assigned only after the base constructor returns,
     * so it is still null during that call.
     */
    public final NavigationDispatcher router;

    /**
     * The trailing defaults mask decides whether the given stateProcessor is used or replaced; for
     * example defaults = 32 discards the argument and creates a new PublishProcessor, while
     * defaults = 0 keeps the argument.
     */
    public PrilaLorController(
            ExceptionMapper errorProcessor,
            HistoryDataSourceFactories dataSourceFactories,
            CoroutineScope restClient,
            SchedulerProvider schedulerProvider,
            NavigationDispatcher router,
            PublishProcessor stateProcessor,
            Disposer disposer,
            int defaults
    ) {
        this(
                errorProcessor,
                dataSourceFactories,
                restClient,
                schedulerProvider,
                router,
                resolveStateProcessor(stateProcessor, defaults),
                disposer
        );
    }

    /**
     * The one stateProcessor instance goes both to the base class and into the data source
     * factory, so the data source and the controller share the same processor.
     */
    private PrilaLorController(
            ExceptionMapper errorProcessor,
            HistoryDataSourceFactories dataSourceFactories,
            CoroutineScope restClient,
            SchedulerProvider schedulerProvider,
            NavigationDispatcher router,
            PublishProcessor stateProcessor,
            Disposer disposer
    ) {
        super(
                errorProcessor,
                restClient,
                schedulerProvider,
                stateProcessor,
                createFactory(dataSourceFactories, stateProcessor),
                disposer,
                createConfig()
        );
        this.router = router;
    }

    // Bit 32 of the default-argument mask asks for a fresh state processor.
    private static PublishProcessor resolveStateProcessor(
            PublishProcessor stateProcessor,
            int defaults
    ) {
        if ((defaults & 32) != 0) {
            stateProcessor = PublishProcessor.create();
        }
        // The null check runs after the possible replacement, so a null argument is accepted only
        // when the mask bit is set; otherwise it throws here.
        Intrinsics.checkNotNullParameter(stateProcessor, "stateProcessor");
        return stateProcessor;
    }

    private static PagedDataSourceFactory createFactory(
            HistoryDataSourceFactories dataSourceFactories,
            PublishProcessor stateProcessor
    ) {
        // orderType is the same class the first test compares against, so the debit card branch is
        // the one chosen here.
        KClass<?> orderType = Reflection.getOrCreateKotlinClass(DebitCardTransaction.class);
        PagedDataSourceFactory transferHistoryFactory;
        if (Intrinsics.areEqual(orderType, Reflection.getOrCreateKotlinClass(DebitCardTransaction.class))) {
            // The lambda defers debitCardFactory.create until it is invoked, and it captures
            // stateProcessor so the data source built then gets that same processor.
            kotlin.jvm.functions.Function0<Object> create = () -> dataSourceFactories.debitCardFactory.create(stateProcessor);
            transferHistoryFactory = new PagedDataSourceFactory<>(new LazyProviderFactory(create));
        } else if (Intrinsics.areEqual(orderType, Reflection.getOrCreateKotlinClass(OperationOrder.class))) {
            kotlin.jvm.functions.Function0<Object> create = () -> dataSourceFactories.ordersFactory.create(stateProcessor);
            transferHistoryFactory = new PagedDataSourceFactory<>(new LazyProviderFactory(create));
        } else if (Intrinsics.areEqual(orderType, Reflection.getOrCreateKotlinClass(Transfer.class))) {
            kotlin.jvm.functions.Function0<Object> create = () -> dataSourceFactories.transfersFactory.create(stateProcessor);
            transferHistoryFactory = new PagedDataSourceFactory<>(new LazyProviderFactory(create));
        } else {
            // A type outside the three listed has no factory and fails with
            // IllegalArgumentException.
            throw new IllegalArgumentException();
        }
        return transferHistoryFactory;
    }

    private static PagedList.Config createConfig() {
        // Uses the same type switch as createFactory, so the config matches the chosen data
        // source.
        KClass<?> orderType = Reflection.getOrCreateKotlinClass(DebitCardTransaction.class);
        PagedList.Config config;
        if (Intrinsics.areEqual(orderType, Reflection.getOrCreateKotlinClass(DebitCardTransaction.class))) {
            // In androidx paging's Config order this is page size 20, prefetch distance 20, no
            // placeholders, an initial load hint of 100 items (five pages) and no size cap.
            config = new PagedList.Config(20, 20, false, 100, Integer.MAX_VALUE);
        } else if (Intrinsics.areEqual(orderType, Reflection.getOrCreateKotlinClass(OperationOrder.class))) {
            config = new PagedList.Config(20, 20, false, 100, Integer.MAX_VALUE);
        } else if (Intrinsics.areEqual(orderType, Reflection.getOrCreateKotlinClass(Transfer.class))) {
            // The Transfer case differs only in loading 20 items, one page, on the first request.
            config = new PagedList.Config(20, 20, false, 20, Integer.MAX_VALUE);
        } else {
            throw new IllegalArgumentException();
        }
        return config;
    }

    @Override
    public void onSelect(String transactionId) {
        // A null id fails here with the parameter reported as id, before any navigation happens.
        Intrinsics.checkNotNullParameter(transactionId, "id");
        router.navigate(
                new NavigationEvent.ScreenNavigation(new DebitCardTransactionDetailsScreen(transactionId), false, 2));
    }

    @Override
    public void onRetry() {
        // The override does not call super.onRetry; it only navigates to the debit card home
        // screen.
        router.navigate(new NavigationEvent.ScreenNavigation(DebitCardHomeScreen.INSTANCE, false, 2));
    }
}
