/*
 * Values positions in USD terms. calculateTotalValue sums a portfolio from raw network positions,
 * and the shared ValueCalculator derives per-position profit, return rate and allocation share.
 * PortfolioMapper and the view model's live price handler both use the single static calculator,
 * so its arithmetic defines these figures in both places.
 */
package app.portfolio;

import app.shared.SharedHelpers;
import com.ralrotec.data.network.data.PortfolioPosition;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Portfolio Valuation
 */

public final class PortfolioValuation {
    public static final ValueCalculator calculator = new ValueCalculator();

    // Starts from the USD balance and adds price * balance of every other position.
    public final BigDecimal calculateTotalValue(List<PortfolioPosition> positions) {
        // This first loop only locates the first position whose symbol is exactly USD. An empty
        // list, or one with no USD position, starts the total at zero.
        Iterator<PortfolioPosition> iterator = positions.iterator();
        PortfolioPosition element;

        while (true) {
            if (iterator.hasNext()) {
                element = iterator.next();
                if (!Objects.equals(element.getSymbol(), "USD"))
                    continue;
                else break;
            } else {
                element = null;
                break;
            }
        }

        PortfolioPosition fiatCurrencyPosition = element;
        BigDecimal totalValue = fiatCurrencyPosition != null ? fiatCurrencyPosition.getCurrentBalance() : null;
        if (totalValue == null)
            totalValue = BigDecimal.ZERO;

        Iterator<PortfolioPosition> positionIterator = positions.iterator();

        while (positionIterator.hasNext()) {
            PortfolioPosition position = positionIterator.next();
            // Every USD position is skipped here, so a second USD entry adds nothing, and a null
            // price or balance adds zero. For example, USD 100 plus BTC at price 20000 with
            // balance 0.5 gives 10100.
            boolean cryptoPosition = !Objects.equals(position.getSymbol(), "USD");
            if (!cryptoPosition)
                continue;

            BigDecimal price = position.getPrice();
            BigDecimal format1 = price != null ? price : BigDecimal.ZERO;
            BigDecimal currentBalance = position.getCurrentBalance();
            BigDecimal format2 = currentBalance != null ? currentBalance : BigDecimal.ZERO;
            BigDecimal cryptoValue = format1.multiply(format2);
            totalValue = totalValue.add(cryptoValue);
        }

        return totalValue;
    }

    public static final class ValueCalculator {
        /**
         * Profit is quantity times current price minus quantity times average cost, with nulls as
         * zero: quantity 2, price 150 and cost 100 give 300 minus 200, which is 100.
         */
        public final BigDecimal calculateProfit(BigDecimal currentPrice, BigDecimal quantity, BigDecimal averageCost) {
            if (quantity == null)
                quantity = BigDecimal.ZERO;

            if (averageCost == null)
                averageCost = BigDecimal.ZERO;

            BigDecimal cost = this.fiatValue2(quantity, averageCost);
            if (quantity == null)
                quantity = BigDecimal.ZERO;

            if (currentPrice == null)
                currentPrice = BigDecimal.ZERO;

            BigDecimal totalValue = this.fiatValue2(quantity, currentPrice);
            BigDecimal profitOrLossTemp = totalValue.subtract(cost);
            return profitOrLossTemp;
        }

        /**
         * Throws NullPointerException on a null argument. calculateProfit and calculateFiatValue
         * replace nulls with zero before calling it.
         */
        public final BigDecimal fiatValue2(BigDecimal quantity, BigDecimal currentPrice) {
            BigDecimal fiatValue = currentPrice.multiply(quantity);
            return fiatValue;
        }

        public final BigDecimal calculateReturnRate(BigDecimal currentPrice, BigDecimal averageCost) {
            BigDecimal returnRateVar;
            if (util.Preconditions.isNullOrZero(averageCost)) {
                returnRateVar = BigDecimal.ZERO;
            } else {
                // The current price is raised to at least four decimals, so the difference carries
                // that precision. For example, price 150 and cost 100 give 50.0000, and
                // safeDivide's quotient by 100 is then fixed at scale 4.
                BigDecimal currentPriceVar = (currentPrice != null ? currentPrice : BigDecimal.ZERO).setScale(Math.max(4, (currentPrice != null ? currentPrice : BigDecimal.ZERO).scale()), RoundingMode.HALF_EVEN);
                BigDecimal averageCostVar = averageCost != null ? averageCost : BigDecimal.ZERO;

                BigDecimal profitLossVar = currentPriceVar.subtract(averageCostVar);

                BigDecimal returnRateTmp = SharedHelpers.safeDivide(profitLossVar, averageCost != null ? averageCost : BigDecimal.ZERO, RoundingMode.HALF_EVEN);
                returnRateVar = returnRateTmp.setScale(4, RoundingMode.HALF_EVEN);
            }

            return returnRateVar;
        }

        public final BigDecimal calculateFiatValue(BigDecimal price, BigDecimal quantity, BigDecimal totalValue) {
            if (price == null)
                price = BigDecimal.ZERO;
            if (quantity == null)
                quantity = BigDecimal.ZERO;

            // The result is the position's share of totalValue, not a fiat amount: price times
            // quantity at four decimals divided by the total, so 50 times 2 over 400 gives
            // 100.0000 divided by 400.
            BigDecimal positionValue = this.fiatValue2(price, quantity).setScale(4, RoundingMode.HALF_EVEN);
            BigDecimal fiatValue = SharedHelpers.safeDivide(positionValue, totalValue, RoundingMode.HALF_EVEN);
            return fiatValue;
        }

        public ValueCalculator() {
        }
    }
}
