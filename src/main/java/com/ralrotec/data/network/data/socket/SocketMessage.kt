/*
 * Common type of every message that ResponseMessageTypeResolver.resolve returns.
 */
package com.ralrotec.data.network.data.socket

interface SocketMessage
