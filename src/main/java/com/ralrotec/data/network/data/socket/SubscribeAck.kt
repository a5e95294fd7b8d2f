/*
 * Acknowledgement of a subscribe or unsubscribe request; ResponseMessageTypeResolver produces it
 * for both ack types.
 */
package com.ralrotec.data.network.data.socket

import com.google.gson.annotations.SerializedName as c_2

data class SubscribeAck(
    @field:c_2("channel") val channel: String,
    @field:c_2("msg_type") val msgType: SendMessageType,
    @field:c_2("type") val type: String,
) : SocketMessage
