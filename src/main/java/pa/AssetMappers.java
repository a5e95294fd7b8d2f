package pa;

import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.data.network.data.MarketPair;
import com.ralrotec.data.network.data.ZenriRex;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import lorlatia.ZenriRexWithAssets;

/**
 * Mappings of the market's asset list (app.inappmessaging.ResultMapper2's asset kinds).
 */
public final class AssetMappers {
    private AssetMappers() {
    }

    /** The assets by symbol, in the list's order (the trade screen looks the quote asset up in it). */
    public static Map<String, MarketAsset> mapAllAssets(List<?> assets) {
        Map<String, MarketAsset> bySymbol = new LinkedHashMap<>();
        for (Object item : assets) {
            MarketAsset asset = (MarketAsset) item;
            bySymbol.put(asset.getSymbol(), asset);
        }
        return bySymbol;
    }

    /**
     * A recurring buy joined with its pair and the pair's assets (util.Helpers), or null when the market lists no
     * such pair or asset (the buys list skips it).
     */
    public static ZenriRexWithAssets toZenriRexWithAssets(ZenriRex zenriRex, List<MarketAsset> assets, List<MarketPair> pairs) {
        try {
            return util.Helpers.toZenriRexWithAssets(zenriRex, assets, pairs);
        } catch (NoSuchElementException e) {
            return null;
        }
    }
}
