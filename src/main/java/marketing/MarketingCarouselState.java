/*
 * Represents whether the marketing carousel is shown. Hidden is a field-less singleton. Show wraps
 * non-null carousel data and delegates equality and hashing to that data, so two Show states are
 * equal exactly when their data is equal.
 */
package marketing;

import app.camera.support.StringBuilders;

import com.ralrotec.data.network.data.marketing.MarketingCarouselData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MarketingCarouselState {
    public MarketingCarouselState() {
    }

    public MarketingCarouselState(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Hidden extends MarketingCarouselState {
        /**
         * Hidden does not override equals, so compare against this shared instance, which works by
         * identity.
         */
        public static final Hidden INSTANCE = new Hidden();

        public Hidden() {
            super(null);
        }
    }

    public static final class Show extends MarketingCarouselState {
        public final MarketingCarouselData carouselData;

        public Show(MarketingCarouselData carouselData) {
            super(null);
            // Null data throws at construction, which lets hashCode dereference it without a
            // guard.
            Intrinsics.checkNotNullParameter(carouselData, "carouselData");
            this.carouselData = carouselData;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Show)) {
                return false;
            }
            Show show = (Show) other;
            return Intrinsics.areEqual(this.carouselData, show.carouselData);
        }

        @Override
        public int hashCode() {
            return this.carouselData.hashCode();
        }

        @Override
        public String toString() {
            // The label reads "ShowMarketingCarousel(" rather than the class name.
            return StringBuilders.of("ShowMarketingCarousel(carouselData=")
                    .append(this.carouselData)
                    .append(')')
                    .toString();
        }
    }
}
