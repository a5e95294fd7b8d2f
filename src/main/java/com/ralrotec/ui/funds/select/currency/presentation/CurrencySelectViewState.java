package com.ralrotec.ui.funds.select.currency.presentation;

import com.ralrotec.ui.error.UserError;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import funds.transfer.SelectTransferCurrencyView;

/**
 * Stands in for SelectTransferCurrencyView. Each view call is wrapped in a command object and
 * passed to viewCommands before and after it is forwarded to every view in views.
 */
public class CurrencySelectViewState extends MvpViewState<SelectTransferCurrencyView> implements SelectTransferCurrencyView {

    /**
     * Replays showError on a given view. Unlike the other three commands, it is built with OneExecutionStateStrategy
     * rather than AddToEndSingleStrategy.
     */
    public class ShowErrorCommand extends ViewCommand<SelectTransferCurrencyView> {
        public final UserError error;

        public ShowErrorCommand(UserError userError) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = userError;
        }

        @Override
        public void apply(SelectTransferCurrencyView view) {
            view.showError(this.error);
        }
    }

    public class SetItemsCommand extends ViewCommand<SelectTransferCurrencyView> {
        /**
         * Holds the same list reference that setItems received, so a later replay hands over that
         * same list object.
         */
        public final List<FundAvailableAssetAdapter.Item> items;

        public SetItemsCommand(List<FundAvailableAssetAdapter.Item> list) {
            super("showAssets", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(SelectTransferCurrencyView view) {
            view.showAssets(this.items);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SelectTransferCurrencyView> {
        public final boolean loading;

        public ShowLoadingCommand(boolean loading) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(SelectTransferCurrencyView view) {
            view.setProgressVisible(this.loading);
        }
    }

    public class SetTitleResIdCommand extends ViewCommand<SelectTransferCurrencyView> {
        public final int titleResId;

        public SetTitleResIdCommand(int resid) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleResId = resid;
        }

        @Override
        public void apply(SelectTransferCurrencyView view) {
            view.setTitle(this.titleResId);
        }
    }

    @Override
    public void showError(UserError error) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
        // This step runs before the hasNotView() check, so the command is handed over even when no view
        // gets the call now.
        viewCommands.beforeApply(showErrorCommand);
        // When hasNotView() is true, return before any view is called and before the closing viewCommands.afterApply
        // step.
        if (hasNotView()) {
            return;
        }
        for (SelectTransferCurrencyView selectTransferCurrencyView : views) {
            selectTransferCurrencyView.showError(error);
        }
        // Runs only after every view in views has received the call.
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showAssets(List<FundAvailableAssetAdapter.Item> list) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(list);
        viewCommands.beforeApply(setItemsCommand);
        if (hasNotView()) {
            return;
        }
        for (SelectTransferCurrencyView selectTransferCurrencyView : views) {
            selectTransferCurrencyView.showAssets(list);
        }
        viewCommands.afterApply(setItemsCommand);
    }

    @Override
    public void setProgressVisible(boolean loading) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (SelectTransferCurrencyView selectTransferCurrencyView : views) {
            selectTransferCurrencyView.setProgressVisible(loading);
        }
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void setTitle(int resid) {
        SetTitleResIdCommand setTitleResIdCommand = new SetTitleResIdCommand(resid);
        viewCommands.beforeApply(setTitleResIdCommand);
        if (hasNotView()) {
            return;
        }
        for (SelectTransferCurrencyView selectTransferCurrencyView : views) {
            selectTransferCurrencyView.setTitle(resid);
        }
        viewCommands.afterApply(setTitleResIdCommand);
    }
}
