package app.inappmessaging;

import com.ralrotec.data.network.data.PortfolioPosition;

import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Pair;

/**
 * The amounts of a pair's two assets the user can trade, from the positions
 * (currency.trading.CurrencyTradeRepository's holdings): first the base asset's, then the quote
 * asset's; an asset the user does not hold counts as zero.
 */
public final class LogActionMapper implements Function<Object, Object> {
    public final String quoteSymbol;
    public final String symbol;

    public LogActionMapper(String quoteSymbol, String symbol) {
        this.quoteSymbol = quoteSymbol;
        this.symbol = symbol;
    }

    @Override
    public Object apply(Object positions) {
        BigDecimal base = BigDecimal.ZERO;
        BigDecimal quote = BigDecimal.ZERO;
        for (Object item : (List<?>) positions) {
            PortfolioPosition position = (PortfolioPosition) item;
            BigDecimal available = position.getAvailableToTrade() != null ? position.getAvailableToTrade() : BigDecimal.ZERO;
            if (symbol.equals(position.getSymbol())) {
                base = available;
            } else if (quoteSymbol.equals(position.getSymbol())) {
                quote = available;
            }
        }
        return new Pair<>(base, quote);
    }
}
