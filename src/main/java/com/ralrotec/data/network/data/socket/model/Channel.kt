package com.ralrotec.data.network.data.socket.model

import com.google.gson.annotations.SerializedName

/**
 * Represents the channels of the socket
 */
enum class Channel {
    /**
     * Gson writes and reads these lowercase names as the wire values.
     */
    @SerializedName("price")
    PRICE,

    @SerializedName("user") USER,

    @SerializedName("position") POSITION
}
