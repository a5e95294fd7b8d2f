package com.ralrotec.data.network.data.socket

import app.settings.ServerUrls
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import okhttp3.OkHttpClient

/**
 * Each call builds a new Scarlet stack and connection for one url, reusing the shared builder.
 */
class ScarletSocketServiceFactory(
    private val builder: Scarlet.Builder,
    private val okHttpClient: OkHttpClient,
    private val urlsCoordinator: ServerUrls,
) {

    enum class SocketType { User, Prices }

    // Builds a Scarlet instance for the url and creates the SocketService proxy from it.
    private fun createSocketService(url: String): SocketService {
        // Writes into the shared builder, so the factory from the latest call stays set on it.
        // build() appends Scarlet's built-in message and stream adapter factories to the builder's
        // own lists, and create() fails unless SocketService is an interface with no
        // super-interfaces whose methods each carry exactly one of @Send or @Receive.
        val scarlet = builder.webSocketFactory(okHttpClient.newWebSocketFactory(url)).build()
        return scarlet.create(SocketService::class.java)
    }

    /**
     * User and Prices sockets use different server urls, and every call opens a separate service.
     */
    fun create(serviceType: SocketType): SocketService {
        val url = when (serviceType) {
            SocketType.User -> urlsCoordinator.socketUrl
            SocketType.Prices -> urlsCoordinator.pricingUrl
        }
        return createSocketService(url)
    }

}
