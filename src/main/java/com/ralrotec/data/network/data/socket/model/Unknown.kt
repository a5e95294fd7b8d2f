/*
 * A single SocketMessage instance with no fields, so every reference to it points to the same
 * object.
 */
package com.ralrotec.data.network.data.socket.model

import com.ralrotec.data.network.data.socket.SocketMessage

object Unknown : SocketMessage
