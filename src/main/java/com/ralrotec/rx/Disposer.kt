package com.ralrotec.rx

import com.ralrotec.model.exception.ApplicationException
import hz.e_2
import hz.m_2
import hz.r_2
import io.reactivex.disposables.Disposable
import result.Result2 as Result

interface Disposer {
    fun dispose()
    fun addDisposable(d: Disposable)
    fun removeDisposable(d: Disposable)

    /**
     * Every callback defaults to a no-op, so callers pass only the ones they need. Failures reach
     * onError as ApplicationException.
     */
    fun <T> subscribeWithCallbacks(
        source: m_2<Result<T>>,
        onStart: () -> Unit = {},
        onFinally: () -> Unit = {},
        onNext: (T) -> Unit = {},
        onComplete: () -> Unit = {},
        onError: (ApplicationException) -> Unit = {},
        schedulers: r_2 = iz.a_2.a()
    )

    /**
     * Same callbacks and defaults as subscribeWithCallbacks, but takes an e_2 source.
     */
    fun <T> subscribeAsync(
        source: e_2<Result<T>>,
        onStart: () -> Unit = {},
        onFinally: () -> Unit = {},
        onNext: (T) -> Unit = {},
        onComplete: () -> Unit = {},
        onError: (ApplicationException) -> Unit = {},
        schedulers: r_2 = iz.a_2.a()
    )

}
