package app.adapter;

import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.data.network.data.MarketPair;
import com.ralrotec.data.network.data.Price;

import currency.trading.CurrencyData;
import currency.trading.PriceData;

import io.reactivex.functions.Function4;

import java.math.BigDecimal;
import java.util.Map;

import kotlin.Pair;

/**
 * Zip functions of the trade screen's sources.
 */
public final class ZipFunctions {
    private ZipFunctions() {
    }

    /**
     * The trade screen's data (currency.trading.CurrencyTradeRepository.getCurrencyData): the pair's
     * scales and switches, the user's tradable amounts of both assets, the pair's price, and the scale for
     * prices: the quote asset's (the pair's quote trading scale when the asset is not listed), or the digits
     * that the price comes with where it has more (a price under a dollar, 0.090225).
     */
    public static final Function4<Object, Object, Object, Object, CurrencyData> COMBINER = (ticker, holdings, price, assets) -> {
        MarketPair pair = (MarketPair) ticker;
        Pair<?, ?> available = (Pair<?, ?>) holdings;
        String pairSymbol = pair.getPairSymbol();
        MarketAsset quoteAsset = (MarketAsset) ((Map<?, ?>) assets).get(pairSymbol.substring(pairSymbol.indexOf('/') + 1));
        int quotePricingScale = Math.max(quoteAsset != null ? quoteAsset.getTradingScale() : pair.getQuoteAssetTradingScale(),
                ((Price) price).getPrice().scale());
        return new CurrencyData((BigDecimal) available.getFirst(), (BigDecimal) available.getSecond(),
                pair.getBaseAssetTradingScale(), pair.getQuoteAssetTradingScale(), quotePricingScale,
                pair.getTradingEnabled(), pair.getTradingEnabled(), pair.getZenriRexEnabled(), pair.getMarketVisible(),
                new PriceData((Price) price));
    };
}
