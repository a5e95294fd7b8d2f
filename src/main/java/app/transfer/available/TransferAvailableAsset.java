/*
 * Immutable value describing one asset offered for transfer: its identity, price and scale, its
 * withdrawal amounts, and flags for position membership and for deposit or withdrawal
 * availability. Equality, hashing and the text form each cover all ten fields in the same order,
 * so two instances are equal exactly when every field matches.
 */
package app.transfer.available;

import app.camera.support.HashHelper;
import app.camera.support.StringBuilders;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class TransferAvailableAsset {

    public final String symbol;
    public final String name;
    public final BigDecimal price;
    public final int tradingScale;
    public final BigDecimal availableToWithdraw;
    public final BigDecimal withdrawalMinimum;
    public final BigDecimal withdrawalFee;
    public final boolean existsInPositions;
    public final boolean depositEnabled;
    public final boolean withdrawEnabled;

    public TransferAvailableAsset(
            String symbol,
            String name,
            BigDecimal price,
            int tradingScale,
            BigDecimal availableToWithdraw,
            BigDecimal withdrawalMinimum,
            BigDecimal withdrawalFee,
            boolean existsInPositions,
            boolean depositEnabled,
            boolean withdrawEnabled
    ) {
        // symbol and name must be non-null, which hashCode relies on when it calls their hashCode
        // directly; the BigDecimal fields are not checked and may be null.
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(name, "name");
        this.symbol = symbol;
        this.name = name;
        this.price = price;
        this.tradingScale = tradingScale;
        this.availableToWithdraw = availableToWithdraw;
        this.withdrawalMinimum = withdrawalMinimum;
        this.withdrawalFee = withdrawalFee;
        this.existsInPositions = existsInPositions;
        this.depositEnabled = depositEnabled;
        this.withdrawEnabled = withdrawEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransferAvailableAsset)) {
            return false;
        }
        TransferAvailableAsset candidate = (TransferAvailableAsset) other;
        if (!Intrinsics.areEqual(symbol, candidate.symbol)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, candidate.name)) {
            return false;
        }
        // BigDecimal fields are compared with equals through a null-safe check, so two nulls
        // match, but scale counts: a price of 1.0 and a price of 1.00 make the assets unequal.
        if (!Intrinsics.areEqual(price, candidate.price)) {
            return false;
        }
        // The int and boolean fields are compared by value, with no null handling needed.
        if (tradingScale != candidate.tradingScale) {
            return false;
        }
        if (!Intrinsics.areEqual(availableToWithdraw, candidate.availableToWithdraw)) {
            return false;
        }
        if (!Intrinsics.areEqual(withdrawalMinimum, candidate.withdrawalMinimum)) {
            return false;
        }
        if (!Intrinsics.areEqual(withdrawalFee, candidate.withdrawalFee)) {
            return false;
        }
        if (existsInPositions != candidate.existsInPositions) {
            return false;
        }
        if (depositEnabled != candidate.depositEnabled) {
            return false;
        }
        return withdrawEnabled == candidate.withdrawEnabled;
    }

    @Override
    public int hashCode() {
        // The hash follows the usual 31-multiplier chain: each step multiplies the running value
        // by 31 and adds the next field. Each nullable BigDecimal is folded in by HashHelper.hash,
        // which is given the field, the running value and the multiplier.
        int ruleKt = symbol.hashCode() * 31;
        int nameHash = (ruleKt + name.hashCode()) * 31;
        int priceHash = (HashHelper.hash(price, nameHash, 31) + tradingScale) * 31;
        int withdrawHash = HashHelper.hash(availableToWithdraw, priceHash, 31);
        int minimumHash = HashHelper.hash(withdrawalMinimum, withdrawHash, 31);
        int feeHash = HashHelper.hash(withdrawalFee, minimumHash, 31);
        int existsValue = existsInPositions ? 1 : 0;
        // Each boolean adds 1 when true and 0 when false before the next multiplication, and
        // existsValue is reused here to hold the running hash. For example, when only
        // withdrawEnabled is true, the last step adds 1 to depositHash.
        existsValue = (feeHash + (existsValue == 0 ? 0 : 1)) * 31;
        int depositValue = depositEnabled ? 1 : 0;
        int depositHash = (existsValue + (depositValue == 0 ? 0 : 1)) * 31;
        int withdrawValue = withdrawEnabled ? 1 : 0;
        return depositHash + (withdrawValue == 0 ? 0 : 1);
    }

    @Override
    public String toString() {
        // Produces text such as TransferAvailableAsset(symbol=BTC, name=Bitcoin, price=null, ...),
        // with booleans printed as true or false and any unset BigDecimal printed as null.
        StringBuilder builder = StringBuilders.fromString("TransferAvailableAsset(symbol=").append(symbol);
        builder.append(", name=").append(name);
        builder.append(", price=").append(price);
        builder.append(", tradingScale=").append(tradingScale);
        builder.append(", availableToWithdraw=").append(availableToWithdraw);
        builder.append(", withdrawalMinimum=").append(withdrawalMinimum);
        builder.append(", withdrawalFee=").append(withdrawalFee);
        builder.append(", existsInPositions=").append(existsInPositions);
        builder.append(", depositEnabled=").append(depositEnabled);
        builder.append(", withdrawEnabled=").append(withdrawEnabled);
        builder.append(')');
        return builder.toString();
    }
}
