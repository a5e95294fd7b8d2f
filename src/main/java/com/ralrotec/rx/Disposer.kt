/*
 * Declares a contract for tracking Disposables through add, remove and dispose, and for
 * subscribing to Observable or Flowable streams of Result values with callbacks for start, each
 * value, completion, failure and the end.
 */
package com.ralrotec.rx

import io.reactivex.android.schedulers.AndroidSchedulers
import com.ralrotec.model.exception.ApplicationException
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import result.Result2 as Result

interface Disposer {
    fun dispose()
    fun addDisposable(d: Disposable)
    fun removeDisposable(d: Disposable)

    /**
     * Every callback defaults to a no-op and the scheduler defaults to the Android main thread, so
     * callers pass only the hooks they need; failures reach onError as ApplicationException.
     */
    fun <T> subscribeWithCallbacks(
        source: Observable<Result<T>>,
        onStart: () -> Unit = {},
        onFinally: () -> Unit = {},
        onNext: (T) -> Unit = {},
        onComplete: () -> Unit = {},
        onError: (ApplicationException) -> Unit = {},
        schedulers: Scheduler = AndroidSchedulers.mainThread()
    )

    /**
     * Same callbacks and defaults as subscribeWithCallbacks, but takes a Flowable source.
     */
    fun <T> subscribeAsync(
        source: Flowable<Result<T>>,
        onStart: () -> Unit = {},
        onFinally: () -> Unit = {},
        onNext: (T) -> Unit = {},
        onComplete: () -> Unit = {},
        onError: (ApplicationException) -> Unit = {},
        schedulers: Scheduler = AndroidSchedulers.mainThread()
    )

}
