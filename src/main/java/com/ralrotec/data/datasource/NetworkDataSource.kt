/*
 * Adapts a suspending fetcher that returns a Result to ReadableState. Each awaitValue call runs
 * the fetcher again and either returns the success data or throws the error's exception.
 */
package com.ralrotec.data.datasource

import app.auth.Result2 as Result
import state.ReadableState

abstract class NetworkDataSource<T>(
    private val fetcher: suspend () -> Result<T>
) : ReadableState<T> {

    override suspend fun awaitValue(): T {
        return when (val result = fetcher()) {
            is Result.Success -> result.data
            is Result.Error -> throw result.exception
        }
    }
}
