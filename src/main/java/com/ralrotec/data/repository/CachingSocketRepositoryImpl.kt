/*
 * Keeps a cache of T filled from a socket stream of K once the user is logged in, and tracks
 * whether this repository holds a user-socket subscription in the user repository. The init block
 * watches auth status, and the first LOGGED_IN emission starts one collector job that merges each
 * successful socket value into the cache through merger and then calls onDataWasUpdated. Session
 * and logout callbacks reset or clear the cache and release or retake the subscription. The
 * subscribed flag keeps subscribe and unsubscribe calls from repeating while the state is
 * unchanged.
 */
package com.ralrotec.data.repository

import auth.AuthRepository
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.network.data.repository.UserRepository
import com.ralrotec.data.repository.auth.AuthStatus
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import result.Result2 as Result
import app.session2.SessionListener
import state.MutableState
import state.ReadableState
import state.StateProvider
import state.ValueMerger

abstract class CachingSocketRepositoryImpl<T, K : Any>(
    readableDataSource: ReadableState<T>,
    cacheDataSource: MutableState<T?>,
    private val socketSource: StateProvider<K>,
    val merger: ValueMerger<T, K>,
    private val userRepository: UserRepository,
    private val authStatusSource: AuthRepository,
    private val preferences: PreferencesManager,
    private val scope: CoroutineScope,
) : CachingRepositoryImpl<T>(readableDataSource, cacheDataSource), SessionListener {
    /**
     * Null means no socket collector is running; it is checked and set under dataMutex, so
     * repeated LOGGED_IN emissions start at most one collector, and onLogout nulls it so the next
     * login starts a new one.
     */
    private var dataSourceJob: Job? = null
    private val dataMutex: Mutex = Mutex()
    /**
     * Serializes read-merge-write on the cache, so two socket values cannot both merge into the
     * same old cache and lose one update.
     */
    private val socketMutex: Mutex = Mutex()

    /**
     * Set once the collector has started; onSessionStart resubscribes only after this point.
     */
    private var observingSocket: Boolean = false
    /**
     * True while a subscribe() made through this class has no matching unsubscribe().
     */
    private var subscribed: Boolean = false

    init {
        // The collection lives as long as scope; statuses other than LOGGED_IN do nothing here,
        // and logout is handled by onLogout.
        scope.launch {
            authStatusSource.observeAuthStatus().collect(object : FlowCollector<AuthStatus> {
                override suspend fun emit(value: AuthStatus) {
                    when (value) {
                        AuthStatus.LOGGED_IN -> observeDataSourceIfNotAlreadyObserving()
                        else -> {}
                    }
                }
            })
        }
    }

    private suspend fun observeDataSourceIfNotAlreadyObserving() {
        Timber.d("observeDataSourceIfNotAlreadyObserving()")
        dataMutex.withLock {
            if (dataSourceJob == null) {
                dataSourceJob =
                    // Started in place and unconfined, the collection listens to the socket before the launch
                    // returns: the server answers the subscription below at once, and the socket keeps no message.
                    scope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
                        Timber.d("observeSocketEmits()")
                        socketSource.state().collect { result ->
                            Timber.d("observeSocketEmits data emitted")
                            if (result is Result.Success<K>) {
                                socketMutex.withLock {
                                    val cache = cacheDataSource.awaitValue()
                                    val newCache = merger.merge(result.value, cache)
                                    // A null merge result leaves the cache unchanged and skips the
                                    // hook.
                                    if (newCache != null) {
                                        Timber.d("Updating cache")
                                        cacheDataSource.update(newCache, false)
                                        // Runs inside socketMutex, so hooks see updates one at a
                                        // time and in arrival order.
                                        onDataWasUpdated(cache, newCache)
                                    }
                                }
                            }
                        }
                    }
                Timber.d("observeSocketEmits subscribe to user repo()")
                setSubscribed(true)
                observingSocket = true
            }
        }
    }

    /**
     * Hook run after a socket value was merged into the cache; does nothing unless overridden.
     */
    open suspend fun onDataWasUpdated(dataOld: T?, dataLatest: T) = Unit

    override fun onSessionStart() {
        // Resubscribes only for an authorized user whose collector is already running; before
        // that, login itself subscribes in observeDataSourceIfNotAlreadyObserving.
        if (preferences.isUserAuthorized()) {
            if(observingSocket) setSubscribed(true)
        }
    }

    override fun onSessionEnd() {
        Timber.d("marking cache as dirty")
        // The cache is reset even when the user is not authorized; only the unsubscribe is
        // skipped.
        cacheDataSource.reset()
        if (!preferences.isUserAuthorized()) {
            return
        }
        setSubscribed(false)
    }

    override fun onLogout() {
        cacheDataSource.clear()
        dataSourceJob?.cancel()
        dataSourceJob = null
        userRepository.unsubscribe()
        // Clearing the flag lets the next login's setSubscribed(true) call subscribe() again.
        subscribed = false
    }

    /**
     * Whether this repository holds a user-socket subscription.
     */
    val isSubscribed: Boolean get() = subscribed

    /**
     * Takes the user-socket subscription; with [renew] and one already held, renews it (after a reconnect or a
     * return to the foreground) without counting another subscriber.
     */
    fun onSubscribe(renew: Boolean) {
        // Example: renew true and subscribed true calls subscribe(false); renew false, or no
        // subscription yet, goes through setSubscribed(true), which calls subscribe() only if none
        // is held.
        if (renew && subscribed) userRepository.subscribe(false) else setSubscribed(true)
    }

    // Only calls into the user repository when the subscription state actually changes
    fun setSubscribed(isSubscribed: Boolean) {
        if (isSubscribed) {
            if (!subscribed) {
                userRepository.subscribe()
            }
        } else {
            if (subscribed) {
                userRepository.unsubscribe()
            }
        }
        // The flag is stored even when no call was made.
        this.subscribed = isSubscribed
    }
}
