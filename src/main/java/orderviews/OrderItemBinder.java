package orderviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrotec.R;
import com.ralrotec.ui.history.orders.model.OperationOrder;

import order.status.OrderStatusKt;

/**
 * Fills the shared order row (layout item_order) of the order history lists: side and type ("Buy Limit"), the
 * order's quantity of the asset, the total, the status in its colour and the creation date.
 */
public final class OrderItemBinder {

    public final View itemView;

    public OrderItemBinder(View itemView) {
        this.itemView = itemView;
    }

    public final void bind(OperationOrder order) {
        Context context = itemView.getContext();
        setText(R.id.orderSideType, context.getString(OrderStatusKt.getSideLabel(order.getSide())) + " "
                + context.getString(OrderStatusKt.getTypeLabel(order.getType())));
        setText(R.id.orderQuantity, order.getQuantity());
        setText(R.id.orderTotal, order.getTotalValue());
        TextView status = setText(R.id.orderStatus, context.getString(OrderStatusKt.getStatusLabel(order.getStatus())));
        if (status != null) {
            status.setTextColor(ContextCompat.getColor(context, OrderStatusKt.getStatusColor(order.getStatus())));
        }
        setText(R.id.orderDate, order.getCreatedAt());
    }

    private TextView setText(int id, CharSequence text) {
        TextView view = itemView.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
        return view;
    }
}
