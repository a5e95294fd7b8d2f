package orders;

import com.ralrotec.data.network.data.OrderInfo;
import com.ralrotec.data.network.data.OrderInfoDetails;
import com.ralrotec.ui.history.orders.model.Order;

import java.math.BigDecimal;

import app.history.orders.OrderDetailsFull;
import io.reactivex.functions.Function;
import kotlin.Pair;
import lorlatia.ZenriRexWithAssets;

/**
 * Turns the server's orders into the order the history and its details page show. Amounts not filled
 * yet count as zero, and the average price of an order with no fill is its limit price (zero without one); the
 * order's label is its pair.
 */
public final class OrderInfoMapper {
    private OrderInfoMapper() {
    }

    /** An order of the server's order list. */
    public static Order toProjectedOrder(OrderInfo info) {
        return new Order(info.getId(), info.getIdShort(), info.getPairSymbol(), info.getStatus(), info.getPairSymbol(),
                info.getCreatedAt(), info.getClearedAt(), info.getUpdatedAt(), info.getQuantity(), info.getTotalValue(),
                info.getEstimatedQuantity(), info.getEstimatedTotalValue(), orZero(info.getFilledTotalValue()),
                orZero(info.getFilledQuantity()), info.getMarketPrice(), info.getLimitPrice(),
                orZero(info.getAveragePrice() != null ? info.getAveragePrice() : info.getLimitPrice()), info.getType(), info.getSide());
    }

    /** The order of the server's order details. */
    public static Order toOrder(OrderInfoDetails info) {
        return new Order(info.getId(), info.getIdShort(), info.getPairSymbol(), info.getStatus(), info.getPairSymbol(),
                info.getCreatedAt(), info.getClearedAt(), info.getUpdatedAt(), info.getQuantity(), info.getTotalValue(),
                info.getEstimatedQuantity(), info.getEstimatedTotalValue(), orZero(info.getFilledTotalValue()),
                orZero(info.getFilledQuantity()), info.getMarketPrice(), info.getLimitPrice(),
                orZero(info.getAveragePrice() != null ? info.getAveragePrice() : info.getLimitPrice()), info.getType(), info.getSide());
    }

    /** An order's details with the recurring buy that placed it (null for a one-off order). */
    public static final Function<Pair<OrderInfoDetails, ZenriRexWithAssets>, OrderDetailsFull> DETAILS =
            pair -> new OrderDetailsFull(toOrder(pair.getFirst()), pair.getSecond(), pair.getFirst().getRelatedDepositId());

    private static BigDecimal orZero(BigDecimal value) {
        return value != null ? value : BigDecimal.ZERO;
    }
}
