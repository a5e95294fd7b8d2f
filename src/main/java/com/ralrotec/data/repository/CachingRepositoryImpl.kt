/*
 * Keeps a cached copy of a value read from a source and returns that copy until a refresh is
 * forced or the optional validator rejects it. Callers come in through refresh or the Rx
 * refreshFlow, both of which reach getData2. A mutex makes concurrent cache misses wait for a
 * single read. The new value is written to the cache and handed to expireOldData, and logout
 * clears the cache.
 */
package com.ralrotec.data.repository

import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import portfolio.Refreshable
import portfolio.ItemFilter
import portfolio.ResultMapper
import app.auth.Result2 as Result
import app.session2.LogoutListener
import state.MutableState
import state.ReadableState
import timber.log.Timber
import util.toFailure

abstract class CachingRepositoryImpl<T>(
  readableDataSource: ReadableState<T>,
  val cacheDataSource: MutableState<T?>,
  val cacheValidator: ItemFilter<T>? = null
) : Refreshable<T>, LogoutListener {

  /**
   * The cast to a nullable type lets getData2 handle a null read as a failure.
   */
  private val readableDataSource = readableDataSource as ReadableState<T?>

  /**
   * The source behind the cache, for a fresh read that bypasses it (a one-time socket ticket).
   */
  val dataSource: ReadableState<T?> get() = readableDataSource

  /**
   * Runs refresh inside a Single and passes the Result through ResultMapper.unwrapResult to get T.
   */
  override fun refreshFlow(forceUpdate: Boolean): Single<T> {
    return rxSingle { refresh(forceUpdate) }
      .map { ResultMapper.unwrapResult.apply(it) as T }
  }

  private suspend fun getData2(forceUpdate: Boolean): Result<T> {

    // Returned cached data if good
    val cachedData = cacheDataSource.awaitValue()
    if (cachedData != null && isCachedDataUsable(forceUpdate, cachedData)) {
      return Result.Success(cachedData)
    }

    // Take a lock and check again in case someone else updated
    mutex.withLock {
      // Checked again under the lock: a caller that waited here finds the value stored by the one
      // before it and skips a second read.
      val data = cacheDataSource.awaitValue()
      if (data != null && isCachedDataUsable(forceUpdate, data)) {
        return Result.Success(data)
      }

      // Fetch some data
      val newData = try {
        readableDataSource.awaitValue()
      } catch (e: Exception) {
        Timber.d("Failed to fetch data from the network")
        return Result.Error(toFailure(e)) as Result<T>
      }

      // A null read is returned as an error and never written to the cache.
      if (newData == null) {
        return Result.Error(toFailure(IllegalStateException("Failed to fetch data"))) as Result<T>
      }

      return try {
        cacheDataSource.setValue(newData)
        // Receives the cached value seen under the lock, which is null on a first fetch.
        expireOldData(data, newData)
        Timber.d("Cache was not valid, returning data from network")
        Result.Success(newData)
      } catch (e: Exception) {
        Timber.d("Failed to fetch data from the network")
        Result.Error(toFailure(e)) as Result<T>
      }
    }
  }

  /**
   * Looks only at hasValue, not cacheValidator, and blocks the calling thread while it awaits the
   * value.
   */
  open fun getDataIfCachedAndValid(): T? {
    if (cacheDataSource.hasValue()) {
      Timber.d("cache is valid returning data")
      return runBlocking { cacheDataSource.awaitValue() }
    } else {
      return null
    }
  }

  override suspend fun refresh(forceUpdate: Boolean): Result<T> {
    return getData2(forceUpdate)
  }

  open suspend fun expireOldData(oldData: T?, newData: T?) = Unit

  override fun onLogout() {
    Timber.d("User logged out, clearing data")
    cacheDataSource.clear()
  }

  fun isCachedDataUsable(forceUpdate: Boolean,
                         value: T?): Boolean {
    // The elvis binds tighter than &&, so a missing validator counts as a match. For example,
    // forceUpdate true always gives false, which forces a read.
    return !forceUpdate && value != null && cacheDataSource.hasValue() && cacheValidator?.matches(
      value) ?: true
  }

  private val mutex = Mutex()
}
