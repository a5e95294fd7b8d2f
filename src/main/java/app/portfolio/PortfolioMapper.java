/*
 * Combines a position list, a portfolio summary, market pairs, market assets and prices into one
 * Portfolio, acting as the five-argument RxJava combiner whose owning DefaultPortfolioRepository
 * supplies the valuation and the current sort option. For each position it finds the matching USD
 * pair, asset and price by symbol. It then derives display values through PortfolioValuation and
 * PercentChanges, falling back to zero or to the position's own figures when a lookup or field is
 * missing. Finally it builds the summary, whose total return is portfolio value minus net
 * deposits, and returns it with the mapped positions and the pair list as received.
 */
package app.portfolio;

import io.reactivex.functions.Function5;
import app.asset.SortOption;
import app.ui.support.PercentChanges;
import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.data.network.data.MarketPair;
import com.ralrotec.data.network.data.PortfolioPosition;
import com.ralrotec.data.network.data.PortfolioSummary;
import com.ralrotec.data.network.data.Price;
import com.ralrotec.data.network.data.StatItem;
import portfolio2.Portfolio;
import portfolio2.Position;
import portfolio2.Summary;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Portfolio Mapper do portfolio
 */
public final class PortfolioMapper implements Function5 {

    /**
     * Read on every apply call, so a valuation or sort option changed on the repository takes
     * effect on the next emission.
     */
    public final DefaultPortfolioRepository owner;

