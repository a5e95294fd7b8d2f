/*
 * Immutable set of five flags for which transfer directions are open, in USD and in crypto, plus
 * whether there is USD to withdraw; equals and hashCode treat it as a plain value.
 */
package transfer;

import app.camera.support.StringBuilders;

public final class TransferDirectionState {
    public final boolean depositCryptoEnabled;
    public final boolean depositUsdEnabled;
    public final boolean hasUsdToWithdraw;
    public final boolean withdrawCryptoEnabled;
    public final boolean withdrawUsdEnabled;


    /**
     * Parameter order is depositUsd, withdrawUsd, depositCrypto, withdrawCrypto, hasUsdToWithdraw,
     * unlike the declaration order; swapping two arguments still compiles because all five are
     * boolean.
     */
    public TransferDirectionState(boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        this.depositUsdEnabled = z;
        this.withdrawUsdEnabled = z2;
        this.depositCryptoEnabled = z3;
        this.withdrawCryptoEnabled = z4;
        this.hasUsdToWithdraw = z5;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferDirectionState)) {
            return false;
        }
        TransferDirectionState transferDirectionState = (TransferDirectionState) obj;
        if (this.depositUsdEnabled != transferDirectionState.depositUsdEnabled) {
            return false;
        }
        if (this.withdrawUsdEnabled != transferDirectionState.withdrawUsdEnabled) {
            return false;
        }
        if (this.depositCryptoEnabled != transferDirectionState.depositCryptoEnabled) {
            return false;
        }
        if (this.withdrawCryptoEnabled != transferDirectionState.withdrawCryptoEnabled) {
            return false;
        }
        return this.hasUsdToWithdraw == transferDirectionState.hasUsdToWithdraw;
    }

    @Override
    public int hashCode() {
        // Each flag is a 0 or 1 digit in base 31, so all 32 combinations hash differently. All
        // false gives 0, and all true gives 954305 (31^4 + 31^3 + 31^2 + 31 + 1).
        int hashCode = ((this.depositUsdEnabled ? 1 : 0) * 31) + (this.withdrawUsdEnabled ? 1 : 0);

        return (((((hashCode * 31) + (this.depositCryptoEnabled ? 1 : 0)) * 31) + (this.withdrawCryptoEnabled ? 1 : 0)) * 31) + (this.hasUsdToWithdraw ? 1 : 0);
    }

    @Override
    public String toString() {
        // Fields print in constructor order.
        StringBuilder of = StringBuilders.of("TransferDirectionState(depositUsdEnabled=");
        of.append(this.depositUsdEnabled);
        of.append(", withdrawUsdEnabled=");
        of.append(this.withdrawUsdEnabled);
        of.append(", depositCryptoEnabled=");
        of.append(this.depositCryptoEnabled);
        of.append(", withdrawCryptoEnabled=");
        of.append(this.withdrawCryptoEnabled);
        of.append(", hasUsdToWithdraw=");
        of.append(this.hasUsdToWithdraw);
        of.append(')');
        return of.toString();
    }
}
