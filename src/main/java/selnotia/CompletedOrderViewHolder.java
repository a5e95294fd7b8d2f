/*
 * Order row holder for the item_order layout. It fills the order through an OrderItemBinder and,
 * on each bind, sets the header to the completed-order string.
 */
package selnotia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrotec.R;
import com.ralrotec.ui.base.recyclerview.BaseViewHolder;
import com.ralrotec.ui.history.orders.model.OperationOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import orderviews.OrderItemBinder;

public final class CompletedOrderViewHolder extends BaseViewHolder {
    public final OrderItemBinder orderBinder;
    /**
     * Kept for its context, which resolves the header string in bind.
     */
    public final ViewGroup parent;
    public final TextView headerText = ((TextView) this.itemView.findViewById(R.id.headerTextView));

    public CompletedOrderViewHolder(ViewGroup viewGroup, Function1<? super OperationOrder, Unit> listener) {
        super(viewGroup, R.layout.item_order, listener);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.parent = viewGroup;
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // The binder is built once from itemView and reused for every order bound to this holder.
        this.orderBinder = new OrderItemBinder(view);
    }

    @Override
    public void bind(Object obj) {
        OperationOrder operationOrder = (OperationOrder) obj;
        Intrinsics.checkNotNullParameter(operationOrder, "item");
        super.bind(operationOrder);
        this.orderBinder.bind(operationOrder);
        // The string is read from the parent's context at bind time, so it follows that context's
        // locale.
        this.headerText.setText(this.parent.getContext().getString(R.string.history_order_completed));
    }
}
