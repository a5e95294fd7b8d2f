package com.ralrotec.data.repository

import app.auth.Result2
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import state.MutableStateImpl
import state.ReadableState

/**
 * The caching rule every data-layer repository rests on (CachingRepositoryImpl): a stored value is handed out until
 * a forced update, a failed fetch is an Error and leaves the cache alone, and log-out empties it.
 */
class CachingRepositoryTest {
    private var fetches = 0
    private var failNext = false
    private val source = object : ReadableState<String> {
        override suspend fun awaitValue(): String {
            if (failNext) throw IOException("offline")
            fetches++
            return "value $fetches"
        }
    }
    private val repository = object : CachingRepositoryImpl<String>(source, MutableStateImpl()) {}

    @Test
    fun storedValueIsReusedUntilAForcedUpdate() = runBlocking {
        assertEquals("value 1", (repository.refresh(false) as Result2.Success).data)
        assertEquals("value 1", (repository.refresh(false) as Result2.Success).data)
        assertEquals("value 2", (repository.refresh(true) as Result2.Success).data)
        assertEquals(2, fetches)
    }

    @Test
    fun failedFetchIsAnErrorAndLogoutEmptiesTheCache() = runBlocking {
        failNext = true
        assertTrue(repository.refresh(false) is Result2.Error)
        failNext = false
        repository.refresh(false)
        repository.onLogout()
        assertEquals("value 2", (repository.refresh(false) as Result2.Success).data)
    }
}
