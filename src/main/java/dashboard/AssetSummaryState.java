/*
 * Models the dashboard's asset summary as one of two states. Hidden carries nothing and is a
 * shared singleton. Shown carries total, price and position amounts, each paired with an Update,
 * plus the fiat currency abbreviation and its display symbol. Shown defines equality and hashing
 * over all eight fields, so two summaries built from the same values compare equal. Its toString
 * writes the currency as a wrapped FiatCurrency form.
 */
package dashboard;


import app.camera.support.StringBuilders;

import com.ralrotec.data.network.data.repository.FiatCurrency;
import com.ralrotec.ui.dashboard.ui.viewmodel.Update;

import java.math.BigDecimal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the Hidden and Shown states. Neither constructor does anything, and both subclasses pass
 * null for the marker.
 */
public abstract class AssetSummaryState {
    public AssetSummaryState() {
    }

    public AssetSummaryState(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Hidden extends AssetSummaryState {
        /**
         * Hidden has no fields and does not override equals, so comparisons with it depend on
         * identity; use this instance rather than creating new ones.
         */
        public static final Hidden INSTANCE = new Hidden();

        public Hidden() {
            super(null);
        }
    }

    public static final class Shown extends AssetSummaryState {
        /**
         * hashCode dereferences total, the three Updates, fiatCurrency and currencySymbol, so a
         * null in any of them throws there. Only price and position are hashed null-safely.
         */
        public final String currencySymbol;
        public final String fiatCurrency;
        public final BigDecimal position;
        public final Update positionUpdate;
        public final BigDecimal price;
        public final Update priceUpdate;
        public final BigDecimal total;
        public final Update totalUpdate;

        /**
         * Nothing is null-checked here and the marker is ignored. Parameters come in (amount,
         * update) pairs, which is also the order used by equals, hashCode and toString.
         */
        public Shown(BigDecimal total, Update totalUpdate, BigDecimal price, Update priceUpdate, BigDecimal position, Update positionUpdate, String fiatCurrency, String currencySymbol, DefaultConstructorMarker defaultConstructorMarker) {
            super(null);
            this.total = total;
            this.totalUpdate = totalUpdate;
            this.price = price;
            this.priceUpdate = priceUpdate;
            this.position = position;
            this.positionUpdate = positionUpdate;
            this.fiatCurrency = fiatCurrency;
            this.currencySymbol = currencySymbol;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Shown)) {
                return false;
            }
            Shown shown = (Shown) other;
            // Updates are compared by reference. The BigDecimals use equals, so a total of 5.0 and
            // one of 5.00 make different states. fiatCurrency is the currency's abbreviation
            // (FiatCurrency's value).
            if (!Intrinsics.areEqual(this.total, shown.total) || this.totalUpdate != shown.totalUpdate || !Intrinsics.areEqual(this.price, shown.price) || this.priceUpdate != shown.priceUpdate || !Intrinsics.areEqual(this.position, shown.position) || this.positionUpdate != shown.positionUpdate || !Intrinsics.areEqual(this.fiatCurrency, shown.fiatCurrency) || !Intrinsics.areEqual(this.currencySymbol, shown.currencySymbol)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fields are folded with multiplier 31 in the same order equals checks them. Each
            // Update contributes its own hashCode while equals compares Updates by reference.
            int hashCode = ((this.total.hashCode() * 31) + this.totalUpdate.hashCode()) * 31;
            hashCode = ((hashCode + java.util.Objects.hashCode(this.price)) * 31 + this.priceUpdate.hashCode()) * 31;
            hashCode = ((hashCode + java.util.Objects.hashCode(this.position)) * 31 + this.positionUpdate.hashCode()) * 31;
            // fiatCurrency is hashed the same way it is compared, so equal states hash alike.
            hashCode = (hashCode + this.fiatCurrency.hashCode()) * 31;
            return hashCode + this.currencySymbol.hashCode();
        }

        @Override
        public String toString() {
            // The label reads "Show(" rather than the class name. For an abbreviation USD the
            // currency appears as "fiatCurrency=FiatCurrency(abbreviation=USD)".
            return StringBuilders.of("Show(total=")
                            .append(this.total)
                            .append(", totalUpdate=")
                            .append(this.totalUpdate)
                            .append(", price=")
                            .append(this.price)
                            .append(", priceUpdate=")
                            .append(this.priceUpdate)
                            .append(", position=")
                            .append(this.position)
                            .append(", positionUpdate=")
                            .append(this.positionUpdate)
                            .append(", fiatCurrency=")
                            .append("FiatCurrency(abbreviation=" + this.fiatCurrency + ")")
                            .append(", currencySymbol=")
                            .append(this.currencySymbol)
                            .append(')')
                            .toString();
        }
    }
}
