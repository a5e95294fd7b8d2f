/*
 * Immutable chart point that pairs a long period value with a price; two items are equal only when
 * both match.
 */
package app.dashboard.bar;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.util.Objects;

public final class LineDataItem {
    public final long period;
    @NonNull
    public final BigDecimal price;

    public LineDataItem(long period, @NonNull BigDecimal price) {
        this.period = period;
        this.price = price;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LineDataItem)) {
            return false;
        }
        LineDataItem other = (LineDataItem) o;
        if (period != other.period) {
            return false;
        }
        // BigDecimal equals counts scale, so prices of 2.5 and 2.50 make different items.
        if (!Objects.equals(price, other.price)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit period into 32 bits by XORing its high and low halves, which gives the
        // same result as Long.hashCode.
        int result = (int) (period ^ (period >>> 32));
        result = 31 * result + price.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("LineDataItem(period=").append(period)
                .append(", price=").append(price).append(')').toString();
    }
}
