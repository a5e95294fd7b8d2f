/*
 * Base for outgoing socket requests; Gson serializes msgType and channel as "msg_type" and
 * "channel" beside the subclass's own fields.
 */
package com.ralrotec.data.network.data.socket

import com.ralrotec.data.network.data.socket.model.Channel
import com.google.gson.annotations.SerializedName as c_2

open class SocketAction(
    @field:c_2("msg_type") val msgType: SendMessageType,
    @field:c_2("channel") val channel: Channel
)
