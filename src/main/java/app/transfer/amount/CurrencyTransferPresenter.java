/*
 * Keeps the command queue for CurrencyTransferView and fans each call out to the attached views,
 * following the Moxy view state pattern. Each view method builds a command that carries its
 * arguments and lets the command's strategy update the queue through beforeApply. It then calls
 * the same method on each attached view, and only after that calls afterApply. With no view
 * attached only the queue changes, and whatever the strategy kept is replayed to a view that
 * attaches later. Most commands use AddToEndSingleStrategy, which keeps only the latest of each;
 * errors use OneExecutionStateStrategy and asset info uses SkipStrategy.
 */
package app.transfer.amount;


import app.transfer.available.TransferAvailableAsset;

import com.ralrotec.ui.error.UserError;

import java.math.BigDecimal;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;




/**
 * Implements CurrencyTransferView itself, so callers can treat the view state as the view, while
 * the inherited views set and viewCommands queue hold the real views and the pending commands.
 */
public class CurrencyTransferPresenter extends MvpViewState<CurrencyTransferView> implements CurrencyTransferView {

    /**
     * Each command class stores one call's arguments and repeats that call on a view in apply; the
     * first constructor argument is the command's tag and the second is its queueing strategy.
     */
    public class SetCurrencyInfoCommand extends ViewCommand<CurrencyTransferView> {
        public final TransferAvailableAsset info;

