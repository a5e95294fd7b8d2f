/*
 * Dashboard user actions sent to the dashboard's handler. Each kind is a value class carrying an
 * asset sign, an asset name or a stats type. Equality and hash come from those fields, and
 * toString builds a text such as OnAssetClick(assetSign=BTC, assetName=Bitcoin) through
 * StringBuilders.
 */
package ui.events;

import app.camera.support.StringBuilders;

import com.ralrotec.ui.dashboard.model.StatsType;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class DashboardEvent {

    public DashboardEvent() {
    }

    /**
     * The marker-taking constructor every subclass calls with null. It does nothing besides the
     * implicit super call.
     */
    public DashboardEvent(DefaultConstructorMarker defaultConstructorMarker) {
    }

    /**
     * Closing an asset's slider, identified by its sign.
     */
    public static final class CloseSliderClick extends DashboardEvent {
        public final String assetSign;

        public CloseSliderClick(String assetSign) {
            super(null);
            this.assetSign = assetSign;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CloseSliderClick)) {
                return false;
            }
            CloseSliderClick closeSliderClick = (CloseSliderClick) other;
            return Intrinsics.areEqual(this.assetSign, closeSliderClick.assetSign);
        }

        public int hashCode() {
            // The constructor takes a null assetSign without checking it, but hashCode would then
            // throw, even though equals handles null.
            return this.assetSign.hashCode();
        }

        public String toString() {
            return StringBuilders.create("CloseSliderClick(assetSign=").append(this.assetSign).append(')').toString();
        }
    }

    /**
     * A tap on a stats header, carrying which stats type was tapped.
     */
    public static final class HeaderClick extends DashboardEvent {
        public final StatsType statsType;

        public HeaderClick(StatsType statsType) {
            super(null);
            this.statsType = statsType;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HeaderClick)) {
                return false;
            }
            // Compares the two types by reference, so equal stats types must be the same instance.
            return this.statsType == ((HeaderClick) other).statsType;
        }

        public int hashCode() {
            return this.statsType.hashCode();
        }

        public String toString() {
            return StringBuilders.create("HeaderClick(statsType=").append(this.statsType).append(')').toString();
        }
    }

    /**
     * Opening an asset, carrying both its sign and its display name.
     */
    public static final class OnAssetClick extends DashboardEvent {
        public final String assetName;
        public final String assetSign;

        /**
         * Sign comes first and name second, the reverse of the field order; swapping them still
         * compiles, because both are strings.
         */
        public OnAssetClick(String assetSign, String assetName) {
            super(null);
            this.assetSign = assetSign;
            this.assetName = assetName;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnAssetClick)) {
                return false;
            }
            OnAssetClick onAssetClick = (OnAssetClick) other;
            return Intrinsics.areEqual(this.assetSign, onAssetClick.assetSign) && Intrinsics.areEqual(this.assetName, onAssetClick.assetName);
        }

        public int hashCode() {
            // Sign hash times 31 plus name hash. For example, sign hash 1 and name hash 4 give 31
            // + 4 = 35.
            return this.assetName.hashCode() + (this.assetSign.hashCode() * 31);
        }

        public String toString() {
            return StringBuilders.create("OnAssetClick(assetSign=").append(this.assetSign).append(", assetName=").append(this.assetName).append(')').toString();
        }
    }

    /**
     * Starting a trade for an asset. It has the same fields, argument order and hash rule as
     * OnAssetClick, but it never equals one, because of the instanceof check.
     */
    public static final class OnTradeClick extends DashboardEvent {
        public final String assetName;
        public final String assetSign;

        public OnTradeClick(String assetSign, String assetName) {
            super(null);
            this.assetSign = assetSign;
            this.assetName = assetName;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnTradeClick)) {
                return false;
            }
            OnTradeClick onTradeClick = (OnTradeClick) other;
            return Intrinsics.areEqual(this.assetSign, onTradeClick.assetSign) && Intrinsics.areEqual(this.assetName, onTradeClick.assetName);
        }

        public int hashCode() {
            return this.assetName.hashCode() + (this.assetSign.hashCode() * 31);
        }

        public String toString() {
            return StringBuilders.create("OnTradeClick(assetSign=").append(this.assetSign).append(", assetName=").append(this.assetName).append(')').toString();
        }
    }

    /**
     * Opening an asset's slider, the counterpart of CloseSliderClick.
     */
    public static final class OpenSliderClick extends DashboardEvent {
        public final String assetSign;

        public OpenSliderClick(String assetSign) {
            super(null);
            this.assetSign = assetSign;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenSliderClick)) {
                return false;
            }
            OpenSliderClick openSliderClick = (OpenSliderClick) other;
            return Intrinsics.areEqual(this.assetSign, openSliderClick.assetSign);
        }

        public int hashCode() {
            return this.assetSign.hashCode();
        }

        public String toString() {
            return StringBuilders.create("OpenSliderClick(assetSign=").append(this.assetSign).append(')').toString();
        }
    }
}
