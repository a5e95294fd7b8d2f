/*
 * Contract for a market table screen: observable streams for rows, the summary header, filter tabs
 * paired with an integer, the dashboard state and refresh signals, plus setters that change
 * category, filter, search, sort and stats type.
 */
package app.market.dashboard;

import com.ralrotec.ui.dashboard.model.StatsType;

import app.asset.DashboardState;
import app.asset.SortOption;
import dashboard2.DashboardHeaderViewModel;
import dashboard2.MarketTableRowModel;
import dashboard2.TabViewModel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Pair;

import java.util.List;

public interface MarketTableController {
  /**
   * This is a plain Flow rather than a StateFlow, so it holds no current value for new collectors.
   */
  Flow<Boolean> getRefreshSignal();
  
  StateFlow<List<MarketTableRowModel>> getRows();
  
  StateFlow<DashboardHeaderViewModel> getSummary();
  
  StateFlow<Pair<List<TabViewModel>, Integer>> getFilterScrollState();
  
  String getSearchQuery();
  
  StateFlow<DashboardState> getState();
  
  void refresh();
  
  void selectCategory(String assets);
  
  void setFilter(String assets, String dashboardState);
  
  void setSearchQuery(String query);
  
  void setSortColumn(int readStates);
  
  void setSortOrder(String merchandise, String sort);
  
  void setStatsType(StatsType statsType);
  
  /**
   * DashboardSingleEmitter calls this to order rows before filtering them.
   */
  List<MarketTableRowModel> sortRows(SortOption sortColumn, List<MarketTableRowModel> metrics);
  }
