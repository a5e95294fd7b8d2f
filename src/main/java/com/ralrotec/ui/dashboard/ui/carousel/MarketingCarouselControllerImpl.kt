package com.ralrotec.ui.dashboard.ui.carousel

import com.ralrotec.data.analytics.AnalyticsModule
import com.ralrotec.data.network.data.marketing.CarouselCampaign
import com.ralrotec.data.network.data.marketing.MarketingCarouselData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import marketing.MarketingCarouselState
import navigation.DeepLinkResolver
import navigation.NavigationActionDelegate
import portfolio.MarketingCarouselSource
import resources.ResourceProvider
import app.auth.Result2 as Result

class MarketingCarouselControllerImpl(
    private val analyticsModule: AnalyticsModule,
    private val resourceProvider: ResourceProvider,
    val marketingCarouselRepository: MarketingCarouselSource,
    private val navigationActionDelegate: NavigationActionDelegate,
    private val deepLinkResolver: DeepLinkResolver
) {

    private val _state = MutableStateFlow<MarketingCarouselState>(MarketingCarouselState.Hidden.INSTANCE)


    /**
     * Suspends for as long as the source flows keep emitting.
     */
    suspend fun init() {
        // Recomputes the state whenever either the carousel data or the hidden flag emits.
        combine(
            marketingCarouselRepository.carousel,
            marketingCarouselRepository.isHidden()) { data, isHidden ->
            if (isHidden)
                MarketingCarouselState.Hidden.INSTANCE
            else
                if (data is Result.Success) {
                    val enabledFlags = deepLinkResolver.getFlags()
                    val updatedData = data.data.copy(
                        campaigns = data.data.campaigns
                            .filterNot { enabledFlags[it.deepLinkAction] == true }
                    )
                    // If every campaign was filtered out, the default campaign list is shown
                    // instead of an empty carousel.
                    val shownData = updatedData.takeIf { it.campaigns.isNotEmpty() } ?: defaultData
                    _state.value = MarketingCarouselState.Show(shownData)
                    MarketingCarouselState.Show(shownData)
                } else {
                    // Any non-success result still shows the default campaign list rather than
                    // hiding the carousel.
                    MarketingCarouselState.Show(defaultData)
                }
        }.collect { state ->
            this._state.value = state
        }
    }

    companion object {
        @Deprecated("")
        val referFriendCampaigns = listOf(CarouselCampaign.referFriendDefault)
        @Deprecated("")
        val defaultData = MarketingCarouselData(
            minHeight = 6f,
            campaigns = referFriendCampaigns)
    }

}
