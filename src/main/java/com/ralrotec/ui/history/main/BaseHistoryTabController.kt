/*
 * Drives one paged history tab by joining an Rx paged-list flowable with a shared ResultState
 * processor and copying each combined pair into StateFlows. A coroutine started at construction
 * turns those two flows into the tab's HistoryTabState. Subclasses supply selection and retry
 * behaviour. Errors from the Rx stream are mapped to user errors and sent through events.
 * dispose() shuts down the current data source and every subscription added here.
 */
package com.ralrotec.ui.history.main

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import app.auth.SchedulerProvider
import errors.ExceptionMapper
import app.history.HistoryErrorEvent
import app.history.HistoryItemEvent
import app.history.HistoryTabState
import app.history.PagedDataSourceFactory
import app.transfers.state.ResultState
import util.toApplicationException
import com.ralrotec.rx.Disposer
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

abstract class BaseHistoryTabController<T : Any>(
    private val repository: ExceptionMapper,
    private val scope: CoroutineScope,
    private val schedulers: SchedulerProvider,
    private val actions: PublishProcessor<ResultState>,
    private val dataSourceFactory: PagedDataSourceFactory<T>,
    private val disposer: Disposer,
    protected val pagedListConfig: PagedList.Config
) : Disposer by disposer {

    /**
     * Starts as Loading, so the tab reports loading until the combined Rx stream emits its first
     * pair.
     */
    protected val state = MutableStateFlow<ResultState>(ResultState.Loading.INSTANCE)
    protected val pagedList = MutableStateFlow<PagedList<T>?>(null)

    val events = MutableSharedFlow<HistoryErrorEvent?>()

    /**
     * Starts true but is overwritten almost at once, because the collector in init gets a value as
     * soon as it runs.
     */
    protected val loadingState = MutableStateFlow(HistoryTabState(true))

    init {
        scope.launch {
            // Both inputs are StateFlows that always hold a value, so combine emits immediately.
            // The result is true only for a Success with count 0 and a non-null, empty list. For
            // example, Loading gives false, and Success count 0 with a null list also gives false.
            state.combine(pagedList) { resultState, list ->
                (resultState as? ResultState.Success)?.count == 0 && list?.isEmpty() == true
            }.collect {
                loadingState.value = HistoryTabState(it)
            }
        }
    }

    override fun dispose() {
        // The current source is disposed first, and only if it is a Disposable. The delegated
        // disposer then clears the tracked subscriptions.
        dataSourceFactory.currentSource?.let {
            (it as? Disposable)?.dispose()
        }
        disposer.dispose()
    }

    suspend fun handleAction(action: HistoryItemEvent?) {
        when (action) {
            is HistoryItemEvent.ItemSelected -> this.onSelect(action.itemId)
            is HistoryItemEvent.Retry -> {
                // combineLatest emits only after both the paged-list flowable and the actions
                // processor have produced at least one value, then on every later emission from
                // either. Work runs on the io scheduler and results are delivered on main. Each
                // Retry event builds and registers another subscription.
                val disposable = RxPagedListBuilder(dataSourceFactory, pagedListConfig)
                    .buildFlowable(BackpressureStrategy.LATEST)
                    .combineLatest(actions)
                    .subscribeOn(schedulers.ioScheduler)
                    .observeOn(schedulers.mainScheduler)
                    .subscribeBy(
                        onNext = { (list, resultState) ->
                            pagedList.value = list
                            state.value = resultState
                        }, onError = {
                            scope.launch {
                                // events has no replay or buffer, so an error emitted while
                                // nothing collects is dropped.
                                events.emit(HistoryErrorEvent.ShowError(repository.toUserError(it.toApplicationException())))
                            }
                        }
                    )
                // Registering with the disposer is what lets dispose() end this stream.
                addDisposable(disposable)

            }
            is HistoryItemEvent.Dismiss -> {
                // A Dismiss event is routed to the subclass's onRetry.
                onRetry()
            }
            is HistoryItemEvent.Close -> {
                // Invalidating the current source makes the paged-list builder create a fresh
                // source and reload.
                dataSourceFactory.currentSource?.invalidate()
            }
        }
    }

    abstract fun onSelect(itemId: String?)

    abstract fun onRetry()

    /** The paged items, the load state and the tab state, under the names the tab fragments read. */
    val pagedOrders: StateFlow<PagedList<T>?> get() = pagedList
    val pagingData: StateFlow<PagedList<T>?> get() = pagedList
    val loadState: StateFlow<ResultState> get() = state
    val resultState: StateFlow<ResultState> get() = state
    val viewState: StateFlow<HistoryTabState> get() = loadingState
    val tabState: StateFlow<HistoryTabState> get() = loadingState

    /**
     * Delegates unchanged to handleAction.
     */
    suspend fun handle(action: HistoryItemEvent?) = handleAction(action)
}
