/*
 * Kinds of outgoing request; Gson writes each one as its lower-case @c_2 string in "msg_type".
 */
package com.ralrotec.data.network.data.socket

import com.google.gson.annotations.SerializedName as c_2

enum class SendMessageType {
    @c_2("subscribe")
    SUBSCRIBE,

    @c_2("unsubscribe")
    UNSUBSCRIBE
}
