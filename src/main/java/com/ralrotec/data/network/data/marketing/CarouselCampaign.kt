/*
 * One marketing carousel entry read by Gson, which can also turn its deep-link action and title
 * into a string map.
 */
package com.ralrotec.data.network.data.marketing

import com.google.gson.annotations.SerializedName as c_2

data class CarouselCampaign(
    val title: String,
    @c_2("sub_title") val subTitle: String,
    @c_2("deeplink_action") val deepLinkAction: String,
    @c_2("order_index") val orderIndex: Int
) {
    /**
     * The map keys differ from the JSON keys, for example deep_link_action here against
     * deeplink_action on input.
     */
    fun getStringParams() = hashMapOf(
        "deep_link_action" to deepLinkAction,
        "banner_title" to title
    )

    companion object {
        val ReferFriendDefault = CarouselCampaign(
            title = "Get $25 in Bitcoin", subTitle = "Refer a friend to each earn $25 in BTC",
            deepLinkAction = "view_refer_friend", orderIndex = 0
        )
    }
}
