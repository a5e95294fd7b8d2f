/*
 * Gson maps a socket message about account verification into this value, carrying the message
 * type, verification status, optional sub-status and the user's id.
 */
package com.ralrotec.data.network.data.socket.model

import com.google.gson.annotations.SerializedName
import com.ralrotec.data.network.data.AccountVerificationStatus
import com.ralrotec.data.network.data.AccountVerificationSubStatus
import com.ralrotec.data.network.data.socket.ResponseMessageType
import com.ralrotec.data.network.data.socket.SocketMessage

data class VerificationStatusLive(
    @SerializedName("msg_type") val msgType: ResponseMessageType,
    @SerializedName("status") val status: AccountVerificationStatus,
    @SerializedName("sub_status") val subStatus: AccountVerificationSubStatus?,
    @SerializedName("user_id") val userId: String,
) : SocketMessage
