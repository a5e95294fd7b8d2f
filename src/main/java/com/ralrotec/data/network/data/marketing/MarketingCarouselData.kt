/*
 * Holds the carousel's pause timing and campaign list, and defines four built-in campaigns plus a
 * default carousel that bundles them.
 */
package com.ralrotec.data.network.data.marketing

import com.google.gson.annotations.SerializedName as c_2

data class MarketingCarouselData(
    @c_2("pause_timing") val pauseTiming: Float,
    val campaigns: List<CarouselCampaign>
) {
    companion object {
        /**
         * This has the same action as CarouselCampaign.ReferFriendDefault but different wording,
         * and the two are separate objects.
         */
        val CampaignReferAFriend = CarouselCampaign(
            title = "Get $25 in crypto", subTitle = "Refer a friend to each earn $25 in crypto",
            deepLinkAction = "view_refer_friend", orderIndex = 0
        )

        val CampaignDarkMode = CarouselCampaign(
            title = "Introducing Moon Mode", subTitle = "Because crypto never sleeps",
            deepLinkAction = "view_settings_appearance", orderIndex = 1
        )

        val CampaignRewards = CarouselCampaign(
            title = "Grow your portfolio", subTitle = "Earn monthly rewards on 30+ assets",
            deepLinkAction = "view_interest", orderIndex = 2
        )

        val CampaignVLP = CarouselCampaign(
            title = "Join the Loyalty Program", subTitle = "Stack VGX to earn rewards",
            deepLinkAction = "view_loyalty_program", orderIndex = 3
        )

        /**
         * The campaigns are listed in the same order as their orderIndex values, 0 through 3, with
         * a pause timing of 6.
         */
        val CarouselData = MarketingCarouselData(
            pauseTiming = 6f,
            campaigns = listOf(
                CampaignReferAFriend, CampaignDarkMode, CampaignRewards, CampaignVLP
            )
        )
    }
}
