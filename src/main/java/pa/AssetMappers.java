package pa;

import com.ralrotec.data.network.data.MarketAsset;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
}
