package currency.trading;



import com.ralrotec.data.network.data.OrderInfo;
import com.ralrotec.ui.currency.main.model.OrderDirection;

import kotlin.NoWhenBranchMatchedException;

public final class OrderUtilsKt {

  /**
   * Maps one-to-one; any other direction throws NoWhenBranchMatchedException.
   */
  public static final OrderInfo.Side toOrderSide(OrderDirection direction) {
        switch (direction) {
            case BUY:
                return OrderInfo.Side.BUY;
            case SELL:
                return OrderInfo.Side.SELL;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Bit 0 of the mask selects "USD" as quote currency; without it the given quote currency is used.
    public static String toPairSymbol$default(String currency, String quoteCurrency, int mask) {
        // The mask decides whether the default or the given quote currency forms the quote part.
        return currency + '/' + ((mask & 1) != 0 ? "USD" : quoteCurrency);
    }
}
