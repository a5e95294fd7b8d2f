/*
 * Immutable pair of deposit and withdraw amounts with value equality. Either amount may be null,
 * and equals, hashCode and toString treat a null like any other value.
 */
package transfer;

import app.camera.support.StringBuilders;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class TransferDirectionAmounts {
    public final BigDecimal availableDeposit;
    public final BigDecimal availableWithdraw;

    public TransferDirectionAmounts(BigDecimal bigDecimal, BigDecimal bigDecimal2) {
        this.availableDeposit = bigDecimal;
        this.availableWithdraw = bigDecimal2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferDirectionAmounts)) {
            return false;
        }
        TransferDirectionAmounts transferDirectionAmounts = (TransferDirectionAmounts) obj;
        // BigDecimal equality counts scale, so amounts of 5.0 and 5.00 differ.
        if (!Intrinsics.areEqual((Object) this.availableDeposit, (Object) transferDirectionAmounts.availableDeposit)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.availableWithdraw, (Object) transferDirectionAmounts.availableWithdraw);
    }

    @Override
    public int hashCode() {
        BigDecimal bigDecimal = this.availableDeposit;
        int i = 0;
        // A null amount counts as 0: (null, null) hashes to 0, and (null, w) hashes to w's own
        // hashCode.
        int hashCode = (bigDecimal == null ? 0 : bigDecimal.hashCode()) * 31;
        BigDecimal bigDecimal2 = this.availableWithdraw;
        if (bigDecimal2 != null) {
            i = bigDecimal2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder of = StringBuilders.of("TransferDirectionAmounts(availableDeposit=");
        // A null amount prints as the text null.
        of.append((Object) this.availableDeposit);
        of.append(", availableWithdraw=");
        of.append((Object) this.availableWithdraw);
        of.append(')');
        return of.toString();
    }
}
