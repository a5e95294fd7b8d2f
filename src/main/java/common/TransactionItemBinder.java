package common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotec.R;

import debitcard.history.DebitCardTransactionViewItem;

/**
 * Fills the shared debit card transaction row (layout item_transaction) of the transaction lists:
 * merchant, signed amount, and the status (or completion date) in its colour.
 */
public final class TransactionItemBinder {

    public final View itemView;

    public TransactionItemBinder(View itemView) {
        this.itemView = itemView;
    }

    public final void bind(DebitCardTransactionViewItem item) {
        Context context = itemView.getContext();
        setText(R.id.transactionName, item.description);
        setText(R.id.transactionAmount, item.amount);
        TextView status = setText(R.id.transactionStatus, item.statusText);
        if (status != null && item.statusColor != 0) {
            status.setTextColor(ContextCompat.getColor(context, item.statusColor));
        }
    }

    private TextView setText(int id, CharSequence text) {
        TextView view = itemView.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
        return view;
    }
}
