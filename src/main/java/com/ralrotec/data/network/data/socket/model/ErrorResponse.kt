package com.ralrotec.data.network.data.socket.model

import com.ralrotec.data.network.data.socket.SocketMessage

import com.google.gson.annotations.SerializedName

/**
 * Represents an error message of the socket
 */

data class ErrorResponse(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("msg_type") val msgType: String?,
    @SerializedName("message") val message: String? = null
) :
    SocketMessage
