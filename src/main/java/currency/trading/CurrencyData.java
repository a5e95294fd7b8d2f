/*
 * Immutable value holder for one market: the available base and quote amounts, three integer
 * scales, four boolean flags and an optional PriceData, as emitted by getCurrencyData. Its equals,
 * hashCode and toString each cover all ten fields in the same order, so two instances are equal
 * only when every field matches.
 */
package currency.trading;

import app.camera.support.StringBuilders;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyData {
    public final int baseAssetTradingScale;
    /**
     * May be null, because the constructor stores it unchecked; equals and hashCode both treat
     * null as an ordinary value.
     */
    public final BigDecimal baseAvailableToTrade;
    public final boolean createNewLorlaTiaEnabled;
    public final boolean limitEnabled;
    public final boolean marketVisible;
    /**
     * Nullable like the two amounts, since the constructor stores it without a check.
     */
    public final PriceData price;
    /**
     * May be null for the same reason as baseAvailableToTrade.
     */
    public final BigDecimal quoteAvailableToTrade;
    public final int quoteAssetTradingScale;
    public final int quotePricingScale;
    public final boolean tradingEnabled;

    public CurrencyData(BigDecimal baseAvailableToTrade, BigDecimal quoteAvailableToTrade, int baseAssetTradingScale, int quoteAssetTradingScale, int quotePricingScale, boolean tradingEnabled, boolean limitEnabled, boolean createNewLorlaTiaEnabled, boolean marketVisible, PriceData price) {
        this.baseAvailableToTrade = baseAvailableToTrade;
        this.quoteAvailableToTrade = quoteAvailableToTrade;
        this.baseAssetTradingScale = baseAssetTradingScale;
        this.quoteAssetTradingScale = quoteAssetTradingScale;
        this.quotePricingScale = quotePricingScale;
        this.tradingEnabled = tradingEnabled;
        this.limitEnabled = limitEnabled;
        this.createNewLorlaTiaEnabled = createNewLorlaTiaEnabled;
        this.marketVisible = marketVisible;
        this.price = price;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrencyData)) {
            return false;
        }
        CurrencyData currencyData = (CurrencyData) obj;
        // BigDecimal.equals compares scale as well as value, so amounts 1.0 and 1.00 make two
        // otherwise identical instances unequal; BigDecimal.hashCode also depends on scale, so
        // hashCode stays consistent with this.
        if (!Intrinsics.areEqual(this.baseAvailableToTrade, currencyData.baseAvailableToTrade)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quoteAvailableToTrade, currencyData.quoteAvailableToTrade)) {
            return false;
        }
        if (this.baseAssetTradingScale != currencyData.baseAssetTradingScale) {
            return false;
        }
        if (this.quoteAssetTradingScale != currencyData.quoteAssetTradingScale) {
            return false;
        }
        if (this.quotePricingScale != currencyData.quotePricingScale) {
            return false;
        }
        if (this.tradingEnabled != currencyData.tradingEnabled) {
            return false;
        }
        if (this.limitEnabled != currencyData.limitEnabled) {
            return false;
        }
        if (this.createNewLorlaTiaEnabled != currencyData.createNewLorlaTiaEnabled) {
            return false;
        }
        if (this.marketVisible != currencyData.marketVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, currencyData.price)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 between steps: a null amount
     * counts 0, each int adds itself, and each boolean adds 1 when true and 0 when false. Example:
     * both amounts and price null, all scales 0 and only marketVisible true gives ((0 + 1) * 31) +
     * 0 = 31; with every flag false the result is 0.
     */
    public int hashCode() {
        int flagHash;
        BigDecimal baseAvailable = this.baseAvailableToTrade;
        int quoteHash = 0;
        int baseHash = (baseAvailable == null ? 0 : baseAvailable.hashCode()) * 31;
        BigDecimal quoteAvailable = this.quoteAvailableToTrade;
        if (quoteAvailable != null) {
            quoteHash = quoteAvailable.hashCode();
        }
        // Int overflow wraps silently here, as Java arithmetic defines, which only changes the
        // hash value.
        int scaleHash = (((((((baseHash + quoteHash) * 31) + this.baseAssetTradingScale) * 31) + this.quoteAssetTradingScale) * 31) + this.quotePricingScale) * 31;
        boolean trading = this.tradingEnabled;
        // Starts at 1 and is set to 0 only when marketVisible is false, so it ends up as that
        // flag's 1 or 0.
        int marketHash = 1;
        // Both branches give 1 for true and 0 for false; flagHash is reused the same way for the
        // limit and createNewLorlaTiaEnabled flags.
        if (trading) {
            flagHash = 1;
        } else {
            flagHash = trading ? 1 : 0;
        }
        int tradingHash = (scaleHash + flagHash) * 31;
        boolean limit = this.limitEnabled;
        if (limit) {
            flagHash = 1;
        } else {
            flagHash = limit ? 1 : 0;
        }
        int limitHash = (tradingHash + flagHash) * 31;
        boolean recurring = this.createNewLorlaTiaEnabled;
        if (recurring) {
            flagHash = 1;
        } else {
            flagHash = recurring ? 1 : 0;
        }
        int recurringHash = (limitHash + flagHash) * 31;
        boolean market = this.marketVisible;
        if (!market) {
            marketHash = market ? 1 : 0;
        }
        // A null price counts as 0, since equals accepts null.
        return ((recurringHash + marketHash) * 31) + (this.price == null ? 0 : this.price.hashCode());
    }

    /**
     * The recurring-buys field is printed under the label isCreateNewLorlaTiaEnabled, not
     * under its field name.
     */
    public String toString() {
        return StringBuilders.newBuilder("CurrencyData(baseAvailableToTrade=").append(this.baseAvailableToTrade).append(", quoteAvailableToTrade=").append(this.quoteAvailableToTrade)
                .append(", baseAssetTradingScale=").append(this.baseAssetTradingScale).append(", quoteAssetTradingScale=").append(this.quoteAssetTradingScale)
                .append(", quotePricingScale=").append(this.quotePricingScale).append(", tradingEnabled=").append(this.tradingEnabled)
                .append(", limitEnabled=").append(this.limitEnabled).append(", isCreateNewLorlaTiaEnabled=").append(this.createNewLorlaTiaEnabled)
                .append(", marketVisible=").append(this.marketVisible).append(", price=").append(this.price).append(')').toString();
    }
}
