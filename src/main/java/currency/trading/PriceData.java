/*
 * Immutable ask and bid pair copied out of either a Price or a PriceLive, with value equality over
 * both numbers.
 */
package currency.trading;

import app.camera.support.StringBuilders;

import com.ralrotec.data.network.data.Price;
import com.ralrotec.data.network.data.socket.model.PriceLive;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class PriceData {
    public final BigDecimal ask;
    public final BigDecimal bid;

    /**
     * Both getters must return non-null values or construction throws, which lets hashCode use the
     * fields without null checks; the PriceLive constructor keeps the same rule.
     */
    public PriceData(Price price) {
        BigDecimal askPrice = price.getAsk();
        BigDecimal bidPrice = price.getBid();
        Intrinsics.checkNotNullParameter(askPrice, "ask");
        Intrinsics.checkNotNullParameter(bidPrice, "bid");
        this.ask = askPrice;
        this.bid = bidPrice;
    }

    public PriceData(PriceLive priceLive) {
        BigDecimal askPrice = priceLive.getAsk();
        BigDecimal bidPrice = priceLive.getBid();
        Intrinsics.checkNotNullParameter(askPrice, "ask");
        Intrinsics.checkNotNullParameter(bidPrice, "bid");
        this.ask = askPrice;
        this.bid = bidPrice;
    }

    /**
     * BigDecimal equality includes scale, so an ask of 10.0 and one of 10.00 make two instances
     * unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceData)) {
            return false;
        }
        PriceData priceData = (PriceData) obj;
        if (!Intrinsics.areEqual(this.ask, priceData.ask)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bid, priceData.bid)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For ask hash a and bid hash b the result is 31a + b, following the field order used by
        // equals.
        return (this.ask.hashCode() * 31) + this.bid.hashCode();
    }

    public String toString() {
        return StringBuilders.newBuilder("PriceData(ask=").append(this.ask).append(", bid=").append(this.bid).append(')').toString();
    }
}
