/*
 * Immutable set of account-level figures tagged with a currency: total value, total return and
 * three limits, with value equality over all six. Nothing is validated, so any field may be null.
 * Portfolio holds one of these and includes it in its own equals and hashCode.
 */
package portfolio2;

import app.camera.support.HashHelper;
import app.camera.support.StringBuilders;

import java.math.BigDecimal;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class Summary {
    public final BigDecimal depositLimit;
    public final BigDecimal instantDepositLimit;
    public final BigDecimal totalReturn;
    public final BigDecimal totalValue;
    public final BigDecimal withdrawalLimit;
    public final String currency;

    /**
     * Parameters run currency, totalValue, totalReturn, instantDepositLimit, withdrawalLimit,
     * depositLimit, which differs from the declaration order above; equals, hashCode and toString
     * follow this parameter order.
     */
    public Summary(String str, BigDecimal bigDecimal, BigDecimal bigDecimal2, BigDecimal bigDecimal3, BigDecimal bigDecimal4, BigDecimal bigDecimal5) {
        this.currency = str;
        this.totalValue = bigDecimal;
        this.totalReturn = bigDecimal2;
        this.instantDepositLimit = bigDecimal3;
        this.withdrawalLimit = bigDecimal4;
        this.depositLimit = bigDecimal5;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Summary)) {
            return false;
        }
        Summary summary = (Summary) obj;
        if (!Intrinsics.areEqual((Object) this.currency, (Object) summary.currency)) {
            return false;
        }
        // BigDecimal equality counts scale, so totals of 10.0 and 10.00 make two summaries
        // unequal.
        if (!Intrinsics.areEqual((Object) this.totalValue, (Object) summary.totalValue)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.totalReturn, (Object) summary.totalReturn)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.instantDepositLimit, (Object) summary.instantDepositLimit)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.withdrawalLimit, (Object) summary.withdrawalLimit)) {
            return false;
        }
        // depositLimit is compared last; two summaries whose fields are all null are equal.
        return Intrinsics.areEqual((Object) this.depositLimit, (Object) summary.depositLimit);
    }

    @Override
    public int hashCode() {
        // currency and depositLimit may be null, as the constructor does not check them; a null
        // contributes 0. Fields are folded in constructor order, and
        // depositLimit is added last without a multiply.
        return Objects.hashCode(this.depositLimit) + HashHelper.hash(this.withdrawalLimit, HashHelper.hash(this.instantDepositLimit, HashHelper.hash(this.totalReturn, HashHelper.hash(this.totalValue, Objects.hashCode(this.currency) * 31, 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        // Output follows the constructor order, e.g. Summary(currency=USD, totalValue=10.00, ...).
        StringBuilder of = StringBuilders.of("Summary(currency=");
        of.append(this.currency);
        of.append(", totalValue=");
        of.append(this.totalValue);
        of.append(", totalReturn=");
        of.append(this.totalReturn);
        of.append(", instantDepositLimit=");
        of.append(this.instantDepositLimit);
        of.append(", withdrawalLimit=");
        of.append(this.withdrawalLimit);
        of.append(", depositLimit=");
        of.append(this.depositLimit);
        of.append(')');
        return of.toString();
    }
}
