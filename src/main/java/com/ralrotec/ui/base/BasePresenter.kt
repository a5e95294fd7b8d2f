/*
 * Base for Moxy presenters. On attach it fetches analytics through a Hilt entry point and builds a
 * router for a Fragment or a LayoutActivity view; any other view type throws. Subscriptions have
 * two lifetimes: the subscriptions composite is cleared on every detach, while the delegated
 * Disposer keeps tracked disposables until onDestroy. router is reset to null on detach, so
 * callers reach it through ?.
 */
package com.ralrotec.ui.base

import app.activity.LayoutActivity
import app.analytics.AnalyticsModule2 as AnalyticsModule
import androidx.fragment.app.Fragment
import com.ralrotec.model.exception.ApplicationException
import com.ralrotec.rx.Disposer
import app.di2.ComponentProvider
import rx.events.DisposableRegistry
import app.ui.base.BaseFragment
import androidx.appcompat.app.AppCompatActivity as HostActivity
import dagger.hilt.EntryPoints
import extensions.flushAnalytics
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.inject.e_2 as MvpPresenter
import moxy.MvpView
import app.navigation.Navigator
import app.navigation.RouterFactory

/**
 * Disposer calls such as addDisposable and dispose are forwarded to disposer, which defaults to a
 * fresh DisposableRegistry per presenter.
 */
abstract class BasePresenter<V : MvpView>(
    private val routerFactory: RouterFactory,
    disposer: Disposer = DisposableRegistry()
) : MvpPresenter<V>(), Disposer by disposer {

    /** The form the Java presenters call: a null disposer (defaults bit 2) takes the default one. */
    constructor(routerFactory: RouterFactory, disposer: Disposer?, defaultsMask: Int) :
        this(routerFactory, if (disposer == null || defaultsMask and 2 != 0) DisposableRegistry() else disposer)

    /**
     * Exposed as a plain field for Java callers. It is non-null only between attachView and
     * detachView.
     */
    @JvmField
    var router: Navigator? = null

    /**
     * Set on each attach. Reading it before the first attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsModule: AnalyticsModule

    private val subscriptions = CompositeDisposable()

    /** The view the presenter talks to (Moxy's view state). */
    val view: V
        get() = viewState

    override fun attachView(view: V) {
        when (view) {
            is Fragment -> {
                // requireContext throws if the fragment has no context yet.
                val applicationScopeComponent = EntryPoints.get(view.requireContext().applicationContext, ComponentProvider::class.java)
                analyticsModule = applicationScopeComponent.getComponent()
                router = routerFactory.createFragmentNavigator(view)
            }
            is LayoutActivity -> {
                val applicationScopeComponent = EntryPoints.get(view.applicationContext, ComponentProvider::class.java)
                analyticsModule = applicationScopeComponent.getComponent()
                router = routerFactory.createNavigator(view as HostActivity, view.layoutResId)
            }
            else ->
                throw ApplicationException("Unsupported type for create BasePresenter", null)
        }

        // The superclass is called last, once router and analyticsModule are ready.
        super.attachView(view)
    }

    override fun detachView(view: V) {
        // clear keeps the composite usable for the next attach, whereas dispose would make every
        // later add dispose its item at once.
        subscriptions.clear()
        router = null

        super.detachView(view)
    }

    override fun onDestroy() {
        subscriptions.dispose()
        // Disposes everything tracked through the delegated Disposer.
        dispose()
    }

    protected fun <T> Observable<T>.consumeBy(
        scheduler: Scheduler = AndroidSchedulers.mainThread(),
        onNext: (T) -> Unit = {}
    ) {
        // Goes to the disposer rather than subscriptions, so detachView does not clear it.
        this.observeOn(scheduler)
            .subscribe(onNext)
            .track()
    }

    /**
     * Returns false, and disposes the item, once onDestroy has disposed the composite.
     */
    protected fun Disposable.addToDisposables():Boolean =
        subscriptions.add(this)

    /** Keeps the subscription until the presenter is destroyed. */
    fun trackDisposable(disposable: Disposable) {
        addDisposable(disposable)
    }

    /** Keeps this subscription until the presenter is destroyed. */
    protected fun <T : Disposable> T.track(): T = also { trackDisposable(it) }

    fun flushAnalytics() {
        (attachedViews.firstOrNull() as? BaseFragment)?.let { flushAnalytics(it) }
    }
}
