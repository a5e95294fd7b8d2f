package util;

import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.data.network.data.MarketPair;
import com.ralrotec.data.network.data.ZenriRex;

import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.exceptions.Exceptions;
import lorlatia.ZenriRexWithAssets;

/**
 * Joins a recurring buy with the market data it names.
 */
public final class Helpers {
    private Helpers() {
    }

    /**
     * The buy with its market pair (the pair of the same symbol) and the pair's two assets: "BTC/USD" buys
     * BTC (assetTo) with USD (assetFrom). A pair or asset the market doesn't list fails the load.
     */
    public static ZenriRexWithAssets toZenriRexWithAssets(ZenriRex zenriRex, List<MarketAsset> assets, List<MarketPair> pairs) {
        String pairSymbol = zenriRex.getPairSymbol();
        MarketPair pair = null;
        for (MarketPair candidate : pairs) {
            if (candidate.getPairSymbol().equals(pairSymbol)) {
                pair = candidate;
                break;
            }
        }
        if (pair == null) {
            throw new NoSuchElementException("No market pair " + pairSymbol);
        }
        String[] symbols = pairSymbol.split("/");
        MarketAsset assetTo = asset(assets, symbols[0]);
        MarketAsset assetFrom = asset(assets, symbols.length > 1 ? symbols[1] : "");
        return new ZenriRexWithAssets(zenriRex, assetFrom, assetTo, pair);
    }

    /** RxJava's check that rethrows the errors no stream may swallow. */
    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }

    private static MarketAsset asset(List<MarketAsset> assets, String symbol) {
        for (MarketAsset asset : assets) {
            if (asset.getSymbol().equals(symbol)) {
                return asset;
            }
        }
        throw new NoSuchElementException("No market asset " + symbol);
    }
}
