package app.transfer.amount;

import app.inject.PresenterView;

import app.transfer.available.TransferAvailableAsset;

import com.ralrotec.ui.error.UserError;

import java.math.BigDecimal;
import java.util.List;

import strategy.DefaultCommandStrategy;
import strategy.ErrorCommandStrategy;

import viewcommands.CommandQueue;

import viewstate.ViewCommandBase;
import viewstate.ViewStateBase;

/**
 * Each view method becomes a command that is handed to its strategy before and after the attached
 * views run it. The strategy decides what the command queue keeps.
 */
public class CurrencyTransferPresenter extends ViewStateBase<CurrencyTransferView> implements CurrencyTransferView {

    public class SetCurrencyInfoCommand extends ViewCommandBase {
        public final TransferAvailableAsset info;

        public SetCurrencyInfoCommand(TransferAvailableAsset info) {
            // The name string matches the view method the command replays.
            super("setCurrencyInfo", DefaultCommandStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(PresenterView view) {
            ((CurrencyTransferView) view).setCurrencyInfo(this.info);
        }
    }

    public class SetToolbarTextCommand extends ViewCommandBase {
        public final String text;

        public SetToolbarTextCommand(String text) {
            // The command name follows the view method, setToolbarAndSlideButtonText, not the
            // class name. Keep the two in step when renaming.
            super("setToolbarAndSlideButtonText", DefaultCommandStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(PresenterView view) {
            ((CurrencyTransferView) view).setToolbarAndSlideButtonText(this.text);
        }
    }

    public class ShowErrorCommand extends ViewCommandBase {
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // This is the only command that uses ErrorCommandStrategy, so errors are queued under
            // different rules from every other call.
            super("showError", ErrorCommandStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PresenterView view) {
            ((CurrencyTransferView) view).showError(this.error);
        }
    }

    public class ShowLoadingCommand extends ViewCommandBase {
        public final boolean loading;

        public ShowLoadingCommand(boolean z) {
            super("showLoadingIndicator", DefaultCommandStrategy.class);
            this.loading = z;
        }

        @Override
        public void apply(PresenterView view) {
            ((CurrencyTransferView) view).showLoadingIndicator(this.loading);
        }
    }

    public class ShowTransferCurrencyDetailsCommand extends ViewCommandBase {
        public final BigDecimal amount;
        public final BigDecimal rate;
        public final String text;

        /**
         * Arguments are kept in view order: amount, rate, text.
         */
        public ShowTransferCurrencyDetailsCommand(BigDecimal bigDecimal, BigDecimal bigDecimal2, String str) {
            super("showTransferCurrencyDetails", DefaultCommandStrategy.class);
            this.amount = bigDecimal;
            this.rate = bigDecimal2;
            this.text = str;
        }

        @Override
        public void apply(PresenterView view) {
            ((CurrencyTransferView) view).showTransferCurrencyDetails(this.amount, this.rate, this.text);
        }
    }

    public class ShowTransferCurrencyValueCommand extends ViewCommandBase {
        public final BigDecimal value;

        public ShowTransferCurrencyValueCommand(BigDecimal bigDecimal) {
            super("showTransferCurrencyValue", DefaultCommandStrategy.class);
            this.value = bigDecimal;
        }

        @Override
        public void apply(PresenterView view) {
            ((CurrencyTransferView) view).showTransferCurrencyValue(this.value);
        }
    }

    public class ShowUsdValueCommand extends ViewCommandBase {
        public final BigDecimal usdValue;

        public ShowUsdValueCommand(BigDecimal bigDecimal) {
            super("showUsdValue", DefaultCommandStrategy.class);
            this.usdValue = bigDecimal;
        }

        @Override
        public void apply(PresenterView view) {
            ((CurrencyTransferView) view).showUsdValue(this.usdValue);
        }
    }

    public class UpdateSendAmountCommand extends ViewCommandBase {
        public final BigDecimal amount;

        public UpdateSendAmountCommand(BigDecimal bigDecimal) {
            super("updateSendAmount", DefaultCommandStrategy.class);
            this.amount = bigDecimal;
        }

        @Override
        public void apply(PresenterView view) {
            ((CurrencyTransferView) view).updateSendAmount(this.amount);
        }
    }

    @Override
    public void setCurrencyInfo(TransferAvailableAsset transferAvailableAsset) {
        SetCurrencyInfoCommand setCurrencyInfoCommand = new SetCurrencyInfoCommand(transferAvailableAsset);
        CommandQueue commandQueue = this.commandQueue;
        // beforeApply runs even when no view is attached, so the command reaches the queue when
        // nothing can show it yet. afterApply runs only after every attached view has received the
        // call, and the methods below follow the same order.
        commandQueue.strategyFor(setCurrencyInfoCommand).beforeApply((List) commandQueue.commands, setCurrencyInfoCommand);
        if (!hasNoViews()) {
            // Every attached view gets the same value.
            for (CurrencyTransferView currencyTransferView : this.views) {
                currencyTransferView.setCurrencyInfo(transferAvailableAsset);
            }
            CommandQueue commandQueue2 = this.commandQueue;
            commandQueue2.strategyFor(setCurrencyInfoCommand).afterApply((List) commandQueue2.commands, setCurrencyInfoCommand);
        }
    }

    @Override
    public void setToolbarAndSlideButtonText(String str) {
        SetToolbarTextCommand setToolbarTextCommand = new SetToolbarTextCommand(str);
        CommandQueue commandQueue = this.commandQueue;
        commandQueue.strategyFor(setToolbarTextCommand).beforeApply((List) commandQueue.commands, setToolbarTextCommand);
        if (!hasNoViews()) {
            for (CurrencyTransferView currencyTransferView : this.views) {
                currencyTransferView.setToolbarAndSlideButtonText(str);
            }
            CommandQueue commandQueue2 = this.commandQueue;
            commandQueue2.strategyFor(setToolbarTextCommand).afterApply((List) commandQueue2.commands, setToolbarTextCommand);
        }
    }

    @Override
    public void showError(UserError userError) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(userError);
        CommandQueue commandQueue = this.commandQueue;
        // With no view attached, the error still reaches the queue through ErrorCommandStrategy.
        commandQueue.strategyFor(showErrorCommand).beforeApply((List) commandQueue.commands, showErrorCommand);
        if (!hasNoViews()) {
            for (CurrencyTransferView currencyTransferView : this.views) {
                currencyTransferView.showError(userError);
            }
            CommandQueue commandQueue2 = this.commandQueue;
            commandQueue2.strategyFor(showErrorCommand).afterApply((List) commandQueue2.commands, showErrorCommand);
        }
    }

    @Override
    public void showLoadingIndicator(boolean z) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(z);
        CommandQueue commandQueue = this.commandQueue;
        // A false flag is queued like a true one; each call is a separate command.
        commandQueue.strategyFor(showLoadingCommand).beforeApply((List) commandQueue.commands, showLoadingCommand);
        if (!hasNoViews()) {
            for (CurrencyTransferView currencyTransferView : this.views) {
                currencyTransferView.showLoadingIndicator(z);
            }
            CommandQueue commandQueue2 = this.commandQueue;
            commandQueue2.strategyFor(showLoadingCommand).afterApply((List) commandQueue2.commands, showLoadingCommand);
        }
    }

    @Override
    public void showTransferCurrencyDetails(BigDecimal bigDecimal, BigDecimal bigDecimal2, String str) {
        ShowTransferCurrencyDetailsCommand showTransferCurrencyDetailsCommand = new ShowTransferCurrencyDetailsCommand(bigDecimal, bigDecimal2, str);
        CommandQueue commandQueue = this.commandQueue;
        // All three values travel together in one command, so the view never gets them separately.
        commandQueue.strategyFor(showTransferCurrencyDetailsCommand).beforeApply((List) commandQueue.commands, showTransferCurrencyDetailsCommand);
        if (!hasNoViews()) {
            for (CurrencyTransferView currencyTransferView : this.views) {
                currencyTransferView.showTransferCurrencyDetails(bigDecimal, bigDecimal2, str);
            }
            CommandQueue commandQueue2 = this.commandQueue;
            commandQueue2.strategyFor(showTransferCurrencyDetailsCommand).afterApply((List) commandQueue2.commands, showTransferCurrencyDetailsCommand);
        }
    }

    @Override
    public void showTransferCurrencyValue(BigDecimal bigDecimal) {
        ShowTransferCurrencyValueCommand showTransferCurrencyValueCommand = new ShowTransferCurrencyValueCommand(bigDecimal);
        CommandQueue commandQueue = this.commandQueue;
        commandQueue.strategyFor(showTransferCurrencyValueCommand).beforeApply((List) commandQueue.commands, showTransferCurrencyValueCommand);
        if (!hasNoViews()) {
            for (CurrencyTransferView currencyTransferView : this.views) {
                currencyTransferView.showTransferCurrencyValue(bigDecimal);
            }
            CommandQueue commandQueue2 = this.commandQueue;
            commandQueue2.strategyFor(showTransferCurrencyValueCommand).afterApply((List) commandQueue2.commands, showTransferCurrencyValueCommand);
        }
    }

    @Override
    public void showUsdValue(BigDecimal bigDecimal) {
        ShowUsdValueCommand showUsdValueCommand = new ShowUsdValueCommand(bigDecimal);
        CommandQueue commandQueue = this.commandQueue;
        commandQueue.strategyFor(showUsdValueCommand).beforeApply((List) commandQueue.commands, showUsdValueCommand);
        if (!hasNoViews()) {
            for (CurrencyTransferView currencyTransferView : this.views) {
                currencyTransferView.showUsdValue(bigDecimal);
            }
            CommandQueue commandQueue2 = this.commandQueue;
            commandQueue2.strategyFor(showUsdValueCommand).afterApply((List) commandQueue2.commands, showUsdValueCommand);
        }
    }

    @Override
    public void updateSendAmount(BigDecimal bigDecimal) {
        UpdateSendAmountCommand updateSendAmountCommand = new UpdateSendAmountCommand(bigDecimal);
        CommandQueue commandQueue = this.commandQueue;
        commandQueue.strategyFor(updateSendAmountCommand).beforeApply((List) commandQueue.commands, updateSendAmountCommand);
        if (!hasNoViews()) {
            for (CurrencyTransferView currencyTransferView : this.views) {
                currencyTransferView.updateSendAmount(bigDecimal);
            }
            CommandQueue commandQueue2 = this.commandQueue;
            commandQueue2.strategyFor(updateSendAmountCommand).afterApply((List) commandQueue2.commands, updateSendAmountCommand);
        }
    }
}
