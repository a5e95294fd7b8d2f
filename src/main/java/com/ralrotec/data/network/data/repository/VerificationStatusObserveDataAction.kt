/*
 * Records an Opened connection status on the given repository each time it is invoked. Which
 * socket message arrives makes no difference, because the value argument is never read.
 */
package com.ralrotec.data.network.data.repository

import com.ralrotec.data.network.data.socket.ConnectionStatus
import com.ralrotec.data.network.data.socket.SocketMessage
import com.ralrotec.data.network.data.socket.WebSocketRepository

    internal class VerificationStatusObserveDataAction(
    private val repository: WebSocketRepository<*>
) {
        suspend operator fun invoke(value: SocketMessage){
            repository.lastStatus = ConnectionStatus.Opened
        }
    }
