/*
 * Drives the transfers tab of the history screen: it builds a paged data source and a paging
 * config for Transfer items and hands them, with the state processor, to BaseHistoryTabController.
 * Both static helpers branch on the item class; with the class fixed as Transfer, both take the
 * last branch, giving a TransfersSourceProvider wrapped in LazyProviderFactory and
 * PagedDataSourceFactory, and pages of 20. Selecting an item opens its transfer details and retry
 * opens the transfer assets screen, both through the navigation dispatcher.
 */
package transfers.injection;

import com.ralrotec.data.network.data.Transfer;
import com.ralrotec.data.network.data.debit.DebitCardTransaction;
import com.ralrotec.rx.Disposer;
import com.ralrotec.ui.funds.transfer.TransferAssetsScreen;
import com.ralrotec.ui.history.details.transfer.TransferDetailsScreen;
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

import app.navigation.NavigationDispatcher;
import app.navigation.NavigationEvent;

import androidx.paging.PagedList;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.auth.SchedulerProvider;

public final class TransfersTabController extends BaseHistoryTabController<Transfer> {
    /**
     * Used by onSelect and onRetry to post navigation events.
     */
    public final NavigationDispatcher router;

    /**
     * Bit 0x20 of {@code defaultsMask} replaces the state processor with a new one.
     */
    public TransfersTabController(ExceptionMapper exceptionMapper,
                                  HistoryDataSourceFactories historyDataSourceFactories,
                                  CoroutineScope scope,
                                  SchedulerProvider schedulerProvider,
                                  NavigationDispatcher router,
                                  PublishProcessor stateProcessor,
                                  Disposer disposer,
                                  int defaultsMask) {
        // Example: a defaultsMask of 0x20 or 0x21 gives a fresh PublishProcessor and ignores the
        // one passed in; 0 or 0x10 keeps stateProcessor. Other bits have no effect here.
        this(exceptionMapper,
                historyDataSourceFactories,
                scope,
                schedulerProvider,
                router,
                (defaultsMask & 0x20) != 0 ? PublishProcessor.create() : stateProcessor,
                disposer);
    }

    /**
     * The same processor instance reaches both the base class and the source provider, so the two
     * share one stream.
     */
    private TransfersTabController(ExceptionMapper exceptionMapper,
                                   HistoryDataSourceFactories historyDataSourceFactories,
                                   CoroutineScope scope,
                                   SchedulerProvider schedulerProvider,
                                   NavigationDispatcher router,
                                   PublishProcessor stateProcessor,
                                   Disposer disposer) {
        super(exceptionMapper,
                scope,
                schedulerProvider,
                stateProcessor,
                createDataSourceFactory(historyDataSourceFactories, stateProcessor),
                disposer,
                createPagingConfig());
        this.router = router;
    }

    /**
     * Chooses the source provider by item class; with Transfer as the class, the result is a
     * TransfersSourceProvider fed the history factories and state processor.
     */
    private static PagedDataSourceFactory createDataSourceFactory(HistoryDataSourceFactories historyDataSourceFactories, PublishProcessor stateProcessor) {
        KClass itemClass = Reflection.getOrCreateKotlinClass(Transfer.class);
        PagedDataSourceFactory dataSourceFactory;
        if (Intrinsics.areEqual(itemClass, Reflection.getOrCreateKotlinClass(DebitCardTransaction.class))) {
            // Debit card transactions and orders use their own source providers with the same lazy
            // wrapping.
            DebitCardSourceProvider loader = new DebitCardSourceProvider(historyDataSourceFactories, stateProcessor);
            LazyProviderFactory providerFactory = new LazyProviderFactory(loader);
            dataSourceFactory = new PagedDataSourceFactory<>(providerFactory);
        } else if (Intrinsics.areEqual(itemClass, Reflection.getOrCreateKotlinClass(OperationOrder.class))) {
            OrdersSourceProvider loader = new OrdersSourceProvider(historyDataSourceFactories, stateProcessor);
            LazyProviderFactory providerFactory = new LazyProviderFactory(loader);
            dataSourceFactory = new PagedDataSourceFactory<>(providerFactory);
        } else {
            // Any item class other than the three handled throws IllegalArgumentException with no
            // message.
            if (!Intrinsics.areEqual(itemClass, Reflection.getOrCreateKotlinClass(Transfer.class))) {
                throw new IllegalArgumentException();
            }
            TransfersSourceProvider loader = new TransfersSourceProvider(historyDataSourceFactories, stateProcessor);
            LazyProviderFactory providerFactory = new LazyProviderFactory(loader);
            dataSourceFactory = new PagedDataSourceFactory<>(providerFactory);
        }
        return dataSourceFactory;
    }

    /**
     * Arguments follow PagedList.Config's order: page size, prefetch distance, placeholders
     * enabled, initial load size, max size.
     */
    private static PagedList.Config createPagingConfig() {
        KClass itemClass = Reflection.getOrCreateKotlinClass(Transfer.class);
        PagedList.Config config;
        if (Intrinsics.areEqual(itemClass, Reflection.getOrCreateKotlinClass(DebitCardTransaction.class))) {
            // Debit card and order lists load 100 items first, that is five pages of 20.
            config = new PagedList.Config(20, 20, false, 100, Integer.MAX_VALUE);
        } else if (Intrinsics.areEqual(itemClass, Reflection.getOrCreateKotlinClass(OperationOrder.class))) {
            config = new PagedList.Config(20, 20, false, 100, Integer.MAX_VALUE);
        } else {
            if (!Intrinsics.areEqual(itemClass, Reflection.getOrCreateKotlinClass(Transfer.class))) {
                throw new IllegalArgumentException();
            }
            // Transfers load just one page of 20 first; placeholders are off and Integer.MAX_VALUE
            // leaves the size uncapped, so loaded pages are not dropped.
            config = new PagedList.Config(20, 20, false, 20, Integer.MAX_VALUE);
        }
        return config;
    }

    @Override
    public void onSelect(String id) {
        // The id selected in the list goes straight into TransferDetailsScreen; the boolean and
        // the 2 are the same navigation options onRetry uses.
        router.navigate(new NavigationEvent.ScreenNavigation(new TransferDetailsScreen(id, false), false, 2));
    }

    @Override
    public void onRetry() {
        // Retry does not reload the list here; it navigates to the shared TransferAssetsScreen
        // instance.
        router.navigate(new NavigationEvent.ScreenNavigation(TransferAssetsScreen.INSTANCE, false, 2));
    }
}
