/*
 * Binds a debit card transaction row under the open-orders section header. It uses the same layout
 * and shared binder as the completed holder and differs only in the header title. After the row is
 * filled, the header text and divider are made visible, and the open-history string is read
 * through the parent group's context.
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
public final class OpenTransactionViewHolder extends BaseViewHolder<DebitCardTransactionViewItem> {
    public final View headerDivider;
    public final TextView headerText;
    public final TransactionItemBinder itemBinder;
    /**
     * Held only so bind can resolve the open-history string from a Context.
     */
    public final ViewGroup parentGroup;

    public OpenTransactionViewHolder(ViewGroup group, Function1<? super DebitCardTransactionViewItem, Unit> listener) {
        super(group, R.layout.item_transaction, listener);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.parentGroup = group;
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // One binder per holder, reused across binds as the row view is recycled.
        this.itemBinder = new TransactionItemBinder(itemView);
        this.headerText = (TextView) this.itemView.findViewById(R.id.headerTextView);
        this.headerDivider = this.itemView.findViewById(R.id.headerDivider);
    }

    @Override
    public void bind(DebitCardTransactionViewItem debitCardTransactionViewItem) {
        Intrinsics.checkNotNullParameter(debitCardTransactionViewItem, "item");
        // The base bind runs first, then the binder fills the row content from the same item.
        super.bind(debitCardTransactionViewItem);
        this.itemBinder.bind(debitCardTransactionViewItem);
        TextView textView = this.headerText;
        Intrinsics.checkNotNullExpressionValue(textView, "headerTextView");
        textView.setVisibility(View.VISIBLE);
        View view = this.headerDivider;
        Intrinsics.checkNotNullExpressionValue(view, "headerDivider");
        // Made visible on every bind; TransactionHeaderViewHolder hides these same views.
        view.setVisibility(View.VISIBLE);
        this.headerText.setText(this.parentGroup.getContext().getString(R.string.history_order_open));
    }
}
