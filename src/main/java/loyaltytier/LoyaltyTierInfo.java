/*
 * An immutable value that groups a balance, the amounts for the current and the next tier, and the
 * symbol of the asset that qualifies. Its equals, hashCode and toString all cover the same four
 * fields, in the same order.
 */
package loyaltytier;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyTierInfo {

    public final BigDecimal amountForCurrentTier;

    public final BigDecimal amountToNextTier;

    public final String qualifyingAssetSymbol;

    public final BigDecimal vgxBalance;

    /**
     * The constructor checks only vgxBalance, amountToNextTier and qualifyingAssetSymbol for null
     * and stores amountForCurrentTier without a check.
     */
    public LoyaltyTierInfo(BigDecimal vgxBalance, BigDecimal amountForCurrentTier, BigDecimal amountToNextTier, String qualifyingAssetSymbol) {
        Intrinsics.checkNotNullParameter(vgxBalance, "vgxBalance");
        Intrinsics.checkNotNullParameter(amountToNextTier, "amountToNextTier");
        Intrinsics.checkNotNullParameter(qualifyingAssetSymbol, "qualifyingAssetSymbol");
        this.vgxBalance = vgxBalance;
        this.amountForCurrentTier = amountForCurrentTier;
        this.amountToNextTier = amountToNextTier;
        this.qualifyingAssetSymbol = qualifyingAssetSymbol;
    }

    /**
     * Intrinsics.areEqual delegates to each field's equals, and BigDecimal.equals also compares
     * scale. So a balance of 1.0 and one of 1.00 make two objects unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoyaltyTierInfo)) {
            return false;
        }
        LoyaltyTierInfo loyaltyTierInfo = (LoyaltyTierInfo) other;
        if (!Intrinsics.areEqual(this.vgxBalance, loyaltyTierInfo.vgxBalance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountForCurrentTier, loyaltyTierInfo.amountForCurrentTier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountToNextTier, loyaltyTierInfo.amountToNextTier)) {
            return false;
        }
        return Intrinsics.areEqual(this.qualifyingAssetSymbol, loyaltyTierInfo.qualifyingAssetSymbol);
    }

    @Override
    public int hashCode() {
        // Hashes are combined Horner-style as ((vgx*31 + current)*31 + next)*31 + symbol. With
        // field hashes 1, 2, 3 and 4 this gives ((31+2)*31+3)*31+4 = 31810.
        return this.qualifyingAssetSymbol.hashCode() + ((this.vgxBalance.hashCode() * 31 + this.amountForCurrentTier.hashCode()) * 31 + this.amountToNextTier.hashCode()) * 31;
    }

    @Override
    public String toString() {
        // The output has the form LoyaltyTierInfo(vgxBalance=..., amountForCurrentTier=...,
        // amountToNextTier=..., qualifyingAssetSymbol=...).
        StringBuilder builder = new StringBuilder("LoyaltyTierInfo(vgxBalance=");
        builder.append(this.vgxBalance);
        builder.append(", amountForCurrentTier=");
        builder.append(this.amountForCurrentTier);
        builder.append(", amountToNextTier=");
        builder.append(this.amountToNextTier);
        builder.append(", qualifyingAssetSymbol=");
        return builder.append(this.qualifyingAssetSymbol).append(')').toString();
    }
}
