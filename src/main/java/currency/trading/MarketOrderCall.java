/*
 * Callable that builds a market-order PlaceOrder when a subscriber runs it, putting the amount in
 * a different argument slot for a buy than for a sell. It takes the branch numbers from
 * CurrencyTradeRepository.WhenMappings and quotes the currency against USD.
 */
package currency.trading;

import com.ralrotec.data.network.data.OrderInfo;
import com.ralrotec.data.network.data.PlaceOrder;
import com.ralrotec.ui.currency.main.model.OrderDirection;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarketOrderCall implements Callable {
    public final BigDecimal amount;
    public final String currency;
    public final OrderDirection direction;

   public final Object call() {
        BigDecimal amount = this.amount;
        String currency = this.currency;
        OrderDirection direction = this.direction;
        Intrinsics.checkNotNullParameter(amount, "$amount");
        Intrinsics.checkNotNullParameter(currency, "$currency");
        Intrinsics.checkNotNullParameter(direction, "$direction");
        // BigDecimal.toString can use scientific notation, so an amount created from 1E+3 is sent
        // as the text 1E+3.
        String amountText = amount.toString();
        Intrinsics.checkNotNullExpressionValue(amountText, "amount.toString()");
        // Mask 1 ignores the null quote currency and uses USD, so currency BTC becomes BTC/USD.
        String pairSymbol = OrderUtilsKt.toPairSymbol$default(currency, (String) null, 1);
        OrderInfo.Side orderSide = OrderUtilsKt.toOrderSide(direction);
        OrderInfo.Type type = OrderInfo.Type.MARKET;
        // A buy passes the amount in the fourth argument, a sell in the fifth.
        int branch = CurrencyTradeRepository.WhenMappings.$SwitchMap$com$ralrotec$ui$currency$main$model$OrderDirection[direction.ordinal()];
        // Stays null for a sell. Example: BUY 0.5 gives fourth argument 0.5 and fifth null; SELL
        // 0.5 gives fourth null and fifth 0.5.
        String buyAmount = null;
        if (branch == 1) {
            buyAmount = amountText;
        } else if (branch != 2) {
            // Reached only when the mapping entry is 0, which means the direction is neither BUY
            // nor SELL.
            throw new NoWhenBranchMatchedException();
        }
        // Repeats the first lookup; for a buy, buyAmount already holds the text and the fifth
        // argument stays null.
        int sideBranch = CurrencyTradeRepository.WhenMappings.$SwitchMap$com$ralrotec$ui$currency$main$model$OrderDirection[direction.ordinal()];
        if (sideBranch == 1) {
            return new PlaceOrder(pairSymbol, orderSide, type, buyAmount, (String) null, (String) null, (String) null, (OrderInfo.TimeInForce) null);
        } else if (sideBranch == 2) {
            return new PlaceOrder(pairSymbol, orderSide, type, buyAmount, amountText, (String) null, (String) null, (OrderInfo.TimeInForce) null);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public MarketOrderCall(BigDecimal amount, String currency, OrderDirection direction) {
        this.amount = amount;
        this.currency = currency;
        this.direction = direction;
    }

}
