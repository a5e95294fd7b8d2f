/*
 * Turns the carousel source's campaign data and visibility flag into the MarketingCarouselState
 * the carousel observes. init must be called from a coroutine and suspends while it collects both
 * flows, writing each result into one shared state flow. Campaigns whose deep link action is
 * flagged true are dropped. An empty or failed result falls back to the default refer-friend data.
 * The nested mapper and preferences let click and close handlers resolve deep links and store
 * closing through the same dependencies.
 */
package com.ralrotec.ui.dashboard.ui.carousel

import com.ralrotec.data.analytics.AnalyticsModule
import com.ralrotec.data.network.data.marketing.CarouselCampaign
import com.ralrotec.data.network.data.marketing.MarketingCarouselData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import marketing.MarketingCarouselState
import app.navigation.ScreenStateProvider
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import portfolio.MarketingCarouselSource
import resources.ResourceProvider
import app.auth.Result2 as Result

class MarketingCarouselControllerImpl(
    private val analyticsModule: AnalyticsModule,
    private val resourceProvider: ResourceProvider,
    val marketingCarouselRepository: MarketingCarouselSource,
    private val navigationActionDelegate: NavigationDispatcher,
    private val deepLinkResolver: ScreenStateProvider
) {

    /**
     * Starts as Hidden until combine has a value from both the data flow and the visibility flow.
     */
    private val _state = MutableStateFlow<MarketingCarouselState>(MarketingCarouselState.Hidden.INSTANCE)


    suspend fun init() {
        combine(
            marketingCarouselRepository.carousel,
            marketingCarouselRepository.isVisible().map { !it }) { data, isHidden ->
            if (isHidden)
                // isVisible is inverted above, so a false visibility hides the carousel whatever
                // the data result is.
                MarketingCarouselState.Hidden.INSTANCE
            else
                if (data is Result.Success) {
                    // A campaign is removed only when its deepLinkAction maps to true here. A
                    // missing key or false keeps it. For example, flags {a: true} with campaigns a
                    // and b leave only b.
                    val enabledFlags = deepLinkResolver.getFlags()
                    val updatedData = data.data.copy(
                        campaigns = data.data.campaigns
                            .filterNot { enabledFlags[it.deepLinkAction] == true }
                    )
                    // If filtering removed every campaign, the default data is shown instead of an
                    // empty carousel.
                    val shownData = updatedData.takeIf { it.campaigns.isNotEmpty() } ?: defaultData
                    _state.value = MarketingCarouselState.Show(shownData)
                    MarketingCarouselState.Show(shownData)
                } else {
                    // Any result other than Success still shows the default data rather than
                    // hiding the carousel.
                    MarketingCarouselState.Show(defaultData)
                }
        }.collect { state ->
            this._state.value = state
        }
    }

    companion object {
        @Deprecated("")
        val referFriendCampaigns = listOf(CarouselCampaign.ReferFriendDefault)
        /**
         * The fallback holds a pause timing of 6 and the single refer-friend campaign.
         */
        @Deprecated("")
        val defaultData = MarketingCarouselData(
            pauseTiming = 6f,
            campaigns = referFriendCampaigns)
    }


    // ---- What the carousel's click and close handlers use (their names for the parts above) ----
    val state: StateFlow<MarketingCarouselState> get() = _state
    /**
     * This is the same flow as state, so handlers that write here change what observers see until
     * init's next emission overwrites it.
     */
    val carouselState: MutableStateFlow<MarketingCarouselState> get() = _state
    val stringProvider: ResourceProvider get() = resourceProvider
    val resources: ResourceProvider get() = resourceProvider
    val analyticsTracker: AnalyticsModule get() = analyticsModule
    val analytics: AnalyticsModule get() = analyticsModule
    val navigator: NavigationDispatcher get() = navigationActionDelegate

    /** A campaign's deep link action to the screen it opens (none: the link is ignored). */
    val deepLinkMapper = DeepLinkMapper()

    inner class DeepLinkMapper {
        fun map(deepLinkAction: String): NavigationEvent? = deepLinkResolver.getScreenState(deepLinkAction)
    }

    /** The carousel's stored visibility: closing it hides it until shown again. */
    val preferences = CarouselPreferences()

    inner class CarouselPreferences {
        // Inverts the flag: setCarouselClosed(true) calls setVisible(false).
        fun setCarouselClosed(closed: Boolean) = marketingCarouselRepository.setVisible(!closed)
    }
}
