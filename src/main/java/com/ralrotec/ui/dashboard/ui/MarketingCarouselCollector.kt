/*
 * Applies carousel states to the dashboard fragment. A Show state rebuilds the adapter only when
 * its campaigns differ, then attaches the page indicator and resets the auto-scroller's delay. A
 * Hidden state hides the indicator, and any other state does nothing.
 */
package com.ralrotec.ui.dashboard.ui

import app.ui.bindings.ViewPagerIndicatorBinder
import com.ralrotec.R
import com.ralrotec.data.network.data.marketing.MarketingCarouselData
import com.ralrotec.ui.carousel.VoyagerCircularViewPager
import com.ralrotec.ui.dashboard.ui.carousel.MarketingCarouselAdapter
import kotlinx.coroutines.flow.FlowCollector
import marketing.MarketingCarouselState

class MarketingCarouselCollector(private val fragment: DashboardFragment) : FlowCollector<MarketingCarouselState> {
    override suspend fun emit(value: MarketingCarouselState) {
        if (value is MarketingCarouselState.Show) {
            val marketingData: MarketingCarouselData = value.carouselData
            with(fragment) {
                // The carousel is rebuilt only when its campaigns changed
                if (marketingCarouselAdapter?.items != marketingData.campaigns) {
                    // With no adapter yet, the null items never equal the campaigns, so the first
                    // Show state always builds one. List equality means an identical campaign list
                    // keeps the current adapter and its page position.
                    marketingCarouselAdapter = MarketingCarouselAdapter(
                        marketingData,
                        ::onMarketingCampaignClicked,
                        ::onMarketingCampaignDismissed
                    )
                    binding!!.carouselPager.adapter = marketingCarouselAdapter
                    val indicator = requireView().findViewById<VoyagerScrollingPagerIndicator>(R.id.indicator)!!
                    val pager: VoyagerCircularViewPager = binding!!.carouselPager
                    // The indicator must be attached again after each new adapter so that it
                    // counts the new pages.
                    indicator.attachToPager(pager, ViewPagerIndicatorBinder())

                    // The scroller is restarted only on a rebuild. For example, a pauseTiming of 5
                    // gives a delay of 5000.
                    autoScroller?.also { scroller ->
                        scroller.delay = marketingData.pauseTiming.times(1000).toLong()
                        scroller.restart()
                    }
                }
            }
            // This runs for every Show state, including those that skipped the rebuild.
            fragment.setIndicatorVisible(true)
        } else if (value is MarketingCarouselState.Hidden) {
            fragment.setIndicatorVisible(false)
        }
    }
}
