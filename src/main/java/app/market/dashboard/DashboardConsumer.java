/*
 * Receives a freshly built list of table rows and pushes it into the market table controller's row
 * state, optionally rebuilding the summary header and signalling a refresh first.
 */
package app.market.dashboard;

import com.ralrotec.ui.table.MarketTableControllerImpl;

import app.asset.DashboardState;
import app.settings.FavoritesState;
import dashboard2.DashboardHeaderViewModel;

import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardConsumer implements Consumer {
  public final boolean showLoading;
  public final MarketTableControllerImpl controller;
  public final DashboardState dashboard;
  
  public DashboardConsumer(boolean buffered, MarketTableControllerImpl controller, DashboardState dashboard) {
    this.showLoading = buffered;
    this.controller = controller;
    this.dashboard = dashboard;
  }
  
  @Override
  public final void accept(Object it) {
    boolean showLoading = this.showLoading;
    MarketTableControllerImpl controller = this.controller;
    DashboardState dashboard = this.dashboard;
    // Casts the value to a raw List, so a value of any other type throws ClassCastException.
    List dashboardItems = (List)it;
    Intrinsics.checkNotNullParameter(controller, "this$0");
    Intrinsics.checkNotNullParameter(dashboard, "$dashboard");
    // When the flag is set, the header is rebuilt from the captured dashboard and a refresh is
    // signalled before the rows change.
    if (showLoading) {
      DashboardHeaderViewModel header = controller.tableFilter.buildHeader(dashboard);
      controller.summaryState.setValue(header);
      controller.refreshSignal.a(Boolean.TRUE);
    }
    Intrinsics.checkNotNullExpressionValue(dashboardItems, "dashboardItems");
    FavoritesState favorites = controller.favoriteCoordinator;
    // The favorites loaded flag is read and then cleared, so this second refresh fires once per
    // favorites load, after the new rows are set.
    boolean clearVisibilityCache = favorites.loaded;
    favorites.loaded = false;
    controller.rowsState.setValue(dashboardItems);
    if (clearVisibilityCache)
      controller.refreshSignal.a(Boolean.TRUE); 
  }
}
