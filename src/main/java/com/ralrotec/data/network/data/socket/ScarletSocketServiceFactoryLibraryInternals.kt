// Scarlet's build() and create() as the shrinker inlined them into ScarletSocketServiceFactory.createSocketService
// (the connection factory, the message and stream adapter resolvers, the service method executors and the service
// proxy), moved here unchanged: they go through Scarlet's internal classes under shortened names, which the served
// library keeps internal, so no stand-in can hand on. ScarletSocketServiceFactory reaches the same through
// Scarlet.Builder's build() and create().
package com.ralrotec.data.network.data.socket

import com.tinder.scarlet.internal.connection.Connection
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import ux.f_2

/**
 * Holds one builder and one OkHttpClient; each createSocketService call builds a separate Scarlet
 * instance, connection and proxy for the url given.
 */
internal class ScarletSocketServiceFactoryLibraryInternals(
    private val builder: f_2.a_2,
    private val okHttpClient: OkHttpClient,
) {

    // Builds a Scarlet instance for the url and creates the SocketService proxy from it.
    private fun createSocketService(url: String): SocketService {
        val requestFactory = gy.b_2(url)
        val connectionEstablisher = fy.a_2(okHttpClient, requestFactory)
        val webSocketFactory = OkHttpWebSocket.b_2(connectionEstablisher)
        // The web socket factory is stored in the builder before the builder's other fields are
        // read.
        builder.a = webSocketFactory
        val platform = builder.f
        val lifecycle = builder.b
        val backoffStrategy = builder.c
        // The scheduler comes from a static field of the builder's class, not from this builder
        // instance.
        val scheduler = f_2.a_2.i
        val connectionFactory = Connection.Factory(lifecycle, webSocketFactory, backoffStrategy, scheduler)
        val messageAdapterFactories = builder.d
        messageAdapterFactories.add(ay.a_2())
        // toList() copies the factories, so the resolver keeps that snapshot even if the builder's
        // list changes later.
        val messageAdapterResolver = xx.b_2(messageAdapterFactories.toList())
        val streamAdapterFactories = builder.e
        streamAdapterFactories.add(dy.a_2())
        // This list is copied the same way as the message adapter factories.
        val streamAdapterResolver = v8.c_2(streamAdapterFactories.toList())
        val eventMapperFactory = xx.a_2.b_2(messageAdapterResolver)
        val sendMethodFactory =
            com.tinder.scarlet.internal.servicemethod.a_2.c_2.a_3(messageAdapterResolver)
        // Both method factories share one message adapter resolver; receiving also needs the
        // scheduler and the stream adapter resolver.
        val receiveMethodFactory = com.tinder.scarlet.internal.servicemethod.a_2.b_2.a_3(
            scheduler,
            eventMapperFactory,
            streamAdapterResolver
        )
        val methodExecutorFactory = com.tinder.scarlet.internal.servicemethod.c_2.a_2(
            builder.f,
            sendMethodFactory,
            receiveMethodFactory
        )
        val serviceFactory = vx.a_2.a_3(connectionFactory, methodExecutorFactory)
        val scarlet = f_2(platform, serviceFactory)

        val sessionFactory = scarlet.b
        // These two checks throw IllegalArgumentException when SocketService is a class or extends
        // another interface.
        require(SocketService::class.java.isInterface) { "Service declarations must be interfaces." }
        val interfaces = SocketService::class.java.interfaces
        require(interfaces.isEmpty()) { "Service interfaces must not extend other interfaces." }
        val sessionConnectionFactory = sessionFactory.a
        val stateManager = Connection.StateManager(
            sessionConnectionFactory.a.value,
            sessionConnectionFactory.c,
            sessionConnectionFactory.d,
            sessionConnectionFactory.e
        )
        // The connection is made once here, and every method handler below is bound to it.
        val connection = Connection(stateManager)
        val executorFactory = sessionFactory.b
        // Methods for which this check returns true are dropped and get no handler.
        val serviceMethods = SocketService::class.java.declaredMethods.filterNot { executorFactory.a.b(it) }
        val methodHandlers = serviceMethods.map { method ->
            val methodFactories = method.annotations.mapNotNull { annotation ->
                when (annotation) {
                    is hy.b_2 -> executorFactory.b
                    is hy.a_2 -> executorFactory.c
                    else -> null
                }
            }
            // A method with no service method annotation, or with both, fails here with
            // IllegalArgumentException.
            require(methodFactories.size == 1) {
                "A method must have one and only one service method annotation: $method"
            }
            (methodFactories.first() as com.tinder.scarlet.internal.servicemethod.a_2.a_3).a(connection, method)
        }
        // zip pairs each method with the handler built from it in the same order, so the executor
        // looks up handlers by Method.
        val executor = com.tinder.scarlet.internal.servicemethod.c_2(serviceMethods.zip(methodHandlers).toMap())
        val session = vx.a_2(connection, executor)
        val sessionStateManager = session.a.a
        // This runs before the proxy exists, so no service call can reach the session first.
        sessionStateManager.d.c(sessionStateManager.a)
        // The runtime proxy implements SocketService, and each call on it is passed to the ux.g
        // handler built from this scarlet and session.
        return SocketService::class.java.cast(
            Proxy.newProxyInstance(
                SocketService::class.java.classLoader,
                arrayOf<Class<*>>(SocketService::class.java),
                ux.g(scarlet, SocketService::class.java, session)
            )
        )
    }
}
