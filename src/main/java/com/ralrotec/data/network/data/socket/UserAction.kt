/*
 * Defines the outgoing socket requests that add or remove a user-channel subscription; each
 * subclass fixes its message type and Channel.USER through the SocketAction constructor.
 */
package com.ralrotec.data.network.data.socket

import com.ralrotec.data.network.data.socket.model.Channel

import com.google.gson.annotations.SerializedName

sealed class UserAction(msgType: SendMessageType, channel: Channel) : SocketAction(msgType, channel) {
    // Subscribes the socket to the user channel of the user with [userId]
    data class SubscribeUser(
        @SerializedName("ticket") val ticket: String,
        @SerializedName("user_id") val userId: String
    ) : UserAction(SendMessageType.SUBSCRIBE, Channel.USER)

    /**
     * Takes the same ticket and user_id fields as SubscribeUser but sends UNSUBSCRIBE instead.
     */
    data class UnsubscribeUser(
        @SerializedName("ticket") val ticket: String,
        @SerializedName("user_id") val userId: String
    ) : UserAction(SendMessageType.UNSUBSCRIBE, Channel.USER)
}
