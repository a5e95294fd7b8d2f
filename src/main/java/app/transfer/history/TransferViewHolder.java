/*
 * Binds one transfer to a history row: a type label, a signed amount followed by the asset symbol,
 * and a status line with its own text color. The base holder is given the click listener at
 * construction and receives the item on each bind before these views are filled.
 */
package app.transfer.history;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrotec.R;
import com.ralrotec.data.network.data.TransactionType;
import com.ralrotec.data.network.data.Transfer;
import com.ralrotec.data.network.data.TransferStatus;
import com.ralrotec.ui.base.recyclerview.BaseViewHolder;
import com.ralrotec.utils.ExtensionUtilsKt;

import java.math.BigDecimal;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.transfers.state.TransferUtilsKt;

public final class TransferViewHolder extends BaseViewHolder<Transfer> {
    public final ViewGroup parent;
    public final TextView typeText;
    public final TextView statusText;
    public final TextView amountText;

    public TransferViewHolder(ViewGroup parent, Function1<? super Transfer, Unit> listener) {
        super(parent, R.layout.item_transfer, listener);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.parent = parent;
        this.typeText = (TextView) this.itemView.findViewById(R.id.typeTextView);
        this.statusText = (TextView) this.itemView.findViewById(R.id.statusTextView);
        this.amountText = (TextView) this.itemView.findViewById(R.id.amountTextView);
    }

    @Override
    public void bind(Transfer item) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.bind(item);
        // The label is a string resource id chosen by TransferUtilsKt.transferLabel and resolved
        // through the parent's context.
        this.typeText.setText(this.parent.getContext().getString(TransferUtilsKt.transferLabel(item)));
        TextView textView = this.amountText;
        BigDecimal amount = item.getAmount();
        TransactionType transactionType = item.getTransactionType();
        String sign = "";
        String formatted;
        // Withdrawals always get a leading minus in front of the amount's text, whatever the sign
        // of the stored amount.
        if (transactionType == TransactionType.WITHDRAWAL) {
            formatted = Intrinsics.stringPlus("-", amount);
        } else {
            // Other transfers are prefixed according to the sign of the amount.
            Intrinsics.checkNotNullParameter(amount, "<this>");
            // A positive amount gains a plus, so 2.5 becomes +2.5. Zero stays 0, and a negative
            // amount keeps only the minus its own text already has, as in -3.
            if (amount.compareTo(BigDecimal.ZERO) > 0) {
                sign = "+";
            } else if (amount.compareTo(BigDecimal.ZERO) >= 0) {
                sign = "";
            }
            formatted = Intrinsics.stringPlus(sign, amount);
        }
        // The row text joins the signed amount and the symbol with one space, as in +2.5 USD.
        StringBuilder builder = new StringBuilder();
        builder.append(formatted);
        builder.append(' ');
        builder.append(item.getAssetSymbol());
        textView.setText(builder.toString());
        Pair pair;
        // Completed transfers show their cleared date as month/day/year in the alt surface color;
        // every other status shows its label in the color from statusColor. The Pair carries both
        // the text and the color resource id so that both branches share the single setter path
        // below.
        if (item.getStatus() == TransferStatus.COMPLETE) {
            String formatted2 = TransferUtilsKt.formatClearedDate(item, "MM/dd/yyyy");
            pair = new Pair<>(formatted2, R.color.colorOnSurfaceAlt);
        } else {
            Context context = this.parent.getContext();
            String string = context.getString(TransferUtilsKt.statusLabel(item.getStatus()));
            pair = new Pair<>(string, TransferUtilsKt.statusColor(item.getStatus()));
        }
        String statusLabel = (String) pair.component1();
        int statusColorRes = ((Number) pair.component2()).intValue();
        this.statusText.setText(statusLabel);
        TextView textView3 = this.statusText;
        Context context = this.parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // The color resource id is resolved to a color value through the context before it is
        // applied.
        textView3.setTextColor(ExtensionUtilsKt.resolveColor(context, statusColorRes));
    }
}
