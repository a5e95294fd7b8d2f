/*
 * Models a socket connection's state as three fixed stages plus an error that carries an
 * ApplicationException.
 */
package com.ralrotec.data.network.data.socket

import com.ralrotec.model.exception.ApplicationException

sealed class ConnectionStatus {
    object Opened : ConnectionStatus()
    object Closing : ConnectionStatus()
    object Closed : ConnectionStatus()
    class Error(val reason: ApplicationException) : ConnectionStatus()
}
