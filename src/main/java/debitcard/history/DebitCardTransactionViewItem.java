/*
 * Immutable display model for one debit card history row, built from a network transaction and
 * bound by the view holders. from() works out every string and color resource in advance, so
 * binding needs no formatting. equals, hashCode and toString cover all six fields in the style of
 * a Kotlin data class, so two items are equal exactly when their displayed content, id and status
 * match.
 */
package debitcard.history;

import app.camera.support.StringBuilders;

import java.util.Objects;

import com.ralrotec.R;
import com.ralrotec.data.network.data.debit.DebitCardTransaction;

import dates.DateFormatter;

import kotlin.Pair;

import resources.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;
public final class DebitCardTransactionViewItem {
    public final String amount;
    /**
     * This is the only reference field the constructor does not null-check; equals, hashCode and
     * toString each handle a null description.
     */
    public final String description;
    public final DebitCardTransaction.Status status;
    /**
     * A color resource id, not a resolved ARGB value.
     */
    public final int statusColor;
    /**
     * For a completed transaction this holds a formatted date rather than a status label; see
     * from().
     */
    public final String statusText;
    public final String transactionId;

    public DebitCardTransactionViewItem(String description, String amount, String statusText, int statusColor, String transactionId, DebitCardTransaction.Status status) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(statusText, "statusText");
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Intrinsics.checkNotNullParameter(status, "status");
        this.description = description;
        this.amount = amount;
        this.statusText = statusText;
        this.statusColor = statusColor;
        this.transactionId = transactionId;
        this.status = status;
    }

    /**
     * The transaction itself is not null-checked, so a null one fails with a NullPointerException
     * at its first getter. The constructor's check then requires getStatus() to be non-null.
     */
    public static final DebitCardTransactionViewItem from(DebitCardTransaction debitCardTransaction, ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        // Completed transactions show their date, the others their status text
        Pair pair = debitCardTransaction.getStatus() == DebitCardTransaction.Status.COMPLETED ? new Pair<>(DateFormatter.formatDate(debitCardTransaction.getCreatedDate(), "MM/dd/yyyy", null, 2), Integer.valueOf(R.color.colorOnSurfaceAlt)) : new Pair<>(resourceProvider.getString(DebitCardTransactionKt.getStatusStringRes(debitCardTransaction.getStatus())), Integer.valueOf(DebitCardTransactionKt.getStatusColorRes(debitCardTransaction.getStatus())));
        // The Pair's first value becomes statusText and its second becomes statusColor. A
        // COMPLETED transaction gets its creation date as MM/dd/yyyy in colorOnSurfaceAlt, the
        // same color both pending states use. A FAILED one gets the failed string in colorError.
        return new DebitCardTransactionViewItem(debitCardTransaction.getMerchantName(), DebitCardTransactionKt.formatSignedAmount(debitCardTransaction), (String) pair.getFirst(), ((Number) pair.getSecond()).intValue(), debitCardTransaction.getId(), debitCardTransaction.getStatus());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DebitCardTransactionViewItem)) {
            return false;
        }
        DebitCardTransactionViewItem debitCardTransactionViewItem = (DebitCardTransactionViewItem) obj;
        // statusColor is an int and status is an enum, so comparing them with != is an exact value
        // check. The strings go through areEqual, which accepts nulls.
        if (!Intrinsics.areEqual(this.description, debitCardTransactionViewItem.description) || !Intrinsics.areEqual(this.amount, debitCardTransactionViewItem.amount) || !Intrinsics.areEqual(this.statusText, debitCardTransactionViewItem.statusText) || this.statusColor != debitCardTransactionViewItem.statusColor || !Intrinsics.areEqual(this.transactionId, debitCardTransactionViewItem.transactionId) || this.status != debitCardTransactionViewItem.status) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String description = this.description;
        // Uses the 31-multiplier scheme over description, amount, statusText, statusColor and
        // transactionId, then adds status's hash. Equal items therefore always hash alike. status
        // is dereferenced directly, relying on the constructor's non-null check.
        return this.status.hashCode() + (((((description == null ? 0 : description.hashCode()) * 31 + Objects.hashCode(this.amount)) * 31 + Objects.hashCode(this.statusText)) * 31 + this.statusColor) * 31 + Objects.hashCode(this.transactionId)) * 31;
    }

    @Override
    public String toString() {
        // A null description is appended as the text "null", giving output like
        // DebitCardTransactionViewItem(description=null, amount=..., ...).
        StringBuilder builder = StringBuilders.create("DebitCardTransactionViewItem(description=");
        builder.append(this.description);
        builder.append(", amount=");
        builder.append(this.amount);
        builder.append(", statusText=");
        builder.append(this.statusText);
        builder.append(", statusColor=");
        builder.append(this.statusColor);
        builder.append(", transactionId=");
        builder.append(this.transactionId);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(')');
        return builder.toString();
    }
}
