package portfolio;

import app.auth.Result2;

import com.ralrotec.data.network.data.marketing.MarketingCarouselData;

import kotlin.coroutines.Continuation;

import streams.ValueStream;

/**
 * Supplies carousel data, plus a separate visibility flag that callers set and observe.
 */
public interface MarketingCarouselSource {
    ValueStream<Result2<MarketingCarouselData>> observeCarousel();

    void setCarouselVisible(boolean visible);

    ValueStream<Boolean> observeCarouselVisible();

    Object loadCarousel(Continuation<? super Result2<MarketingCarouselData>> continuation);
}
