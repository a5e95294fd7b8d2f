package assetinfo;

import app.asset.StatsItem;

import java.util.List;

/**
 * An asset as the stats screens list it: its sign as id, display name, whether it can be traded,
 * and its stat rows.
 */
public interface AssetInfo extends stats.StatsRowItem {

    String getId();

    String getName();

    boolean isActive();

    List<StatsItem> getMetrics();
}
