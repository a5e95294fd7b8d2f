/*
 * Order row holder for the item_order layout that fills the order through an OrderItemBinder and
 * hides the header text and its divider on each bind.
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

public final class NoHeaderOrderViewHolder extends BaseViewHolder {
    public final OrderItemBinder orderBinder;
    public final ViewGroup parent;
    public final TextView headerText = ((TextView) this.itemView.findViewById(R.id.headerTextView));
    /**
     * Hidden together with the header text in bind.
     */
    public final View headerDivider = this.itemView.findViewById(R.id.headerDivider);

    public NoHeaderOrderViewHolder(ViewGroup viewGroup, Function1<? super OperationOrder, Unit> listener) {
        super(viewGroup, R.layout.item_order, listener);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.parent = viewGroup;
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // The binder is created once from itemView and reused on each bind.
        this.orderBinder = new OrderItemBinder(view);
    }

    @Override
    public void bind(Object obj) {
        OperationOrder operationOrder = (OperationOrder) obj;
        Intrinsics.checkNotNullParameter(operationOrder, "item");
        super.bind(operationOrder);
        this.orderBinder.bind(operationOrder);
        TextView textView = this.headerText;
        Intrinsics.checkNotNullExpressionValue(textView, "headerTextView");
        // GONE rather than INVISIBLE, so neither the header nor the divider takes up layout space;
        // both are hidden again on every bind.
        textView.setVisibility(View.GONE);
        View view = this.headerDivider;
        Intrinsics.checkNotNullExpressionValue(view, "headerDivider");
        view.setVisibility(View.GONE);
    }
}
