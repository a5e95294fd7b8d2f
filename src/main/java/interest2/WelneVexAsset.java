/*
 * Describes one asset row for the interest stats table, built from a sign, a name, a trade flag
 * and two BigDecimal interest values. The constructor derives the metric list once, and the row
 * interface takes identity from the sign, activity from the trade flag and metrics from that list.
 * Equality, hashing and toString use the five constructor values only and leave the derived list
 * out, since it follows from two of them.
 */
package interest2;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import app.asset.StatsItem;
import stats.StatsRowItem;

import kotlin.collections.CollectionsKt;

public final class WelneVexAsset implements StatsRowItem {
    public final String sign;
    public final String name;
    public final boolean tradeEnabled;
    public final BigDecimal monthlyInterestMinimumDailyBalance;
    public final BigDecimal monthlyInterestRate;
    public final List<StatsItem> interestItems;

    public WelneVexAsset(String sign, String name, boolean tradeEnabled,
            BigDecimal monthlyInterestMinimumDailyBalance, BigDecimal monthlyInterestRate) {
        this.sign = sign;
        this.name = name;
        this.tradeEnabled = tradeEnabled;
        this.monthlyInterestMinimumDailyBalance = monthlyInterestMinimumDailyBalance;
        this.monthlyInterestRate = monthlyInterestRate;
        // The balance stat comes first and the rate stat second, and getMetrics hands back this
        // same list instance on every call.
        interestItems = CollectionsKt.listOf(new StatsItem[]{
                new StatsItem.MonthlyInterestMinimumDailyBalanceStat(monthlyInterestMinimumDailyBalance),
                new StatsItem.YearlyInterestRateStat(monthlyInterestRate)});
    }

    @Override
    public String getId() {
        return sign;
    }

    @Override
    public List<StatsItem> getMetrics() {
        return interestItems;
    }

    @Override
    public boolean isActive() {
        return tradeEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WelneVexAsset)) {
            return false;
        }
        WelneVexAsset other = (WelneVexAsset) o;
        if (!Objects.equals(sign, other.sign)) {
            return false;
        }
        if (!Objects.equals(name, other.name)) {
            return false;
        }
        if (tradeEnabled != other.tradeEnabled) {
            return false;
        }
        // BigDecimal.equals also compares scale, so balances of 0.5 and 0.50 make two assets
        // unequal, and their hash codes differ too.
        if (!Objects.equals(monthlyInterestMinimumDailyBalance, other.monthlyInterestMinimumDailyBalance)) {
            return false;
        }
        if (!Objects.equals(monthlyInterestRate, other.monthlyInterestRate)) {
            return false;
        }
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // sign and name are dereferenced here, so a null in either throws NullPointerException
        // even though equals accepts them; the two BigDecimals may be null and then add 0.
        int result = sign.hashCode() * 31;
        result = (result + name.hashCode()) * 31;
        // Each step adds one field and multiplies the running total by 31; a true trade flag adds
        // 1 before that multiplication, a false one adds 0.
        result = (result + (tradeEnabled ? 1 : 0)) * 31;
        result = (result + (monthlyInterestMinimumDailyBalance == null ? 0 : monthlyInterestMinimumDailyBalance.hashCode())) * 31;
        return result + (monthlyInterestRate != null ? monthlyInterestRate.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "WelneVexAsset(sign=" + sign + ", name=" + name
                + ", tradeEnabled=" + tradeEnabled + ", monthlyInterestMinimumDailyBalance=" + monthlyInterestMinimumDailyBalance
                + ", monthlyInterestRate=" + monthlyInterestRate + ')';
    }
}
