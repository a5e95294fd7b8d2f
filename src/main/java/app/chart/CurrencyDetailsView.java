/*
 * Moxy view contract for the currency details screen: the presenter pushes price, chart, news,
 * holdings, transactions, loading, error and button state through these calls, and the
 * implementing screen renders them. PresenterConsumer shows the pattern, turning a quote into a
 * Cell for showPrice and handing a list to showHoldings. PresenterFactory with kind 0 supplies the
 * CurrencyDetailsViewState that Moxy places between presenter and view.
 */
package app.chart;

import app.dashboard.bar.HistoryModel;

import app.asset.AssetDetails;

import app.news2.TopNewsItem;

import dashboard2.Cell;

import dashboard2.TabViewModel;

import lorlatia.ZenriRexWithAssets;

import dashboard.DetailsTableModel;

import com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter;

import com.ralrotec.ui.error.UserError;

import java.util.List;
import moxy.MvpView;

public interface CurrencyDetailsView extends MvpView {
    void showAlert(DetailsTableModel detailsTableModel);

    void showChartData(List<TabViewModel> list, int selected);

    void showItem(Cell cell);

    void showTransactions(List<ZenriRexWithAssets> list);

    void setRefreshing(boolean refreshing);

    void showPrice(Cell cell);

    void showSummary(Cell cell);

    void showComparison(HistoryModel first, HistoryModel second);

    void showChartPeriod(CurrencyDetailsPresenter.TransferAvailability periodFilter);

    void showError(UserError userError);

    void showCurrencyInfo(String label, String value);

    void showNews(List<AssetDetails> list);

    void showLoading(boolean loading);

    void setFavoriteEnabled(boolean enabled);

    void setAlertsEnabled(boolean enabled);

    void setButtonsState(boolean primaryEnabled, boolean secondaryEnabled);

    void setChartEnabled(boolean enabled);

    void showMarket(HistoryModel historyModel);

    void showMetric(String label, Cell cell);

    void showDecimals(int decimals);

    /**
     * PresenterConsumer passes its incoming list here as is, after a null check.
     */
    void showHoldings(List<TopNewsItem> list);

    void showVolume(Cell cell);

    void showChange(Cell cell);
}
