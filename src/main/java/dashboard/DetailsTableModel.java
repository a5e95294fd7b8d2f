/*
 * Immutable value holding every cell of an asset details table: holdings and returns, market
 * figures, 24-hour and 52-week ranges, interest figures, supply, sector and consensus. It also
 * holds the description text and the deposit and withdraw flags. equals and hashCode cover all
 * eighteen fields, and toString lists them, in constructor order. Callers rely on equality to tell
 * whether a rebuilt model differs from the previous one.
 */
package dashboard;

import app.camera.support.StringBuilders;

import java.util.Objects;

import dashboard2.Cell;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsTableModel {
    /**
     * hashCode dereferences every Cell except monthlyInterestRate and
     * monthlyInterestMinimumDailyBalance. Those two are the only cells that can be null without
     * hashCode throwing.
     */
    public final Cell averageCost;
    public final Cell circulation;
    public final Cell consensus;
    public final String description;
    public final boolean depositEnabled;
    public final Cell h24High;
    public final Cell h24Low;
    public final Cell h24Volume;
    public final Cell marketCap;
    public final Cell maxSupply;
    public final Cell monthlyInterestMinimumDailyBalance;
    public final Cell monthlyInterestRate;
    public final Cell own;
    public final Cell sector;
    public final Cell totalReturn;
    public final boolean withdrawEnabled;
    public final Cell w52High;
    public final Cell w52Low;

    /**
     * Only description is null-checked. Parameter order differs from field declaration order and
     * is the order equals, hashCode and toString follow.
     */
    public DetailsTableModel(Cell own, Cell totalReturn, Cell averageCost, Cell marketCap, Cell h24Volume, Cell h24Low, Cell h24High, Cell w52Low, Cell w52High, Cell monthlyInterestRate, Cell monthlyInterestMinimumDailyBalance, Cell maxSupply, Cell circulation, Cell sector, Cell consensus, String description, boolean depositEnabled, boolean withdrawEnabled) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.own = own;
        this.totalReturn = totalReturn;
        this.averageCost = averageCost;
        this.marketCap = marketCap;
        this.h24Volume = h24Volume;
        this.h24Low = h24Low;
        this.h24High = h24High;
        this.w52Low = w52Low;
        this.w52High = w52High;
        this.monthlyInterestRate = monthlyInterestRate;
        this.monthlyInterestMinimumDailyBalance = monthlyInterestMinimumDailyBalance;
        this.maxSupply = maxSupply;
        this.circulation = circulation;
        this.sector = sector;
        this.consensus = consensus;
        this.description = description;
        this.depositEnabled = depositEnabled;
        this.withdrawEnabled = withdrawEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetailsTableModel)) {
            return false;
        }
        DetailsTableModel detailsTableModel = (DetailsTableModel) other;
        // Cells are compared with Intrinsics.areEqual, which is null-safe, and booleans are
        // compared directly. The first difference returns false.
        if (!Intrinsics.areEqual(this.own, detailsTableModel.own) || !Intrinsics.areEqual(this.totalReturn, detailsTableModel.totalReturn) || !Intrinsics.areEqual(this.averageCost, detailsTableModel.averageCost) || !Intrinsics.areEqual(this.marketCap, detailsTableModel.marketCap) || !Intrinsics.areEqual(this.h24Volume, detailsTableModel.h24Volume) || !Intrinsics.areEqual(this.h24Low, detailsTableModel.h24Low) || !Intrinsics.areEqual(this.h24High, detailsTableModel.h24High) || !Intrinsics.areEqual(this.w52Low, detailsTableModel.w52Low) || !Intrinsics.areEqual(this.w52High, detailsTableModel.w52High) || !Intrinsics.areEqual(this.monthlyInterestRate, detailsTableModel.monthlyInterestRate) || !Intrinsics.areEqual(this.monthlyInterestMinimumDailyBalance, detailsTableModel.monthlyInterestMinimumDailyBalance) || !Intrinsics.areEqual(this.maxSupply, detailsTableModel.maxSupply) || !Intrinsics.areEqual(this.circulation, detailsTableModel.circulation) || !Intrinsics.areEqual(this.sector, detailsTableModel.sector) || !Intrinsics.areEqual(this.consensus, detailsTableModel.consensus) || !Intrinsics.areEqual(this.description, detailsTableModel.description) || this.depositEnabled != detailsTableModel.depositEnabled || this.withdrawEnabled != detailsTableModel.withdrawEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The first nine cells are folded with multiplier 31 and are dereferenced directly.
        int hashCode = ((((((((((((((((this.own.hashCode() * 31) + this.totalReturn.hashCode()) * 31) + this.averageCost.hashCode()) * 31) + this.marketCap.hashCode()) * 31) + this.h24Volume.hashCode()) * 31) + this.h24Low.hashCode()) * 31) + this.h24High.hashCode()) * 31) + this.w52Low.hashCode()) * 31) + this.w52High.hashCode()) * 31;
        // The two interest cells contribute 0 when null. This matches areEqual, which treats two
        // nulls as equal.
        hashCode = (hashCode + (this.monthlyInterestRate == null ? 0 : this.monthlyInterestRate.hashCode())) * 31;
        hashCode = (hashCode + (this.monthlyInterestMinimumDailyBalance == null ? 0 : this.monthlyInterestMinimumDailyBalance.hashCode())) * 31;
        // maxSupply, circulation, sector and consensus are dereferenced directly, like the first
        // nine cells.
        hashCode = (((((((hashCode + this.maxSupply.hashCode()) * 31) + this.circulation.hashCode()) * 31) + this.sector.hashCode()) * 31) + this.consensus.hashCode()) * 31;
        int descriptionHash = (hashCode + Objects.hashCode(this.description)) * 31;
        // Each flag contributes 1 or 0. With deposit enabled and withdraw disabled, the result is
        // (descriptionHash + 1) * 31 + 0.
        int withDeposit = (descriptionHash + (this.depositEnabled ? 1 : 0)) * 31;
        return withDeposit + (this.withdrawEnabled ? 1 : 0);
    }

    @Override
    public String toString() {
        // Cells print through their own toString, and a null interest cell prints as "null".
        return StringBuilders.of("DetailsTableModel(own=").append(this.own).append(", totalReturn=").append(this.totalReturn).append(", averageCost=").append(this.averageCost).append(", marketCap=").append(this.marketCap).append(", h24Volume=").append(this.h24Volume).append(", h24Low=").append(this.h24Low).append(", h24High=").append(this.h24High).append(", w52Low=").append(this.w52Low).append(", w52High=").append(this.w52High).append(", monthlyInterestRate=").append(this.monthlyInterestRate).append(", monthlyInterestMinimumDailyBalance=").append(this.monthlyInterestMinimumDailyBalance).append(", maxSupply=").append(this.maxSupply).append(", circulation=").append(this.circulation).append(", sector=").append(this.sector).append(", consensus=").append(this.consensus).append(", description=").append(this.description).append(", depositEnabled=").append(this.depositEnabled).append(", withdrawEnabled=").append(this.withdrawEnabled).append(')').toString();
    }
}