        public SetCurrencyInfoCommand(TransferAvailableAsset info) {
            // Under AddToEndSingleStrategy a new currency info replaces the earlier one still
            // queued, so a view that attaches late sees only the latest asset.
            super("setCurrencyInfo", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(CurrencyTransferView view) {
            view.setCurrencyInfo(this.info);
        }
    }

    public class SetToolbarTextCommand extends ViewCommand<CurrencyTransferView> {
        public final String text;

        public SetToolbarTextCommand(String text) {
            // The tag is the view method's name, not the class name.
            super("setToolbarAndSlideButtonText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CurrencyTransferView view) {
            view.setToolbarAndSlideButtonText(this.text);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CurrencyTransferView> {
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // This is the only command that uses OneExecutionStateStrategy, so errors are queued under
            // different rules from every other call.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CurrencyTransferView view) {
            view.showError(this.error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CurrencyTransferView> {
        public final boolean loading;

        public ShowLoadingCommand(boolean z) {
            // The indicator state outlives detaching: a view that attaches later receives the last
            // value set.
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.loading = z;
        }

        @Override
        public void apply(CurrencyTransferView view) {
            view.showLoadingIndicator(this.loading);
        }
    }

    public class ShowTransferCurrencyDetailsCommand extends ViewCommand<CurrencyTransferView> {
        public final BigDecimal amount;
        public final BigDecimal rate;
        public final String text;

        /**
         * Amount, rate and text are replayed in this order, matching the view method's parameters.
         */
        public ShowTransferCurrencyDetailsCommand(BigDecimal bigDecimal, BigDecimal bigDecimal2, String str) {
            super("showTransferCurrencyDetails", AddToEndSingleStrategy.class);
            this.amount = bigDecimal;
            this.rate = bigDecimal2;
            this.text = str;
        }

        @Override
        public void apply(CurrencyTransferView view) {
            view.showTransferCurrencyDetails(this.amount, this.rate, this.text);
        }
    }

    public class ShowTransferCurrencyValueCommand extends ViewCommand<CurrencyTransferView> {
        public final BigDecimal value;

        public ShowTransferCurrencyValueCommand(BigDecimal bigDecimal) {
            super("showTransferCurrencyValue", AddToEndSingleStrategy.class);
            this.value = bigDecimal;
        }

        @Override
        public void apply(CurrencyTransferView view) {
            view.showTransferCurrencyValue(this.value);
        }
    }

    public class ShowUsdValueCommand extends ViewCommand<CurrencyTransferView> {
        public final BigDecimal usdValue;

        public ShowUsdValueCommand(BigDecimal bigDecimal) {
            super("showUsdValue", AddToEndSingleStrategy.class);
            this.usdValue = bigDecimal;
        }

        @Override
        public void apply(CurrencyTransferView view) {
            view.showUsdValue(this.usdValue);
        }
    }

    public class UpdateSendAmountCommand extends ViewCommand<CurrencyTransferView> {
        public final BigDecimal amount;

        public UpdateSendAmountCommand(BigDecimal bigDecimal) {
            super("updateSendAmount", AddToEndSingleStrategy.class);
            this.amount = bigDecimal;
        }

        @Override
        public void apply(CurrencyTransferView view) {
            view.updateSendAmount(this.amount);
        }
    }

    public class ShowAssetInfoCommand extends ViewCommand<CurrencyTransferView> {
        public final String symbol;

        public ShowAssetInfoCommand(String symbol) {
            // A tap's answer: the attached views show it, and none is kept for a later view.
            super("showAssetInfo", SkipStrategy.class);
            this.symbol = symbol;
        }

        @Override
        public void apply(CurrencyTransferView view) {
            view.showAssetInfo(this.symbol);
        }
    }

    /**
     * beforeApply and afterApply still run here so the strategy decides, even though SkipStrategy
     * stores nothing in the queue.
     */
    @Override
    public void showAssetInfo(String symbol) {
        ShowAssetInfoCommand showAssetInfoCommand = new ShowAssetInfoCommand(symbol);
        viewCommands.beforeApply(showAssetInfoCommand);
        // hasNotView is true when no view is attached; then the loop and afterApply are both
        // skipped, leaving only what beforeApply did.
        if (!hasNotView()) {
            for (CurrencyTransferView currencyTransferView : views) {
                currencyTransferView.showAssetInfo(symbol);
            }
            viewCommands.afterApply(showAssetInfoCommand);
        }
    }

    @Override
    public void setCurrencyInfo(TransferAvailableAsset transferAvailableAsset) {
        SetCurrencyInfoCommand setCurrencyInfoCommand = new SetCurrencyInfoCommand(transferAvailableAsset);
        viewCommands.beforeApply(setCurrencyInfoCommand);
        if (!hasNotView()) {
            for (CurrencyTransferView currencyTransferView : views) {
                currencyTransferView.setCurrencyInfo(transferAvailableAsset);
            }
            viewCommands.afterApply(setCurrencyInfoCommand);
        }
    }

    @Override
    public void setToolbarAndSlideButtonText(String str) {
        SetToolbarTextCommand setToolbarTextCommand = new SetToolbarTextCommand(str);
        viewCommands.beforeApply(setToolbarTextCommand);
        if (!hasNotView()) {
            for (CurrencyTransferView currencyTransferView : views) {
                currencyTransferView.setToolbarAndSlideButtonText(str);
            }
            viewCommands.afterApply(setToolbarTextCommand);
        }
    }

    @Override
    public void showError(UserError userError) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(userError);
        // With no view attached, the error still reaches the queue through OneExecutionStateStrategy.
        viewCommands.beforeApply(showErrorCommand);
        // afterApply runs only after the views have received the error; under
        // OneExecutionStateStrategy that is the step that removes it from the queue, so an error
        // raised while detached waits until a view shows it once.
        if (!hasNotView()) {
            for (CurrencyTransferView currencyTransferView : views) {
                currencyTransferView.showError(userError);
            }
            viewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void showLoadingIndicator(boolean z) {
        // Example: with no view attached, showLoadingIndicator(true) followed by
        // showLoadingIndicator(false) leaves a single queued command holding false, so a view
        // attaching afterwards only hides the indicator.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(z);
        viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            for (CurrencyTransferView currencyTransferView : views) {
                currencyTransferView.showLoadingIndicator(z);
            }
            viewCommands.afterApply(showLoadingCommand);
        }
    }

    @Override
    public void showTransferCurrencyDetails(BigDecimal bigDecimal, BigDecimal bigDecimal2, String str) {
        // All three values travel in one command, so a later call replaces the whole set at once
        // rather than single values.
        ShowTransferCurrencyDetailsCommand showTransferCurrencyDetailsCommand = new ShowTransferCurrencyDetailsCommand(bigDecimal, bigDecimal2, str);
        viewCommands.beforeApply(showTransferCurrencyDetailsCommand);
        if (!hasNotView()) {
            for (CurrencyTransferView currencyTransferView : views) {
                currencyTransferView.showTransferCurrencyDetails(bigDecimal, bigDecimal2, str);
            }
            viewCommands.afterApply(showTransferCurrencyDetailsCommand);
        }
    }

    @Override
    public void showTransferCurrencyValue(BigDecimal bigDecimal) {
        ShowTransferCurrencyValueCommand showTransferCurrencyValueCommand = new ShowTransferCurrencyValueCommand(bigDecimal);
        viewCommands.beforeApply(showTransferCurrencyValueCommand);
        if (!hasNotView()) {
            for (CurrencyTransferView currencyTransferView : views) {
                currencyTransferView.showTransferCurrencyValue(bigDecimal);
            }
            viewCommands.afterApply(showTransferCurrencyValueCommand);
        }
    }

    @Override
    public void showUsdValue(BigDecimal bigDecimal) {
        ShowUsdValueCommand showUsdValueCommand = new ShowUsdValueCommand(bigDecimal);
        viewCommands.beforeApply(showUsdValueCommand);
        if (!hasNotView()) {
            for (CurrencyTransferView currencyTransferView : views) {
                currencyTransferView.showUsdValue(bigDecimal);
            }
            viewCommands.afterApply(showUsdValueCommand);
        }
    }

    @Override
    public void updateSendAmount(BigDecimal bigDecimal) {
        // updateSendAmount and showTransferCurrencyValue use separate command classes, so the
        // queue keeps the latest value of each on its own.
        UpdateSendAmountCommand updateSendAmountCommand = new UpdateSendAmountCommand(bigDecimal);
        viewCommands.beforeApply(updateSendAmountCommand);
        if (!hasNotView()) {
            for (CurrencyTransferView currencyTransferView : views) {
                currencyTransferView.updateSendAmount(bigDecimal);
            }
            viewCommands.afterApply(updateSendAmountCommand);
        }
    }
}
