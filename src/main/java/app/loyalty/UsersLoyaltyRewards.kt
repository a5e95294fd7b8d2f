package app.loyalty

import com.ralrotec.data.network.data.loyalty.LoyaltyCampaign
import com.ralrotec.data.network.data.loyalty.LoyaltyProgramDetails
import com.ralrotec.data.network.data.loyalty.UsersLoyaltyInfo

/** The rewards a user's loyalty tier gives, read from the program details and the user's info. */
class UsersLoyaltyRewards(programWithInfo: Pair<LoyaltyProgramDetails, UsersLoyaltyInfo>) {
    /**
     * The earnings-boost campaign's reward at the user's tier (tiers count from 1, like the
     * loyalty screens read them), or "" when there is none.
     */
    val earningsBoostReward: String = programWithInfo.first.campaigns
        .firstOrNull { it.type == LoyaltyCampaign.Type.REWARDS_EARNINGS_BOOST }
        ?.getRewardForTier((programWithInfo.second.currentTier ?: -1) - 1)
        ?: ""
}
