/*
 * Builds subscribe and unsubscribe requests for the price channel; each fixes its message type and
 * Channel.PRICE, and Gson writes the trading pairs under "pairs".
 */
package com.ralrotec.data.network.data.socket

import com.ralrotec.data.network.data.socket.model.Channel
import com.google.gson.annotations.SerializedName as c_2

sealed class PriceAction(msgType: SendMessageType, channel: Channel) :
    SocketAction(msgType, channel) {
    /**
     * Being a Set, pairs holds no duplicates, so each pair appears at most once in the request.
     */
    data class SubscribePrice(@field:c_2("pairs") val pairs: Set<String>) :
        PriceAction(SendMessageType.SUBSCRIBE, Channel.PRICE)

    data class UnsubscribePrice(@field:c_2("pairs") val pairs: Set<String>) :
        PriceAction(SendMessageType.UNSUBSCRIBE, Channel.PRICE)
}
