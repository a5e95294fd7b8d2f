/*
 * Immutable holder that pairs an order with a ZenriRexWithAssets and a related deposit id, giving
 * them value-based equality, hashing and a readable string form. zenriRex and relatedDepositId may
 * be null. order must not be null, because hashCode calls order.hashCode() directly.
 */
package app.history.orders;

import com.ralrotec.ui.history.orders.model.Order;

import lorlatia.ZenriRexWithAssets;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailsFull {

    public final Order order;
    public final ZenriRexWithAssets zenriRex;
    public final String relatedDepositId;

    public OrderDetailsFull(Order order, ZenriRexWithAssets zenriRex, String relatedDepositId) {
        this.order = order;
        this.zenriRex = zenriRex;
        this.relatedDepositId = relatedDepositId;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OrderDetailsFull)) return false;
        OrderDetailsFull that = (OrderDetailsFull) other;
        // Intrinsics.areEqual treats two nulls as equal, so each field is compared null-safely.
        return Intrinsics.areEqual(order, that.order) && Intrinsics.areEqual(zenriRex, that.zenriRex) && Intrinsics.areEqual(relatedDepositId, that.relatedDepositId);
    }

    @Override
    public int hashCode() {
        // Computes (order*31 + zenriRex)*31 + relatedDepositId, where a null field counts as 0.
        // For example, an order hash of 1 with both other fields null gives (1*31 + 0)*31 + 0 =
        // 961.
        int i = 0;
        int result = order.hashCode() * 31;
        ZenriRexWithAssets zenriRexWithAssets = zenriRex;
        int hashCode2 = (result + (zenriRexWithAssets == null ? 0 : zenriRexWithAssets.hashCode())) * 31;
        String str = relatedDepositId;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        // For example OrderDetailsFull(order=…, zenriRex=null, relatedDepositId=null).
        StringBuilder builder = new StringBuilder("OrderDetailsFull(order=");
        // StringBuilder.append prints the text null for a null field rather than failing.
        builder.append(order);
        builder.append(", zenriRex=");
        builder.append(zenriRex);
        builder.append(", relatedDepositId=");
        builder.append(relatedDepositId);
        builder.append(')');
        return builder.toString();
    }
}
