package app.inappmessaging;

import com.ralrotec.data.network.data.MarketPair;
import com.ralrotec.ui.currency.main.domain.CurrencyNotFoundException;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Picks the market pair of a symbol and quote symbol (e.g. "BTC/USD") from the market's pairs
 * (currency.trading.CurrencyTradeRepository's ticker); no such pair fails with
 * CurrencyNotFoundException.
 */
public final class ApiResponseMapper implements Function<Object, Object> {
    public final String symbol;
    public final String quoteSymbol;
    public final int kind;

    public ApiResponseMapper(String symbol, String quoteSymbol, int kind) {
        this.symbol = symbol;
        this.quoteSymbol = quoteSymbol;
        this.kind = kind;
    }

    @Override
    public Object apply(Object pairs) {
        String pairSymbol = symbol + "/" + quoteSymbol;
        for (Object item : (List<?>) pairs) {
            if (pairSymbol.equals(((MarketPair) item).getPairSymbol())) {
                return item;
            }
        }
        throw new CurrencyNotFoundException();
    }
}
