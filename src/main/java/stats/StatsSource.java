/*
 * Source of the sort selection that decides header arrow states.
 */
package stats;

import app.asset.SortOption;

public interface StatsSource {
  SortOption getSelection();
}
