/*
 * Lists the message types the server may send; each constant's @c_2 value is the exact "msg_type"
 * string that ResponseMessageTypeResolver matches by reflection.
 */
package com.ralrotec.data.network.data.socket

import com.google.gson.annotations.SerializedName as c_2

enum class ResponseMessageType {
    @c_2("subscribe_ack")
    SUBSCRIBE_ACK,

    @c_2("unsubscribe_ack")
    UNSUBSCRIBE_ACK,

    @c_2("error")
    ERROR,

    @c_2("order")
    ORDER,

    @c_2("price")
    PRICE,

    @c_2("position")
    POSITION,

    @c_2("portfolio-summary")
    PORTFOLIO_SUMMARY,

    @c_2("verification_status")
    VERIFICATION_STATUS,

    @c_2("tier_change")
    LOYALTY_TIER_CHANGE,
}
