/*
 * Holds marketing carousel data and a visibility flag in state flows for observers. Loading
 * publishes the fixed CarouselData as a success, and logout puts both flows back to their initial
 * null and false values.
 */
package com.ralrotec.data.repository

import com.ralrotec.data.network.data.marketing.MarketingCarouselData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import portfolio.MarketingCarouselSource
import app.auth.Result2 as Resource
import app.session2.LogoutListener

/**
 * Repository implementation for marketing carousel data.
 */
class MarketingCarouselRepositoryImpl : MarketingCarouselSource, LogoutListener {

    /**
     * Null until loadMarketingCarouselData runs, and again after logout.
     */
    private val _carouselData = MutableStateFlow<Resource<MarketingCarouselData>?>(null)
    private val _isVisible = MutableStateFlow(false)

    override fun getCarousel(): StateFlow<Resource<MarketingCarouselData>?> {
        return _carouselData
    }

    override fun setVisible(visible: Boolean) {
        _isVisible.value = visible
    }

    override fun isVisible(): StateFlow<Boolean> {
        return _isVisible
    }

    override suspend fun loadMarketingCarouselData(): Resource<MarketingCarouselData> {
        // No fetch is made; the same constant is wrapped and published on every call.
        val data = MarketingCarouselData.CarouselData
        val result = Resource.Success(data)

        _carouselData.value = result
        return result
    }

    override fun onLogout() {
        _carouselData.value = null
        _isVisible.value = false
    }
}
