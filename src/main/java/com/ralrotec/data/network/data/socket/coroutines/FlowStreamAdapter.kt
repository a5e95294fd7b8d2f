package com.ralrotec.data.network.data.socket.coroutines

import d0.AnalyticsDelegate

import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

import ux.EventStream
import ux.LevelUpApiService

/**
 * Transforms [EventStream] into `Flow<T>`.
 */
class FlowStreamAdapter<T> : LevelUpApiService<T, Flow<T>> {
    object Factory : LevelUpApiService.Factory {
        override fun create(type: Type): LevelUpApiService<Any, Any> {
            // Only Flow return types can be adapted; any other raw type throws
            // IllegalArgumentException.
            if (AnalyticsDelegate.getRawType(type) != Flow::class.java) {
                throw IllegalArgumentException()
            }
            return FlowStreamAdapter()
        }
    }

    /**
     * The stream is subscribed to only when the flow is collected.
     */
    override fun adapt(stream: EventStream<T>): Flow<T> = stream.asFlow()
}
