/*
 * Message callback for a WebSocketRepository that sets its status to Opened when a SocketMessage
 * arrives, ignoring the message content.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.ConnectionStatus
import com.ralrotec.data.network.data.socket.SocketMessage
import com.ralrotec.data.network.data.socket.WebSocketRepository

class PortfolioSummarySocketHandler(private val repository: WebSocketRepository<*>) : suspend (SocketMessage) -> Unit {
  // Any received message means the socket is open.
  override suspend operator fun invoke(message: SocketMessage): Unit {
    // This overwrites any stored status, Closed or Error included, on every message.
    repository.lastStatus = ConnectionStatus.Opened
  }
}
