/*
 * Builds the market table rows for one dashboard state inside a Single. Rows are built from the
 * search query, the dashboard's assets, the optional comparison's assets and the favorites, then
 * sorted by the dashboard's selected sort, then filtered by the search controller's current query.
 */
package app.market.dashboard;

import com.ralrotec.ui.table.MarketTableControllerImpl;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.asset.DashboardState;
import dashboard2.MarketTableRowModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardSingleEmitter implements SingleOnSubscribe {
  public final MarketTableControllerImpl controller;
  public final DashboardState comparison;
  public final DashboardState dashboard;
  
  public DashboardSingleEmitter(MarketTableControllerImpl controller, DashboardState dashboard, DashboardState comparison) {
    this.controller = controller;
    this.dashboard = dashboard;
    this.comparison = comparison;
  }
  
  @Override
  public final void subscribe(SingleEmitter it) {
    MarketTableControllerImpl controller = this.controller;
    DashboardState dashboard = this.dashboard;
    DashboardState comparison = this.comparison;
    Intrinsics.checkNotNullParameter(controller, "this$0");
    Intrinsics.checkNotNullParameter(dashboard, "$dashboard");
    // A null comparison passes null assets to the builder; unlike controller and dashboard, the
    // comparison is not null-checked.
    List<MarketTableRowModel> sorted = controller.sortRows(dashboard.selectedSort, controller.tableFilter.buildRows(controller.searchQuery, dashboard.assets, comparison == null ? null : comparison.assets, controller.favoriteCoordinator.favorites));
    // Filtering reads the query from the search controller's state at subscribe time, separately
    // from the searchQuery field given to the builder.
    it.onSuccess(controller.filterRows((String) controller.searchController.queryState().getValue(), sorted));
  }
}
