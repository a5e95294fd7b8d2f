/*
 * Handles a tap on a marketing carousel banner by hiding the keyboard, recording analytics through
 * the dashboard view model and its carousel controller, and then navigating if the campaign's deep
 * link maps to a destination. The dark mode campaign logs one extra event before the general
 * banner event.
 */
package com.ralrotec.ui.dashboard.ui

import extensions.hideKeyboard

import com.ralrotec.R
import com.ralrotec.data.network.data.marketing.CarouselCampaign
import com.ralrotec.data.network.data.marketing.MarketingCarouselData

class CarouselBannerClick(private val dashboardFragment: DashboardFragment): Function1<CarouselCampaign, Unit> {
    override operator fun invoke(carouselCampaign: CarouselCampaign){
        dashboardFragment.hideKeyboard()
        val model = this.dashboardFragment.viewModel
        // Only a campaign equal to the dark mode campaign gets this extra event; every campaign
        // still gets the general event below.
        if (carouselCampaign == MarketingCarouselData.CampaignDarkMode) {
            model.logEvent(R.string.market_tapped_carousel_banner_moon_mode)
        }
        val controller = model.marketingCarouselController
        val format = controller.stringProvider.getString(R.string.market_tapped_banner)
        // The event name is the banner format string with the campaign title substituted, and it
        // is filed under the marketing page title with the campaign's own parameters.
        controller.analyticsTracker.trackEvent(
            String.format(format, carouselCampaign.title),
            controller.stringProvider.getString(R.string.market_page_title),
            carouselCampaign.getStringParams()
        )
        // Navigate only when the campaign's deep link resolves to a destination
        val destination = controller.deepLinkMapper.map(carouselCampaign.deepLinkAction)
        if (destination != null) {
            controller.navigator.navigate(destination)
        }
    }
}
