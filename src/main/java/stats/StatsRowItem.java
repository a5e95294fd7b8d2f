/*
 * Row data for stats tables: id, display name, active flag, metrics.
 */
package stats;

import app.asset.StatsItem;

import java.util.List;

public interface StatsRowItem {
  String getId();
  List<StatsItem> getMetrics();
  boolean isActive();
  String getName();
}
