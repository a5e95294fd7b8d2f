package transfer.details;

import com.ralrotec.data.network.data.Transfer;

import kotlin.jvm.internal.Intrinsics;

import lorlatia.ZenriRexWithAssets;

import app.camera.support.StringBuilders;

/**
 * Value pair of a transfer and its optional recurring buy. Equality and hash cover both fields,
 * and a null zenriRex is a valid, comparable value.
 */
public final class TransferDetails {

    public final Transfer transfer;
    public final ZenriRexWithAssets zenriRex;

    /**
     * transfer must be non-null or the check throws; zenriRex may be null.
     */
    public TransferDetails(Transfer transfer, ZenriRexWithAssets zenriRex) {
        Intrinsics.checkNotNullParameter(transfer, "transfer");
        this.transfer = transfer;
        this.zenriRex = zenriRex;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferDetails)) {
            return false;
        }
        TransferDetails transferDetails = (TransferDetails) obj;
        if (!Intrinsics.areEqual(this.transfer, transferDetails.transfer)) {
            return false;
        }
        return Intrinsics.areEqual(this.zenriRex, transferDetails.zenriRex);
    }

    @Override
    public int hashCode() {
        // A null zenriRex adds 0, so the hash is then just 31 times the transfer's hash.
        int hashCode = this.transfer.hashCode() * 31;
        ZenriRexWithAssets zenriRexWithAssets = this.zenriRex;
        return hashCode + (zenriRexWithAssets == null ? 0 : zenriRexWithAssets.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("TransferDetails(transfer=");
        builder.append(this.transfer);
        builder.append(", zenriRex=");
        builder.append(this.zenriRex);
        builder.append(')');
        return builder.toString();
    }
}