    @Override
    public final Object apply(Object list, Object portfolioSum, Object marketPairs, Object assets, Object prices) {
        DefaultPortfolioRepository repository = this.owner;
        // The element casts are unchecked, so an argument of another element type fails with
        // ClassCastException only later, when its elements are read.
        List<PortfolioPosition> positions = (List<PortfolioPosition>) list;
        PortfolioSummary summary = (PortfolioSummary) portfolioSum;
        List<MarketPair> pairs = (List<MarketPair>) marketPairs;
        List<MarketAsset> marketAssets = (List<MarketAsset>) assets;
        List<Price> priceList = (List<Price>) prices;

        PortfolioValuation valuation = repository.valuation;
        SortOption sortOption = repository.getSortOption();
        // Fails with NullPointerException before any position is mapped if the repository holds no
        // valuation.
        Objects.requireNonNull(valuation);
        ArrayList<Position> mappedPositions = new ArrayList<>(positions.size());

        for (PortfolioPosition position : positions) {
            // Pairs and prices are keyed by the USD pair symbol, so position BTC is looked up as
            // BTC/USD, while assets are keyed by the bare symbol. Each lookup takes the first
            // match and stays null when there is none.
            String assetSymbol = position.getSymbol() + "/USD";

            MarketPair pair = null;
            for (MarketPair candidate : pairs) {
                if (Objects.equals(candidate.getPairSymbol(), assetSymbol)) {
                    pair = candidate;
                    break;
                }
            }

            MarketAsset asset = null;
            for (MarketAsset candidate : marketAssets) {
                if (Objects.equals(candidate.getSymbol(), position.getSymbol())) {
                    asset = candidate;
                    break;
                }
            }

            Price stat = null;
            for (Price candidate : priceList) {
                if (Objects.equals(candidate.getPairSymbol(), assetSymbol)) {
                    stat = candidate;
                    break;
                }
            }

            // The total depends only on the whole list, so every position in one call gets the
            // same value. It is the denominator for allocation.
            BigDecimal totalValue = valuation.calculateTotalValue(positions);

            // price of the 24h stat entry, if any
            BigDecimal priceH24 = null;
            if (stat != null) {
                Iterable<StatItem> statItems = stat.getStats();
                if (statItems != null) {
                    for (StatItem statsVar : statItems) {
                        // Only an entry with period exactly 24 counts, and the first such entry
                        // wins. Without one, the 24h price becomes zero below.
                        if (statsVar.getPeriod() == 24) {
                            priceH24 = statsVar.getPrice();
                            break;
                        }
                    }
                }
            }

            if (priceH24 == null)
                priceH24 = BigDecimal.ZERO;

            BigDecimal quantity = position.getQuantity();
            if (quantity == null)
                quantity = BigDecimal.ZERO;

            BigDecimal lastPrice;
            BigDecimal assetValue = null;
            // Value prefers the entry's price times quantity, so price 200 and quantity 3 give
            // 600. Without a price entry or its price, the position's reported total value is
            // used, then zero.
            if (stat != null && (lastPrice = stat.getPrice()) != null) {
                assetValue = lastPrice.multiply(quantity);
            }

            BigDecimal totalValueByLastPrice = assetValue;

            if (totalValueByLastPrice == null) {
                totalValueByLastPrice = position.getTotalValue();
                if (totalValueByLastPrice == null)
                    totalValueByLastPrice = BigDecimal.ZERO;
            }

            // Without a pair, both this quote scale and the base scale below default to 2
            // decimals.
            int fiatScale;
            if (pair == null)
                fiatScale = 2;
            else
                fiatScale = pair.getQuoteAssetTradingScale();

            // Current price follows the same order: the price entry, then the position's own
            // price, then zero, so it is never null afterwards.
            BigDecimal price = null;
            if (stat != null) {
                price = stat.getPrice();
            }

            if (price == null) {
                price = position.getPrice();
                if (price == null)
                    price = BigDecimal.ZERO;
            }

            BigDecimal averageCost = position.getCostBasisPerShare();
            if (averageCost == null) {
                averageCost = BigDecimal.ZERO;
            }

            PortfolioValuation.ValueCalculator calculator = PortfolioValuation.calculator;

            // Profit and return rate receive the raw cost basis, which may be null. The calculator
            // counts a null cost as zero for profit and gives a zero rate when
            // util.Preconditions.isNullOrZero accepts the cost.
            BigDecimal profitOrLoss = calculator.calculateProfit(price, quantity, position.getCostBasisPerShare());
            BigDecimal pctChange = calculator.calculateReturnRate(price, position.getCostBasisPerShare());
            // Allocation uses the position's own price and quantity rather than the price entry's.
            // The total from calculateTotalValue also values holdings at the positions' own
            // prices.
            BigDecimal allocation = calculator.calculateFiatValue(position.getPrice(), position.getQuantity(), totalValue);

            BigDecimal priceOrZero;
            if (price != null)
                priceOrZero = price;
            else
                priceOrZero = BigDecimal.ZERO;
            // Compares the 24h price with the current price; when no 24h entry exists, the
            // reference price is zero.
            BigDecimal change = PercentChanges.percentChange(priceH24, priceOrZero);

            String positionName = position.getName();
            if (positionName == null)
                positionName = "";
            String positionSymbol = position.getSymbol();
            // Each flag is false when its pair or asset lookup found nothing.
            boolean tradingEnabled = pair != null && pair.getTradingEnabled();
            boolean depositEnabled = asset != null && asset.getDepositEnabled();
            boolean withdrawEnabled = asset != null && asset.getWithdrawEnabled();
            BigDecimal availableToTrade = position.getAvailableToTrade();
            if (availableToTrade == null)
                availableToTrade = BigDecimal.ZERO;

            int baseScale = pair == null ? 2 : pair.getBaseAssetTradingScale();
            BigDecimal pendingDeposits = position.getPendingDeposits();
            if (pendingDeposits == null)
                pendingDeposits = BigDecimal.ZERO;

            BigDecimal balanceHeldInOrders = position.getHeldInOrders();
            if (balanceHeldInOrders == null)
                balanceHeldInOrders = BigDecimal.ZERO;

            BigDecimal currentBalance = position.getCurrentBalance();
            if (currentBalance == null)
                currentBalance = BigDecimal.ZERO;

            BigDecimal availableToWithdraw = position.getAvailableToWithdraw();
            if (availableToWithdraw == null)
                availableToWithdraw = BigDecimal.ZERO;

            // These two are passed through as reported and may be null, unlike the balances above,
            // which default to zero.
            BigDecimal currentMonthDailyAverageBalance = position.getCurrentMonthDailyAverageBalance();
            BigDecimal totalMonthlyInterestPaid = position.getTotalMonthlyInterestPaid();

            // The argument order must match Position's constructor. onPriceUpdate in the view
            // model rebuilds positions in the same order, so a change here needs the same change
            // there.
            mappedPositions.add(new Position(
                    positionName, positionSymbol, price, tradingEnabled, depositEnabled, withdrawEnabled, quantity, totalValueByLastPrice,
                    averageCost, profitOrLoss, pctChange, allocation, change, priceH24, availableToTrade, baseScale, fiatScale,
                    availableToWithdraw, currentBalance, pendingDeposits, balanceHeldInOrders,
                    currentMonthDailyAverageBalance, totalMonthlyInterestPaid));
        }

        BigDecimal instantDepositLimit;
        // Computed from the same positions, so the summary total equals the denominator used for
        // every allocation above.
        BigDecimal summaryTotalValue = valuation.calculateTotalValue(positions);
        // A null summary fails with NullPointerException here; a missing currency becomes an empty
        // string.
        String portfolioCurrency = summary.getPortfolioCurrency();
        String currency = portfolioCurrency != null ? portfolioCurrency : "";

        instantDepositLimit = summary.getTotalDepositPortfolioCurrency();
        BigDecimal totalDeposit = instantDepositLimit != null ? instantDepositLimit : BigDecimal.ZERO;

        instantDepositLimit = summary.getTotalWithdrawalPortfolioCurrency();
        BigDecimal totalWithdrawal = instantDepositLimit != null ? instantDepositLimit : BigDecimal.ZERO;

        // Total return is value minus net deposits: deposits 1200, withdrawals 200 and value 1500
        // give net deposits 1000 and a return of 500. The local named instantDepositLimit is only
        // a reused temporary.
        instantDepositLimit = totalDeposit.subtract(totalWithdrawal);
        BigDecimal netDeposits = instantDepositLimit;

        instantDepositLimit = summaryTotalValue.subtract(netDeposits);
        BigDecimal summaryTotalReturn = instantDepositLimit;

        instantDepositLimit = summary.getMaxInstantDepositBalance();
        BigDecimal maxInstantDepositBalance = instantDepositLimit != null ? instantDepositLimit : BigDecimal.ZERO;

        instantDepositLimit = summary.getMaxDailyWithdrawals();
        BigDecimal maxDailyWithdrawals = instantDepositLimit != null ? instantDepositLimit : BigDecimal.ZERO;

        instantDepositLimit = summary.getMaxDailyDepositLimit();
        BigDecimal maxDailyDepositLimit = instantDepositLimit != null ? instantDepositLimit : BigDecimal.ZERO;

        Summary portfolioSummary = new Summary(currency, summaryTotalValue, summaryTotalReturn, maxInstantDepositBalance, maxDailyWithdrawals, maxDailyDepositLimit);
        // The pair list is passed on whole, not narrowed to the pairs that matched a position.
        return new Portfolio(sortOption, portfolioSummary, mappedPositions, pairs);
    }

    public PortfolioMapper(DefaultPortfolioRepository owner) {
        this.owner = owner;
    }
}
