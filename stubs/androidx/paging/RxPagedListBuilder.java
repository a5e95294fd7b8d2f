// Stand-in for paging-rxjava2's androidx.paging.RxPagedListBuilder (not served): buildFlowable emits a PagedList built
// from the factory's data source with the given config, and a new one each time that data source is invalidated.
package androidx.paging;

import androidx.arch.core.executor.ArchTaskExecutor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

@SuppressWarnings("deprecation")
public final class RxPagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;
    private final PagedList.Config config;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public Flowable<PagedList<Value>> buildFlowable(BackpressureStrategy backpressureStrategy) {
        // Built off the main thread: PagedList.Builder.build() blocks for the initial page, so the subscriber's next
        // subscriptions (e.g. to the load-state stream the data source reports to) go on meanwhile. The wait holds a
        // thread of RxJava's unbounded I/O pool, not of the IO executor's four, on which the page itself loads.
        return Observable.<PagedList<Value>>create(this::emitNext)
                .subscribeOn(Schedulers.io())
                .toFlowable(backpressureStrategy);
    }

    private void emitNext(ObservableEmitter<PagedList<Value>> emitter) {
        if (emitter.isDisposed()) {
            return;
        }
        DataSource<Key, Value> dataSource = dataSourceFactory.create();
        DataSource.InvalidatedCallback onInvalidated = new DataSource.InvalidatedCallback() {
            @Override
            public void onInvalidated() {
                dataSource.removeInvalidatedCallback(this);
                Schedulers.io().scheduleDirect(() -> emitNext(emitter));
            }
        };
        dataSource.addInvalidatedCallback(onInvalidated);
        emitter.setCancellable(() -> dataSource.removeInvalidatedCallback(onInvalidated));
        PagedList<Value> list = new PagedList.Builder<>(dataSource, config)
                .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
                .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
                .build();
        emitter.onNext(list);
    }
}
