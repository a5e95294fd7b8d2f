/*
 * Models the stat values shown for an asset as a family of subclasses. Each subclass fixes its
 * StatsType through the shared constructor and stores one BigDecimal, which getValue returns. Many
 * subclasses check that the value is non-null and default to BigDecimal.ZERO, while the four
 * interest and balance subclasses accept null and default to it. Constructors that take an int
 * mask fill in a default for each argument whose bit is set, before any null check runs. Most
 * subclasses compare and hash by value, but PeriodStat and PriceStat keep Object identity.
 */
package app.asset;

import app.camera.support.StringBuilders;

import com.ralrotec.ui.dashboard.model.StatsType;

import java.math.BigDecimal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class StatsItem {
    /**
     * Set once by each subclass constructor to a fixed constant, so the type follows from the
     * concrete class; StatsLabels turns it into a display label.
     */
    public final StatsType type;

    /**
     * The marker argument is ignored and every subclass passes null; it only gives this
     * constructor a signature of its own.
     */
    public StatsItem(StatsType statsType, DefaultConstructorMarker defaultConstructorMarker) {
        this.type = statsType;
    }

    /**
     * Can return null for the subclasses whose value is nullable, so code holding only the base
     * type cannot assume a non-null result.
     */
    public abstract java.math.BigDecimal getValue();

    public static final class AllocationStat extends StatsItem {
        public final java.math.BigDecimal value;

        /**
         * Stores the argument as given, with no null check; the mask constructor below is the path
         * that checks it.
         */
        public AllocationStat(BigDecimal bigDecimal) {
            super(StatsType.Allocation, (DefaultConstructorMarker) null);
            this.value = bigDecimal;
        }

        // Bit 1 of mask selects the default value.
        public AllocationStat(BigDecimal bigDecimal, int mask) {
            super(StatsType.Allocation, (DefaultConstructorMarker) null);
            // Example: mask 1 replaces any argument with ZERO; mask 0 keeps the argument, and a
            // null argument then makes checkNotNullParameter throw.
            if ((mask & 1) != 0) {
                bigDecimal = java.math.BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(bigDecimal, "ZERO");
            }
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AllocationStat)) {
                return false;
            }
            AllocationStat allocationStat = (AllocationStat) obj;
            // areEqual delegates to BigDecimal.equals, which also compares scale, so values 1.0
            // and 1.00 make different stats.
            if (Intrinsics.areEqual((Object) this.value, (Object) allocationStat.value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Assumes value is non-null; BigDecimal.hashCode also depends on scale, which keeps it
            // in line with equals.
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("Allocation(value=").append(this.value).append(')').toString();
        }

        /**
         * Passing null with mask 1 routes through the defaulting constructor, so value becomes
         * ZERO and the null itself is never stored.
         */
        public AllocationStat() {
            this((java.math.BigDecimal) null, 1);
        }
    }

    public static final class AverageCostStat extends StatsItem {
        public final BigDecimal value;

        /**
         * The ZERO default goes through the checked one-argument constructor, so every
         * AverageCostStat built here holds a non-null value.
         */
        public AverageCostStat() {
            this(java.math.BigDecimal.ZERO);
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AverageCostStat)) {
                return false;
            }
            AverageCostStat averageCostStat = (AverageCostStat) obj;
            if (Intrinsics.areEqual((Object) this.value, (Object) averageCostStat.value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("AverageCost(value=").append(this.value).append(')').toString();
        }

        public AverageCostStat(BigDecimal bigDecimal) {
            super(StatsType.AverageCost, (DefaultConstructorMarker) null);
            // Rejecting null here lets equals and hashCode use value directly.
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }
    }

    public static final class CurrentMonthDailyAverageBalanceStat extends StatsItem {
        public final BigDecimal value;

        /**
         * Leaves value null: the nullable stats use null, not ZERO, as their empty state, so
         * getValue can return null.
         */
        public CurrentMonthDailyAverageBalanceStat() {
            super(StatsType.CurrentMonthDailyAverageBalance, (DefaultConstructorMarker) null);
            this.value = null;
        }

        @Override
        public BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CurrentMonthDailyAverageBalanceStat)) {
                return false;
            }
            // areEqual returns true when both values are null, so two empty stats of this class
            // are equal.
            if (Intrinsics.areEqual((Object) this.value, (Object) ((CurrentMonthDailyAverageBalanceStat) obj).value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // A null value hashes to 0, which keeps the null-equals-null case in equals consistent
            // with hashCode.
            java.math.BigDecimal bigDecimal = this.value;
            if (bigDecimal == null) {
                return 0;
            }
            return bigDecimal.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("CurrentMonthDailyAverageBalance(value=").append(this.value).append(')').toString();
        }

        public CurrentMonthDailyAverageBalanceStat(java.math.BigDecimal bigDecimal) {
            super(StatsType.CurrentMonthDailyAverageBalance, (DefaultConstructorMarker) null);
            this.value = bigDecimal;
        }

        /**
         * Bit 1 leaves value null; without it the given value is kept.
         */
        public CurrentMonthDailyAverageBalanceStat(BigDecimal bigDecimal, int mask) {
            super(StatsType.CurrentMonthDailyAverageBalance, (DefaultConstructorMarker) null);
            // Example: mask 1 with value 5 stores null; mask 0 stores 5, or null if null was
            // passed, since no check follows.
            this.value = (mask & 1) != 0 ? null : bigDecimal;
        }
    }

    public static final class DailyChangeStat extends StatsItem {
        public final java.math.BigDecimal value;

        public DailyChangeStat(BigDecimal bigDecimal) {
            super(StatsType.DailyChange, (DefaultConstructorMarker) null);
            this.value = bigDecimal;
        }

        // Bit 1 of mask selects the default value.
        public DailyChangeStat(BigDecimal bigDecimal, int mask) {
            super(StatsType.DailyChange, (DefaultConstructorMarker) null);
            // Same defaulting as AllocationStat: bit 1 yields ZERO, otherwise a null argument
            // fails the check below.
            if ((mask & 1) != 0) {
                bigDecimal = java.math.BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(bigDecimal, "ZERO");
            }
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DailyChangeStat)) {
                return false;
            }
            DailyChangeStat dailyChangeStat = (DailyChangeStat) obj;
            // As in the other subclasses, the instanceof test above confines equality to this
            // class, so a DailyChangeStat never equals another stat type holding the same number.
            if (Intrinsics.areEqual((Object) this.value, (Object) dailyChangeStat.value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("DailyChange(value=").append(this.value).append(')').toString();
        }

        public DailyChangeStat() {
            // Passing null with mask 1 gives a DailyChangeStat holding ZERO.
            this((java.math.BigDecimal) null, 1);
        }
    }

    /**
     * Follows the AverageCostStat pattern: a checked non-null value defaulting to ZERO, tagged
     * H24High.
     */
    public static final class H24HighStat extends StatsItem {
        public final BigDecimal value;

        public H24HighStat() {
            this(java.math.BigDecimal.ZERO);
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof H24HighStat)) {
                return false;
            }
            H24HighStat h24HighStat = (H24HighStat) obj;
            // An H24HighStat and an H24LowStat holding the same number are unequal, because the
            // instanceof test above rejects the other class before values are compared.
            if (Intrinsics.areEqual((Object) this.value, (Object) h24HighStat.value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("H24High(value=").append(this.value).append(')').toString();
        }

        public H24HighStat(BigDecimal bigDecimal) {
            super(StatsType.H24High, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }
    }

    /**
     * Same checked, ZERO-defaulting pattern, tagged H24Low.
     */
    public static final class H24LowStat extends StatsItem {
        public final BigDecimal value;

        public H24LowStat() {
            this(java.math.BigDecimal.ZERO);
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof H24LowStat)) {
                return false;
            }
            H24LowStat h24LowStat = (H24LowStat) obj;
            if (Intrinsics.areEqual((Object) this.value, (Object) h24LowStat.value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("H24Low(value=").append(this.value).append(')').toString();
        }

        public H24LowStat(BigDecimal bigDecimal) {
            super(StatsType.H24Low, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }
    }

    /**
     * Same checked, ZERO-defaulting pattern, tagged H24Volume.
     */
    public static final class H24VolumeStat extends StatsItem {
        public final BigDecimal value;

        public H24VolumeStat() {
            this(java.math.BigDecimal.ZERO);
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof H24VolumeStat)) {
                return false;
            }
            H24VolumeStat h24VolumeStat = (H24VolumeStat) obj;
            if (Intrinsics.areEqual((Object) this.value, (Object) h24VolumeStat.value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("H24Volume(value=").append(this.value).append(')').toString();
        }

        public H24VolumeStat(BigDecimal bigDecimal) {
            super(StatsType.H24Volume, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }
    }

    /**
     * Same checked, ZERO-defaulting pattern, tagged MarketCap.
     */
    public static final class MarketCapStat extends StatsItem {
        public final BigDecimal value;

        public MarketCapStat() {
            this(java.math.BigDecimal.ZERO);
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MarketCapStat)) {
                return false;
            }
            MarketCapStat marketCapStat = (MarketCapStat) obj;
            if (Intrinsics.areEqual((Object) this.value, (Object) marketCapStat.value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            // The toString prefix is its own literal and is not taken from the class or type name,
            // so renaming either leaves this text unchanged.
            return StringBuilders.create("MarketCup(value=").append(this.value).append(')').toString();
        }

        public MarketCapStat(BigDecimal bigDecimal) {
            super(StatsType.MarketCap, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }
    }

    /**
     * Nullable like CurrentMonthDailyAverageBalanceStat, but its no-argument constructor passes
     * null on to the one-argument constructor rather than setting the field itself.
     */
    public static final class MonthlyInterestMinimumDailyBalanceStat extends StatsItem {
        public final BigDecimal value;

        public MonthlyInterestMinimumDailyBalanceStat() {
            this((java.math.BigDecimal) null);
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MonthlyInterestMinimumDailyBalanceStat)) {
                return false;
            }
            // Two instances that both hold null compare equal, and two that hold the same value at
            // the same scale compare equal.
            if (Intrinsics.areEqual((Object) this.value, (Object) ((MonthlyInterestMinimumDailyBalanceStat) obj).value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // A null value hashes to 0 so that equal empty stats share a hash.
            java.math.BigDecimal bigDecimal = this.value;
            if (bigDecimal == null) {
                return 0;
            }
            return bigDecimal.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("MonthlyInterestMinimumDailyBalance(value=").append(this.value).append(')').toString();
        }

        public MonthlyInterestMinimumDailyBalanceStat(java.math.BigDecimal bigDecimal) {
            super(StatsType.MonthlyInterestMinimumDailyBalance, (DefaultConstructorMarker) null);
            this.value = bigDecimal;
        }
    }

    /**
     * Same checked, ZERO-defaulting pattern, tagged PctChange.
     */
    public static final class PctChangeStat extends StatsItem {
        public final BigDecimal value;

        public PctChangeStat() {
            this(java.math.BigDecimal.ZERO);
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PctChangeStat)) {
                return false;
            }
            PctChangeStat pctChangeStat = (PctChangeStat) obj;
            if (Intrinsics.areEqual((Object) this.value, (Object) pctChangeStat.value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("PctChange(value=").append(this.value).append(')').toString();
        }

        public PctChangeStat(BigDecimal bigDecimal) {
            super(StatsType.PctChange, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }
    }

    /**
     * The only stat with a second field: an int index is carried alongside the value and defaults
     * to -1.
     */
    public static final class PeriodStat extends StatsItem {
        public final int index;
        public final java.math.BigDecimal value;

        /**
         * Stores both arguments as given, with no null check on the value.
         */
        public PeriodStat(int index, BigDecimal bigDecimal) {
            super(StatsType.Period, (DefaultConstructorMarker) null);
            this.index = index;
            this.value = bigDecimal;
        }

        // Bits 1 and 2 of mask select the defaults for index and value.
        public PeriodStat(int index, BigDecimal bigDecimal, int mask) {
            super(StatsType.Period, (DefaultConstructorMarker) null);
            // Example: the no-argument constructor passes index 0, null and mask 3, so both bits
            // are set and the result has index -1 and value ZERO; mask 2 alone would keep the
            // given index.
            if ((mask & 1) != 0) {
                index = -1;
            }
            if ((mask & 2) != 0) {
                bigDecimal = java.math.BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(bigDecimal, "ZERO");
            }
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.index = index;
            this.value = bigDecimal;
        }

        /**
         * PeriodStat overrides neither equals nor hashCode, so two instances with the same index
         * and value are equal only when they are the same object.
         */
        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        public PeriodStat() {
            this(0, (java.math.BigDecimal) null, 3);
        }
    }

    /**
     * Requires a non-null value and has no default constructor; with no equals, hashCode or
     * toString overrides it uses Object's identity-based versions.
     */
    public static final class PriceStat extends StatsItem {
        public final BigDecimal value;

        public PriceStat(BigDecimal bigDecimal) {
            super(StatsType.Price, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }
    }

    /**
     * Same checked, ZERO-defaulting pattern, tagged ProfitOrLoss.
     */
    public static final class ProfitOrLossStat extends StatsItem {
        public final BigDecimal value;

        public ProfitOrLossStat() {
            this(java.math.BigDecimal.ZERO);
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProfitOrLossStat)) {
                return false;
            }
            ProfitOrLossStat profitOrLossStat = (ProfitOrLossStat) obj;
            if (Intrinsics.areEqual((Object) this.value, (Object) profitOrLossStat.value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("ProfitOrLoss(value=").append(this.value).append(')').toString();
        }

        public ProfitOrLossStat(BigDecimal bigDecimal) {
            super(StatsType.ProfitOrLoss, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }
    }

    /**
     * Same checked, ZERO-defaulting pattern, tagged Quantity.
     */
    public static final class QuantityStat extends StatsItem {
        public final BigDecimal value;

        public QuantityStat() {
            this(java.math.BigDecimal.ZERO);
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QuantityStat)) {
                return false;
            }
            QuantityStat quantityStat = (QuantityStat) obj;
            if (Intrinsics.areEqual((Object) this.value, (Object) quantityStat.value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("Quantity(value=").append(this.value).append(')').toString();
        }

        public QuantityStat(BigDecimal bigDecimal) {
            super(StatsType.Quantity, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }
    }

    /**
     * Nullable stat whose no-argument constructor stores null directly, like
     * CurrentMonthDailyAverageBalanceStat.
     */
    public static final class TotalMonthlyInterestPaidStat extends StatsItem {
        public final BigDecimal value;

        public TotalMonthlyInterestPaidStat() {
            super(StatsType.TotalMonthlyInterestPaid, (DefaultConstructorMarker) null);
            this.value = null;
        }

        @Override
        public BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TotalMonthlyInterestPaidStat)) {
                return false;
            }
            // Null on both sides counts as equal here.
            if (Intrinsics.areEqual((Object) this.value, (Object) ((TotalMonthlyInterestPaidStat) obj).value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // A null value hashes to 0, keeping equal empty stats in the same bucket.
            java.math.BigDecimal bigDecimal = this.value;
            if (bigDecimal == null) {
                return 0;
            }
            return bigDecimal.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("TotalMonthlyInterestPaid(value=").append(this.value).append(')').toString();
        }

        public TotalMonthlyInterestPaidStat(java.math.BigDecimal bigDecimal) {
            super(StatsType.TotalMonthlyInterestPaid, (DefaultConstructorMarker) null);
            this.value = bigDecimal;
        }

        /**
         * Bit 1 leaves value null; without it the given value is kept.
         */
        public TotalMonthlyInterestPaidStat(BigDecimal bigDecimal, int mask) {
            super(StatsType.TotalMonthlyInterestPaid, (DefaultConstructorMarker) null);
            // Example: mask 1 with any argument stores null; mask 0 stores the argument unchanged,
            // including null.
            this.value = (mask & 1) != 0 ? null : bigDecimal;
        }
    }

    /**
     * Same checked, ZERO-defaulting pattern, tagged TotalValue.
     */
    public static final class TotalValueStat extends StatsItem {
        public final BigDecimal value;

        public TotalValueStat() {
            this(java.math.BigDecimal.ZERO);
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TotalValueStat)) {
                return false;
            }
            TotalValueStat totalValueStat = (TotalValueStat) obj;
            if (Intrinsics.areEqual((Object) this.value, (Object) totalValueStat.value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("TotalValue(value=").append(this.value).append(')').toString();
        }

        public TotalValueStat(BigDecimal bigDecimal) {
            super(StatsType.TotalValue, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }
    }

    /**
     * Same checked, ZERO-defaulting pattern, tagged W52High.
     */
    public static final class W52HighStat extends StatsItem {
        public final BigDecimal value;

        public W52HighStat() {
            this(java.math.BigDecimal.ZERO);
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof W52HighStat)) {
                return false;
            }
            W52HighStat w52HighStat = (W52HighStat) obj;
            if (Intrinsics.areEqual((Object) this.value, (Object) w52HighStat.value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("W52High(value=").append(this.value).append(')').toString();
        }

        public W52HighStat(BigDecimal bigDecimal) {
            super(StatsType.W52High, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }
    }

    /**
     * Same checked, ZERO-defaulting pattern, tagged W52Low.
     */
    public static final class W52LowStat extends StatsItem {
        public final BigDecimal value;

        public W52LowStat() {
            this(java.math.BigDecimal.ZERO);
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof W52LowStat)) {
                return false;
            }
            W52LowStat w52LowStat = (W52LowStat) obj;
            if (Intrinsics.areEqual((Object) this.value, (Object) w52LowStat.value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("W52Low(value=").append(this.value).append(')').toString();
        }

        public W52LowStat(BigDecimal bigDecimal) {
            super(StatsType.W52Low, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(bigDecimal, "value");
            this.value = bigDecimal;
        }
    }

    /**
     * Nullable stat: the no-argument constructor passes null on, and the one-argument constructor
     * stores any value including null.
     */
    public static final class YearlyInterestRateStat extends StatsItem {
        public final BigDecimal value;

        public YearlyInterestRateStat() {
            this((java.math.BigDecimal) null);
        }

        @Override
        public java.math.BigDecimal getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof YearlyInterestRateStat)) {
                return false;
            }
            if (Intrinsics.areEqual((Object) this.value, (Object) ((YearlyInterestRateStat) obj).value)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // A null value hashes to 0, matching equals, which treats two nulls as equal.
            java.math.BigDecimal bigDecimal = this.value;
            if (bigDecimal == null) {
                return 0;
            }
            return bigDecimal.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("YearlyInterestRate(value=").append(this.value).append(')').toString();
        }

        public YearlyInterestRateStat(java.math.BigDecimal bigDecimal) {
            super(StatsType.YearlyInterestRate, (DefaultConstructorMarker) null);
            this.value = bigDecimal;
        }
    }
}
