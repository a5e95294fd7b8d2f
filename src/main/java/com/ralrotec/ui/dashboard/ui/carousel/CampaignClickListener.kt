/*
 * Click handler for one carousel campaign: it ignores the clicked view and passes the bound
 * campaign to the adapter's onCampaignBound.
 */
package com.ralrotec.ui.dashboard.ui.carousel

import android.view.View
import com.ralrotec.data.network.data.marketing.CarouselCampaign

internal class CampaignClickListener(
    private val adapter: MarketingCarouselAdapter,
    private val campaign: CarouselCampaign
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onCampaignBound(campaign)
    }
}
