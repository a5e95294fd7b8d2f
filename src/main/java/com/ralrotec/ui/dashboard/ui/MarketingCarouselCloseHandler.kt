/*
 * Handles closing of a dashboard carousel campaign. It reports the close in two ways: through the
 * fragment's own click tracking, and through the controller's analytics with campaign parameters.
 * It then saves the closed flag in preferences and sets the carousel state to hidden.
 */
package com.ralrotec.ui.dashboard.ui

import com.ralrotec.R
import com.ralrotec.data.network.data.marketing.CarouselCampaign
import extensions.trackClick as trackBannerClose
import marketing.MarketingCarouselState

/**
 * Tracks the closing of a carousel campaign and hides the carousel.
 */
internal class MarketingCarouselCloseHandler(
    private val fragment: DashboardFragment
) : (CarouselCampaign) -> Unit {
    override fun invoke(campaign: CarouselCampaign) {
        fragment.trackBannerClose()
        val controller = fragment.viewModel.marketCarouselController
        // The resource is a format pattern, and the campaign title is put into it to form the
        // event name.
        val eventFormat = controller.resources.getString(R.string.market_tapped_close_banner)
        controller.analytics.trackEvent(
            String.format(eventFormat, campaign.title),
            controller.resources.getString(R.string.market_page_title),
            campaign.getStringParams()
        )
        // The saved flag records the close, while the state change below hides the carousel now.
        controller.preferences.setCarouselClosed(true)
        controller.carouselState.value = MarketingCarouselState.Hidden.INSTANCE
    }
}
