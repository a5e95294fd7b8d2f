/*
 * Callable that turns a limit order request into a PlaceOrder only when a subscriber runs it,
 * quoting the currency against USD through toPairSymbol$default.
 */
package currency.trading;

import com.ralrotec.data.network.data.OrderInfo;
import com.ralrotec.data.network.data.PlaceOrder;
import com.ralrotec.ui.currency.main.model.OrderDirection;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LimitOrderCall implements Callable {
    public final BigDecimal amount;
    public final String currency;
    public final OrderDirection direction;
    public final BigDecimal limit;

   /**
    * Each field must be non-null or its check throws. Unlike a market order, the amount always
    * goes in the fifth argument whatever the side, the limit in the sixth, and the time-in-force
    * is GTC; e.g. BTC, SELL, amount 0.5, limit 30000 gives pair BTC/USD, side SELL, fifth 0.5,
    * sixth 30000.
    */
   public final Object call() {
        String currency = this.currency;
        OrderDirection direction = this.direction;
        BigDecimal amount = this.amount;
        BigDecimal limit = this.limit;
        Intrinsics.checkNotNullParameter(currency, "$currency");
        Intrinsics.checkNotNullParameter(direction, "$direction");
        Intrinsics.checkNotNullParameter(amount, "$amount");
        Intrinsics.checkNotNullParameter(limit, "$limit");
        return new PlaceOrder(OrderUtilsKt.toPairSymbol$default(currency, (String) null, 1), OrderUtilsKt.toOrderSide(direction), OrderInfo.Type.LIMIT, (String) null, amount.toString(), limit.toString(), (String) null, OrderInfo.TimeInForce.GTC);
    }

    public LimitOrderCall(String currency, OrderDirection direction, BigDecimal amount, BigDecimal limit) {
        this.currency = currency;
        this.direction = direction;
        this.amount = amount;
        this.limit = limit;
    }
}
