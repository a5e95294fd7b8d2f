/*
 * Records each call on the currency details screen as a Moxy ViewCommand, so that a view which
 * attaches later can be brought up to date from viewCommands. Each command carries a tag and a
 * strategy. Every command but two uses AddToEndSingleStrategy, under which the queue keeps only
 * the newest command per tag; showCurrencyInfo and showError use OneExecutionStateStrategy. The
 * tags are fixed strings that often differ from the method a command replays, and no two command
 * classes share a tag.
 */
package com.ralrotec.ui.details.presentation;

import app.asset.AssetDetails;

import app.chart.CurrencyDetailsView;

import com.ralrotec.ui.error.UserError;

import dashboard.DetailsTableModel;
import dashboard2.Cell;
import dashboard2.TabViewModel;

import app.dashboard.bar.HistoryModel;

import app.news2.TopNewsItem;

import lorlatia.ZenriRexWithAssets;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Wraps every CurrencyDetailsView call in a command object and forwards the call to each view in
 * views. A method added to the interface must be implemented here. To follow the same path as the
 * others, it also needs its own command class.
 */
public class CurrencyDetailsViewState extends MvpViewState<CurrencyDetailsView> implements CurrencyDetailsView {

    /**
     * Queued under the tag showContent, so only the latest enabled value stays in the queue, and a
     * view attaching later receives just that one.
     */
    @Override
    public void setAlertsEnabled(boolean enabled) {

        // The first viewCommands call comes before the hasNotView() check, so it runs even when no view is
        // reached. The second runs only after every view in views has been called, and it is skipped
        // whenever hasNotView() returns true. Every method below keeps this order.
        ShowContentCommand command = new ShowContentCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.setAlertsEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tag showHistory; each call replaces the earlier command in the queue, so only the last chart
     * flag is replayed.
     */
    @Override
    public void setChartEnabled(boolean enabled) {

        ShowHistoryCommand command = new ShowHistoryCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.setChartEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both flags travel in one command under tag showTradeButtons, so a new call replaces the
     * previous pair as a whole, never one flag alone.
     */
    @Override
    public void setButtonsState(boolean needBuyButton, boolean needSellButton) {

        ShowTradeButtonsCommand command = new ShowTradeButtonsCommand(needBuyButton, needSellButton);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.setButtonsState(needBuyButton, needSellButton);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tag onCurrencyFavoriteStateChanged; only the most recent favorite flag is kept for replay.
     */
    @Override
    public void setFavoriteEnabled(boolean favorite) {

        OnCurrencyFavoriteStateChangedCommand command = new OnCurrencyFavoriteStateChangedCommand(favorite);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.setFavoriteEnabled(favorite);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tag showTotalFields, apart from showLoading's tag, so the refreshing flag and the loading
     * flag each keep their own last value, although both parameters are named isLoading.
     */
    @Override
    public void setRefreshing(boolean isLoading) {

        ShowTotalFieldsCommand command = new ShowTotalFieldsCommand(isLoading);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.setRefreshing(isLoading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The model goes into the command under tag showCurrency without a copy, so a replay hands the
     * view that same object.
     */
    @Override
    public void showAlert(DetailsTableModel currency) {

        ShowCurrencyCommand command = new ShowCurrencyCommand(currency);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showAlert(currency);
        }

        viewCommands.afterApply(command);
    }

    /**
     * selected is stored as given next to the options list under tag updateFilters, and the next
     * call replaces both at once.
     */
    @Override
    public void showChartData(List<TabViewModel> options, int selected) {

        UpdateFiltersCommand command = new UpdateFiltersCommand(options, selected);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showChartData(options, selected);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Title and cell form one command under tag showPercentChange, so a new call replaces both
     * together.
     */
    @Override
    public void showMetric(String title, Cell item) {

        ShowPercentChangeCommand command = new ShowPercentChangeCommand(title, item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showMetric(title, item);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tag updateHistory is distinct from showCompareHistories, so a single history and a
     * comparison pair can both sit in the queue at the same time.
     */
    @Override
    public void showMarket(HistoryModel history) {

        UpdateHistoryCommand command = new UpdateHistoryCommand(history);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showMarket(history);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This call and showError are the only ones whose commands are built with OneExecutionStateStrategy instead of
     * AddToEndSingleStrategy.
     */
    @Override
    public void showCurrencyInfo(String from, String to) {

        AskTransferDirectionCommand command = new AskTransferDirectionCommand(from, to);
        viewCommands.beforeApply(command);

        // With no view attached the method returns before afterApply. Under
        // OneExecutionStateStrategy the command therefore stays queued, is applied once to the
        // next view that attaches, and is then removed.
        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showCurrencyInfo(from, to);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Like askTransferDirection, this call builds its command with OneExecutionStateStrategy rather than AddToEndSingleStrategy.
     */
    @Override
    public void showError(UserError error) {

        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        // An error reported while no view is attached is therefore shown once on the next attach,
        // not replayed on later ones.
        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showItem, showPrice, showSummary, showVolume and showChange each take one Cell, but each has
     * its own command class and tag, so each keeps its own latest cell.
     */
    @Override
    public void showItem(Cell item) {

        UpdatePriceCommand command = new UpdatePriceCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showItem(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPrice(Cell item) {

        UpdateComparePriceCommand command = new UpdateComparePriceCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showPrice(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSummary(Cell item) {

        UpdateCompareAssetPricePercentCommand command = new UpdateCompareAssetPricePercentCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showSummary(item);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both histories go into one command under tag showCompareHistories, so a new call replaces
     * the pair, not one side of it.
     */
    @Override
    public void showComparison(HistoryModel history, HistoryModel history2) {

        ShowCompareHistoriesCommand command = new ShowCompareHistoriesCommand(history, history2);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showComparison(history, history2);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int is stored exactly as passed, under tag updateHighlightsScale; no range is checked
     * here, and only the last value is replayed.
     */
    @Override
    public void showDecimals(int decimals) {

        UpdateHighlightsScaleCommand command = new UpdateHighlightsScaleCommand(decimals);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showDecimals(decimals);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tag updateTransferButtonState; replay passes the view the same availability object that was
     * given here.
     */
    @Override
    public void showChartPeriod(CurrencyDetailsPresenter.TransferAvailability depositAvailability) {

        UpdateTransferButtonStateCommand command = new UpdateTransferButtonStateCommand(depositAvailability);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showChartPeriod(depositAvailability);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The list goes into the command as is. Changes the caller makes to it afterwards are what apply()
     * later passes on.
     */
    @Override
    public void showTransactions(List<ZenriRexWithAssets> transactions) {

        ShowLorlaTiaCommand command = new ShowLorlaTiaCommand(transactions);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showTransactions(transactions);
        }

        viewCommands.afterApply(command);
    }

    /**
     * As with showLorlaTia, the list is stored uncopied.
     */
    @Override
    public void showHoldings(List<TopNewsItem> list) {

        ShowNewsCommand command = new ShowNewsCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showHoldings(list);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showNews queues a ShowAssetsToCompareCommand tagged showAssetsToCompare, while the tag
     * showNews belongs to the command that showHoldings builds, so a search by tag lands on the
     * other method.
     */
    @Override
    public void showNews(List<AssetDetails> list) {

        ShowAssetsToCompareCommand command = new ShowAssetsToCompareCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showNews(list);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tag showLoading, kept apart from the refreshing flag that setRefreshing queues, so replay
     * restores both flags.
     */
    @Override
    public void showLoading(boolean isLoading) {

        ShowLoadingCommand command = new ShowLoadingCommand(isLoading);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showLoading(isLoading);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tag updateAsk; the cell given here is what apply later passes back to showVolume.
     */
    @Override
    public void showVolume(Cell item) {

        UpdateAskCommand command = new UpdateAskCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showVolume(item);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showChange(Cell item) {

        UpdateBidCommand command = new UpdateBidCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CurrencyDetailsView view : views) {
            view.showChange(item);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the arguments of one showContent call so that apply() can repeat the call on a given view
     * later. The tag passed to super matches the interface method name. Every command class below
     * follows this shape.
     */
    public class ShowContentCommand extends ViewCommand<CurrencyDetailsView> {

        /**
         * Final, so a queued command replays the value it was built with, whatever calls come
         * later.
         */
        public final boolean enabled;

        public ShowContentCommand(boolean enabled) {
            super("showContent", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        /**
         * Any view passed in that is not a CurrencyDetailsView makes apply throw
         * ClassCastException. The same holds for every command here.
         */
        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.setAlertsEnabled(enabled);
        }
    }

    /**
     * The tag is showHistory while apply calls setChartEnabled; the queue compares tags, not
     * method names.
     */
    public class ShowHistoryCommand extends ViewCommand<CurrencyDetailsView> {

        public final boolean enabled;

        public ShowHistoryCommand(boolean enabled) {
            super("showHistory", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.setChartEnabled(enabled);
        }
    }

    /**
     * Holds both button flags so that one setButtonsState call replays them together, in the same
     * order.
     */
    public class ShowTradeButtonsCommand extends ViewCommand<CurrencyDetailsView> {

        public final boolean needBuyButton;
        public final boolean needSellButton;

        public ShowTradeButtonsCommand(boolean needBuyButton, boolean needSellButton) {
            super("showTradeButtons", AddToEndSingleStrategy.class);
            this.needBuyButton = needBuyButton;
            this.needSellButton = needSellButton;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.setButtonsState(needBuyButton, needSellButton);
        }
    }

    public class OnCurrencyFavoriteStateChangedCommand extends ViewCommand<CurrencyDetailsView> {

        public final boolean favorite;

        public OnCurrencyFavoriteStateChangedCommand(boolean favorite) {
            super("onCurrencyFavoriteStateChanged", AddToEndSingleStrategy.class);
            this.favorite = favorite;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.setFavoriteEnabled(favorite);
        }
    }

    public class ShowTotalFieldsCommand extends ViewCommand<CurrencyDetailsView> {

        public final boolean isLoading;

        public ShowTotalFieldsCommand(boolean isLoading) {
            super("showTotalFields", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.setRefreshing(isLoading);
        }
    }

    /**
     * Keeps the model by reference; apply passes that same object to showAlert.
     */
    public class ShowCurrencyCommand extends ViewCommand<CurrencyDetailsView> {

        public final DetailsTableModel currency;

        public ShowCurrencyCommand(DetailsTableModel currency) {
            super("showCurrency", AddToEndSingleStrategy.class);
            this.currency = currency;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showAlert(currency);
        }
    }

    public class UpdateFiltersCommand extends ViewCommand<CurrencyDetailsView> {

        /**
         * The list is kept by reference rather than copied, so apply() delivers whatever the list
         * holds at the time it runs.
         */
        public final List<TabViewModel> options;
        public final int selected;

        public UpdateFiltersCommand(List<TabViewModel> options, int selected) {
            super("updateFilters", AddToEndSingleStrategy.class);
            this.options = options;
            this.selected = selected;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showChartData(options, selected);
        }
    }

    /**
     * The title and cell are replayed together in one showMetric call, in the same order they
     * arrived.
     */
    public class ShowPercentChangeCommand extends ViewCommand<CurrencyDetailsView> {

        public final String title;
        public final Cell item;

        public ShowPercentChangeCommand(String title, Cell item) {
            super("showPercentChange", AddToEndSingleStrategy.class);
            this.title = title;
            this.item = item;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showMetric(title, item);
        }
    }

    public class UpdateHistoryCommand extends ViewCommand<CurrencyDetailsView> {

        public final HistoryModel history;

        public UpdateHistoryCommand(HistoryModel history) {
            super("updateHistory", AddToEndSingleStrategy.class);
            this.history = history;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showMarket(history);
        }
    }

    public class AskTransferDirectionCommand extends ViewCommand<CurrencyDetailsView> {

        /**
         * The fields keep the call's argument order, and apply passes them to showCurrencyInfo in
         * that same order.
         */
        public final String from;
        public final String to;

        public AskTransferDirectionCommand(String from, String to) {
            // Built with OneExecutionStateStrategy while most commands use AddToEndSingleStrategy. Moving a command from one class to
            // the other changes which group it belongs to.
            super("askTransferDirection", OneExecutionStateStrategy.class);
            this.from = from;
            this.to = to;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showCurrencyInfo(from, to);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CurrencyDetailsView> {

        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // Shares OneExecutionStateStrategy with AskTransferDirectionCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showError(error);
        }
    }

    /**
     * Tag updatePrice; apply replays the stored cell through showItem.
     */
    public class UpdatePriceCommand extends ViewCommand<CurrencyDetailsView> {

        public final Cell item;

        public UpdatePriceCommand(Cell item) {
            super("updatePrice", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showItem(item);
        }
    }

    /**
     * Tag updateComparePrice; apply replays the stored cell through showPrice.
     */
    public class UpdateComparePriceCommand extends ViewCommand<CurrencyDetailsView> {

        public final Cell item;

        public UpdateComparePriceCommand(Cell item) {
            super("updateComparePrice", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showPrice(item);
        }
    }

    /**
     * Tag updateCompareAssetPricePercent; apply replays the stored cell through showSummary.
     */
    public class UpdateCompareAssetPricePercentCommand extends ViewCommand<CurrencyDetailsView> {

        public final Cell item;

        public UpdateCompareAssetPricePercentCommand(Cell item) {
            super("updateCompareAssetPricePercent", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showSummary(item);
        }
    }

    public class ShowCompareHistoriesCommand extends ViewCommand<CurrencyDetailsView> {

        public final HistoryModel history;
        public final HistoryModel history2;

        public ShowCompareHistoriesCommand(HistoryModel history, HistoryModel history2) {
            super("showCompareHistories", AddToEndSingleStrategy.class);
            this.history = history;
            this.history2 = history2;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showComparison(history, history2);
        }
    }

    /**
     * decimals is replayed exactly as passed; no range is enforced when the command is built or
     * applied.
     */
    public class UpdateHighlightsScaleCommand extends ViewCommand<CurrencyDetailsView> {

        public final int decimals;

        public UpdateHighlightsScaleCommand(int decimals) {
            super("updateHighlightsScale", AddToEndSingleStrategy.class);
            this.decimals = decimals;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showDecimals(decimals);
        }
    }

    public class UpdateTransferButtonStateCommand extends ViewCommand<CurrencyDetailsView> {

        public final CurrencyDetailsPresenter.TransferAvailability depositAvailability;

        public UpdateTransferButtonStateCommand(CurrencyDetailsPresenter.TransferAvailability depositAvailability) {
            super("updateTransferButtonState", AddToEndSingleStrategy.class);
            this.depositAvailability = depositAvailability;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showChartPeriod(depositAvailability);
        }
    }

    /**
     * Tag showLorlaTia, built by showTransactions; apply calls showTransactions with the stored
     * list.
     */
    public class ShowLorlaTiaCommand extends ViewCommand<CurrencyDetailsView> {

        public final List<ZenriRexWithAssets> transactions;

        public ShowLorlaTiaCommand(List<ZenriRexWithAssets> transactions) {
            super("showLorlaTia", AddToEndSingleStrategy.class);
            this.transactions = transactions;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showTransactions(transactions);
        }
    }

    public class ShowNewsCommand extends ViewCommand<CurrencyDetailsView> {

        /**
         * Stored by reference, so a later change to the caller's list is visible when apply() runs.
         */
        public final List<TopNewsItem> list;

        public ShowNewsCommand(List<TopNewsItem> list) {
            super("showNews", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showHoldings(list);
        }
    }

    /**
     * Tagged showAssetsToCompare and built by showNews; apply calls showNews with the list it was
     * given.
     */
    public class ShowAssetsToCompareCommand extends ViewCommand<CurrencyDetailsView> {

        public final List<AssetDetails> list;

        public ShowAssetsToCompareCommand(List<AssetDetails> list) {
            super("showAssetsToCompare", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showNews(list);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CurrencyDetailsView> {

        public final boolean isLoading;

        public ShowLoadingCommand(boolean isLoading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showLoading(isLoading);
        }
    }

    /**
     * Tag updateAsk, although apply calls showVolume; renaming the tag would change which queued
     * command a new one replaces.
     */
    public class UpdateAskCommand extends ViewCommand<CurrencyDetailsView> {

        public final Cell item;

        public UpdateAskCommand(Cell item) {
            super("updateAsk", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showVolume(item);
        }
    }

    public class UpdateBidCommand extends ViewCommand<CurrencyDetailsView> {

        /**
         * The field is named bid while the view method's parameter is item. apply() forwards it to
         * updateBid unchanged.
         */
        public final Cell bid;

        public UpdateBidCommand(Cell bid) {
            super("updateBid", AddToEndSingleStrategy.class);
            this.bid = bid;
        }

        @Override
        public void apply(CurrencyDetailsView mvpView) {

            mvpView.showChange(bid);
        }
    }
}
