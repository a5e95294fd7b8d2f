/*
 * Runs the order history tab. The constructor compares the OperationOrder item class against three
 * known classes to pick a paged data source factory and a paging config, then hands both, with the
 * state processor, to BaseHistoryTabController. It keeps the navigator for item clicks and
 * retries. The same stateProcessor instance reaches both the base controller and the source
 * provider, so whichever processor the mask selects is shared by the two.
 */
package app.ui.history;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;

import app.auth.SchedulerProvider;

import com.ralrotec.data.network.data.Transfer;
import com.ralrotec.data.network.data.debit.DebitCardTransaction;
import com.ralrotec.rx.Disposer;
import com.ralrotec.ui.MainScreen;
import com.ralrotec.ui.history.details.order.OrderDetailsScreen;
import com.ralrotec.ui.history.main.DebitCardSourceProvider;
import com.ralrotec.ui.history.main.OrdersSourceProvider;
import com.ralrotec.ui.history.main.TransfersSourceProvider;
import com.ralrotec.ui.history.main.BaseHistoryTabController;
import com.ralrotec.ui.history.orders.model.OperationOrder;

import errors.ExceptionMapper;

import kotlinx.coroutines.CoroutineScope;

import app.history.HistoryDataSourceFactories;
import app.history.LazyProviderFactory;
import app.history.PagedDataSourceFactory;

import io.reactivex.processors.PublishProcessor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.navigation.NavigationDispatcher;
import app.navigation.NavigationEvent;

public final class OperationOrderTabController extends BaseHistoryTabController<OperationOrder> {

    /**
     * Receives every navigation this tab starts, from onSelect and from onRetry.
     */
    public final NavigationDispatcher navigator;

    /**
     * Only bit 0x20 of mask is read. For example, mask 0x21 still creates a new processor, while
     * mask 0x01 keeps the given one.
     */
    public OperationOrderTabController(
            ExceptionMapper errorMapper,
            HistoryDataSourceFactories dataSourceFactories,
            CoroutineScope retrofit,
            SchedulerProvider schedulerProvider,
            NavigationDispatcher navigator,
            PublishProcessor stateProcessor,
            Disposer disposer,
            int mask
    ) {
        // bit 0x20 of the mask asks for a new state processor instead of the given one
        this(errorMapper, dataSourceFactories, retrofit, schedulerProvider, navigator,
                (mask & 0x20) != 0 ? PublishProcessor.create() : stateProcessor, disposer);
    }

    private OperationOrderTabController(
            ExceptionMapper errorMapper,
            HistoryDataSourceFactories dataSourceFactories,
            CoroutineScope retrofit,
            SchedulerProvider schedulerProvider,
            NavigationDispatcher navigator,
            PublishProcessor stateProcessor,
            Disposer disposer
    ) {
        super(
                errorMapper,
                retrofit,
                schedulerProvider,
                stateProcessor,
                createDataSourceFactory(dataSourceFactories, stateProcessor),
                disposer,
                createConfig()
        );
        this.navigator = navigator;
    }

    private static PagedDataSourceFactory createDataSourceFactory(
            HistoryDataSourceFactories dataSourceFactories,
            PublishProcessor stateProcessor
    ) {
        // itemClass is always OperationOrder here, so the chain takes its second branch and builds
        // an OrdersSourceProvider wrapped in a LazyProviderFactory.
        KClass itemClass = Reflection.getOrCreateKotlinClass(OperationOrder.class);
        if (Intrinsics.areEqual(itemClass,
                Reflection.getOrCreateKotlinClass(DebitCardTransaction.class))) {
            return new PagedDataSourceFactory<>(
                    new LazyProviderFactory(
                            new DebitCardSourceProvider(dataSourceFactories, stateProcessor)
                    )
            );
        } else if (Intrinsics.areEqual(itemClass,
                Reflection.getOrCreateKotlinClass(OperationOrder.class))) {
            return new PagedDataSourceFactory<>(
                    new LazyProviderFactory(
                            new OrdersSourceProvider(dataSourceFactories, stateProcessor)
                    )
            );
        } else if (Intrinsics.areEqual(itemClass,
                Reflection.getOrCreateKotlinClass(Transfer.class))) {
            return new PagedDataSourceFactory<>(
                    new LazyProviderFactory(
                            new TransfersSourceProvider(dataSourceFactories, stateProcessor)
                    )
            );
        } else {
            // Reached only for an item class that matches none of the three branches.
            throw new IllegalArgumentException();
        }
    }

    private static PagedList.Config createConfig() {
        // Same comparison as in createDataSourceFactory, so the OperationOrder branch is taken.
        KClass itemClass = Reflection.getOrCreateKotlinClass(OperationOrder.class);
        if (Intrinsics.areEqual(itemClass,
                Reflection.getOrCreateKotlinClass(DebitCardTransaction.class))) {
            // The arguments are page size, prefetch distance, placeholders, initial load size and
            // max size. They give pages of 20 items, prefetching 20 ahead, no placeholders, a
            // first load of 100 and no size cap.
            return new PagedList.Config(20, 20, false, 100, Integer.MAX_VALUE);
        } else if (Intrinsics.areEqual(itemClass,
                Reflection.getOrCreateKotlinClass(OperationOrder.class))) {
            return new PagedList.Config(20, 20, false, 100, Integer.MAX_VALUE);
        } else if (Intrinsics.areEqual(itemClass,
                Reflection.getOrCreateKotlinClass(Transfer.class))) {
            // Transfers differ only in loading 20 items on the first load instead of 100.
            return new PagedList.Config(20, 20, false, 20, Integer.MAX_VALUE);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void onSelect(@NonNull String id) {
        // Opens the details screen for the selected order id, passing the id string through
        // unchanged.
        navigator.navigate(new NavigationEvent.ScreenNavigation(
                new OrderDetailsScreen(id, false),
                false,
                2
        ));
    }

    @Override
    public void onRetry() {
        // Retry navigates to the main screen instead of reloading this tab's list.
        navigator.navigate(new NavigationEvent.ScreenNavigation(
                new MainScreen(null, null, false, true),
                false,
                2
        ));
    }
}
