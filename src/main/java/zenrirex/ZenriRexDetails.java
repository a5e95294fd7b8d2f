/*
 * Value holder that pairs a ZenriRexWithAssets with a BankAccount that may be null, and it
 * compares, hashes and prints by both fields.
 */
package zenrirex;

import com.ralrotec.data.network.data.BankAccount;

import lorlatia.ZenriRexWithAssets;

import kotlin.jvm.internal.Intrinsics;

public final class ZenriRexDetails {
    public final ZenriRexWithAssets buyWithAssets;
    public final BankAccount accountDetails;

    public ZenriRexDetails(ZenriRexWithAssets buyWithAssets, BankAccount accountDetails) {
        this.buyWithAssets = buyWithAssets;
        this.accountDetails = accountDetails;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ZenriRexDetails)) return false;
        ZenriRexDetails otherDetails = (ZenriRexDetails) other;
        if (!Intrinsics.areEqual(buyWithAssets, otherDetails.buyWithAssets)) return false;
        if (!Intrinsics.areEqual(accountDetails, otherDetails.accountDetails)) return false;
        return true;
    }

    public int hashCode() {
        // buyWithAssets must not be null here, while a null account adds 0: for example, a
        // buyWithAssets hash of 2 with no account gives 2 * 31 + 0 = 62.
        int hash = buyWithAssets.hashCode() * 31;
        BankAccount account = accountDetails;
        hash += account == null ? 0 : account.hashCode();
        return hash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A null account prints as accountDetails=null.
        sb.append("ZenriRexDetails(buyWithAssets=");
        sb.append(buyWithAssets);
        sb.append(", accountDetails=");
        sb.append(accountDetails);
        sb.append(')');
        return sb.toString();
    }
}
