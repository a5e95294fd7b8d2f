package portfolio

import app.auth.Result2
import io.reactivex.Single

/**
 * A repository that keeps the last value it fetched and hands it out while it is still usable (the data
 * layer's CachingRepositoryImpl); forceUpdate fetches anew.
 */
interface CachingRepository<T> {
    fun getDataRx(forceUpdate: Boolean): Single<T>

    suspend fun getData(forceUpdate: Boolean): Result2<T>
}
