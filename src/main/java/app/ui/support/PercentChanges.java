/*
 * Computes the percentage change between two BigDecimal prices, returning zero instead of dividing
 * by a zero start price.
 */
package app.ui.support;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class PercentChanges {
    public static final BigDecimal HUNDRED;

    static {
        BigDecimal valueOf = BigDecimal.valueOf(100);
        HUNDRED = valueOf;
    }

    // Percentage change from startPrice to currentPrice; zero when startPrice is zero.
    public static final BigDecimal percentChange(BigDecimal startPrice, BigDecimal currentPrice) {
        BigDecimal percent;
        BigDecimal diff = currentPrice.subtract(startPrice);
        // compareTo instead of equals, so 0.00 and 0 both count as zero.
        if (startPrice.compareTo(BigDecimal.ZERO) != 0) {
            BigDecimal asPercent = diff.multiply(HUNDRED);
            // The result keeps the scale of diff, the larger of the two input scales, rounded
            // half-even. For example, 200 to 250 gives 25, and 2.00 to 2.50 gives 25.00. Scale-0
            // prices 3 to 4 give 33, not 33.33.
            BigDecimal divide = asPercent.divide(startPrice, RoundingMode.HALF_EVEN);
            percent = divide;
        } else {
            percent = BigDecimal.ZERO;
        }
        return percent;
    }
}
