/*
 * Source of marketing carousel data and its visibility flag, both exposed as state flows, with a
 * suspending load that returns a success or error result.
 */
package portfolio;

import app.auth.Result2;

import com.ralrotec.data.network.data.marketing.MarketingCarouselData;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface MarketingCarouselSource {
    StateFlow<Result2<MarketingCarouselData>> getCarousel();

    void setVisible(boolean visible);

    StateFlow<Boolean> isVisible();

    Object loadMarketingCarouselData(Continuation<? super Result2<MarketingCarouselData>> continuation);
}
