/*
 * Binds a transaction row with no section header. It uses the same item layout and shared binder
 * as the open and completed holders, but hides the header text and divider on every bind. Because
 * it resolves no string, it keeps no parent group.
 */
package debitcard.history;

import common.TransactionItemBinder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrotec.R;
import com.ralrotec.ui.base.recyclerview.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public final class TransactionHeaderViewHolder extends BaseViewHolder<DebitCardTransactionViewItem> {
    public final View headerDivider;
    public final TextView headerText;
    /**
     * Created once in the constructor and used on every bind to fill the row content.
     */
    public final TransactionItemBinder itemBinder;

    public TransactionHeaderViewHolder(ViewGroup group, Function1<? super DebitCardTransactionViewItem, Unit> listener) {
        super(group, R.layout.item_transaction, listener);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.headerText = (TextView) this.itemView.findViewById(R.id.headerTextView);
        this.headerDivider = this.itemView.findViewById(R.id.headerDivider);
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        this.itemBinder = new TransactionItemBinder(itemView);
    }

    @Override
    public void bind(DebitCardTransactionViewItem debitCardTransactionViewItem) {
        Intrinsics.checkNotNullParameter(debitCardTransactionViewItem, "item");
        // The base bind runs before the binder fills the row, the same order the other two holders
        // use.
        super.bind(debitCardTransactionViewItem);
        this.itemBinder.bind(debitCardTransactionViewItem);
        TextView textView = this.headerText;
        Intrinsics.checkNotNullExpressionValue(textView, "headerTextView");
        // GONE rather than INVISIBLE, so the header and divider take no layout space and the row
        // shows only its content.
        textView.setVisibility(View.GONE);
        View view = this.headerDivider;
        Intrinsics.checkNotNullExpressionValue(view, "headerDivider");
        view.setVisibility(View.GONE);
    }
}
