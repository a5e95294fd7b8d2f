/*
 * Lets a Scarlet socket service declare Flow return types: the factory accepts only a raw Flow
 * type and returns an adapter that turns each Scarlet stream into a coroutine Flow.
 */
package com.ralrotec.data.network.data.socket.coroutines

import com.tinder.scarlet.Stream as EventStream
import com.tinder.scarlet.StreamAdapter as LevelUpApiService
import com.tinder.scarlet.utils.getRawType

import java.lang.reflect.Type

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow


/**
 * Transforms [EventStream] into `Flow<T>`.
 */
class FlowStreamAdapter<T : Any> : LevelUpApiService<T, Flow<T>> {
    object Factory : LevelUpApiService.Factory {
        override fun create(type: Type): LevelUpApiService<Any, Any> {
            // Only the raw class is compared, so the Flow element type is never checked here.
            if (type.getRawType() != Flow::class.java) {
                throw IllegalArgumentException()
            }
            return FlowStreamAdapter()
        }
    }

    /**
     * asFlow applies because the Scarlet Stream is a reactive-streams Publisher.
     */
    override fun adapt(stream: EventStream<T>): Flow<T> = stream.asFlow()
}
