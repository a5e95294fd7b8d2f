/*
 * Contract for placing market and limit orders and for loading one market's CurrencyData; each
 * method returns a Single that yields one result or an error.
 */
package currency.trading;

import com.ralrotec.data.network.data.OrderInfo;
import com.ralrotec.ui.currency.main.model.OrderDirection;

import io.reactivex.Single;

import java.math.BigDecimal;

public interface TradeRepository {
    Single<OrderInfo> placeMarketOrder(String currency, BigDecimal amount, OrderDirection direction);

    Single<OrderInfo> placeLimitOrder(String currency, BigDecimal amount, BigDecimal limit, OrderDirection direction);

    Single<CurrencyData> getCurrencyData(String symbol, String quoteSymbol);
}
