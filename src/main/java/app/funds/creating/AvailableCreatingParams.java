/*
 * Immutable pair of a maximum daily deposit limit and a list of bank accounts, compared, hashed
 * and printed by value over both fields.
 */
package app.funds.creating;

import com.ralrotec.data.network.data.BankAccount;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.camera.support.StringBuilders;

public final class AvailableCreatingParams {
    public final List<BankAccount> allBankAccounts;
    public final BigDecimal maxDailyDepositLimit;

    public AvailableCreatingParams(BigDecimal maxDailyDepositLimit, List<BankAccount> allBankAccounts) {
        this.maxDailyDepositLimit = maxDailyDepositLimit;
        this.allBankAccounts = allBankAccounts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableCreatingParams)) {
            return false;
        }
        AvailableCreatingParams availableCreatingParams = (AvailableCreatingParams) obj;
        // Equality goes through areEqual and so through BigDecimal.equals. Scale therefore counts:
        // a limit of 1.0 and a limit of 1.00 make two holders unequal, while two null limits
        // match.
        if (!Intrinsics.areEqual(maxDailyDepositLimit, availableCreatingParams.maxDailyDepositLimit)) {
            return false;
        }
        return Intrinsics.areEqual(allBankAccounts, availableCreatingParams.allBankAccounts);
    }

    @Override
    public int hashCode() {
        BigDecimal bigDecimal = maxDailyDepositLimit;
        // A null limit contributes 0, and the result is then 31 times the limit hash plus the list
        // hash. The account list must be non-null here, because its hashCode is called directly.
        return ((bigDecimal == null ? 0 : bigDecimal.hashCode()) * 31) + allBankAccounts.hashCode();
    }

    @Override
    public String toString() {
        return StringBuilders.create("AvailableCreatingParams(maxDailyDepositLimit=").append(maxDailyDepositLimit)
                .append(", allBankAccounts=").append(allBankAccounts).append(')').toString();
    }
}
