/*
 * Forwards every CreateZenriRexView call to the attached views and records it as a command in the
 * moxy view state, so a view that attaches later is brought up to date by replaying the queue.
 * Each public method builds the matching inner command from its arguments, hands it to
 * this.viewCommands, calls every view in this.views, and then reports the command as applied. The
 * strategy decides what survives. AddToEndSingleStrategy keeps only the newest command of a kind
 * for replay, while OneExecutionStateStrategy keeps a command queued only until a view has
 * received it.
 */
package app.calnebex;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.recurring.buys.create.select.FrequencyInfo;

import java.math.BigDecimal;
import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each call is wrapped in a command holding its arguments. The command goes to this.viewCommands through
 * beforeApply(...) before any view in this.views is called. It goes through afterApply(...) only after every view has
 * received the call.
 */
public class CreateZenriRexViewProxy extends MvpViewState<CreateZenriRexView> implements CreateZenriRexView {
    /**
     * Every command passes its method name and a class to super. setTitle, showBankAccount,
     * showDailyDepositMaxLimit, showFrequency and showLoadingIndicator pass AddToEndSingleStrategy, and the others
     * pass OneExecutionStateStrategy. A new command must pass one of these two.
     */
    public class ShowBankAccountCommand extends ViewCommand<CreateZenriRexView> {
        /**
         * Held for replay. Under AddToEndSingleStrategy, a view attaching later is given only the
         * newest account: after calls with accounts A and then B, it gets B alone.
         */
        public final BankAccount account;

        public ShowBankAccountCommand(BankAccount bankAccount) {
            super("showBankAccount", AddToEndSingleStrategy.class);
            this.account = bankAccount;
        }

        /**
         * apply(view) repeats the original call on the given view with the stored argument, so the
         * field must hold exactly what the caller passed.
         */
        @Override
        public void apply(CreateZenriRexView view) {
            view.showBankAccount(this.account);
        }
    }
    /**
     * Carries no argument. Under OneExecutionStateStrategy it waits in the queue while no view is
     * attached and is dropped once afterApply(...) runs, so a view attaching later does not see
     * the message again.
     */
    public class ShowBankAccountWasNotAddedCommand extends ViewCommand<CreateZenriRexView> {
        public ShowBankAccountWasNotAddedCommand() {
            super("showBankAccountWasNotAdded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreateZenriRexView view) {
            view.showBankAccountWasNotAdded();
        }
    }
    public class ShowDailyDepositMaxLimitCommand extends ViewCommand<CreateZenriRexView> {
        /**
         * The latest limit replaces any earlier queued one, so a re-attached view shows only the
         * newest value.
         */
        public final BigDecimal limit;

        public ShowDailyDepositMaxLimitCommand(BigDecimal bigDecimal) {
            super("showDailyDepositMaxLimit", AddToEndSingleStrategy.class);
            this.limit = bigDecimal;
        }

        @Override
        public void apply(CreateZenriRexView view) {
            view.showDailyDepositMaxLimit(this.limit);
        }
    }
    public class ShowErrorCommand extends ViewCommand<CreateZenriRexView> {
        /**
         * Queued until a view has been given it and then removed, so an error is shown once and is
         * not replayed when the view attaches again.
         */
        public final UserError error;

        public ShowErrorCommand(UserError userError) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = userError;
        }

        @Override
        public void apply(CreateZenriRexView view) {
            view.showError(this.error);
        }
    }
    public class ShowFrequencyCommand extends ViewCommand<CreateZenriRexView> {
        /**
         * Only the newest frequency command survives in the queue, so a view attaching later gets
         * the last choice and not the history of changes.
         */
        public final FrequencyInfo frequency;

        public ShowFrequencyCommand(FrequencyInfo frequencyInfo) {
            super("showFrequency", AddToEndSingleStrategy.class);
            this.frequency = frequencyInfo;
        }

        @Override
        public void apply(CreateZenriRexView view) {
            view.showFrequency(this.frequency);
        }
    }
    public class ShowLoadingIndicatorCommand extends ViewCommand<CreateZenriRexView> {
        /**
         * Show and hide replace each other in the queue. After showLoadingIndicator(true) and then
         * showLoadingIndicator(false), a view attaching later is given only false, so it does not
         * come back showing the indicator.
         */
        public final boolean loading;

        public ShowLoadingIndicatorCommand(boolean z11) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.loading = z11;
        }

        @Override
        public void apply(CreateZenriRexView view) {
            view.showLoadingIndicator(this.loading);
        }
    }
    public class ShowNoBankAccountsErrorCommand extends ViewCommand<CreateZenriRexView> {
        /**
         * The no-accounts error is delivered once. If no view is attached, it waits in the queue
         * until one attaches.
         */
        public ShowNoBankAccountsErrorCommand() {
            super("showNoBankAccountsError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreateZenriRexView view) {
            view.showNoBankAccountsError();
        }
    }
    public class ShowSimpleTextWarningCommand extends ViewCommand<CreateZenriRexView> {
        /**
         * The warning text is shown once, because afterApply(...) drops the command after the
         * views have received it.
         */
        public final String text;

        public ShowSimpleTextWarningCommand(String str) {
            super("showSimpleTextWarning", OneExecutionStateStrategy.class);
            this.text = str;
        }

        @Override
        public void apply(CreateZenriRexView view) {
            view.showSimpleTextWarning(this.text);
        }
    }
    public class SetDefaultValueCommand extends ViewCommand<CreateZenriRexView> {
        /**
         * Unlike setTitle, this uses OneExecutionStateStrategy, so a view attaching after the
         * default has been applied is not given it again.
         */
        public final BigDecimal defaultValue;

        public SetDefaultValueCommand(BigDecimal defaultValue) {
            super("setDefaultValue", OneExecutionStateStrategy.class);
            this.defaultValue = defaultValue;
        }

        @Override
        public void apply(CreateZenriRexView view) {
            view.setDefaultValue(this.defaultValue);
        }
    }
    public class SetTitleCommand extends ViewCommand<CreateZenriRexView> {
        /**
         * Only the newest title is kept for replay, so a view re-created later still shows it.
         */
        public final String title;

        public SetTitleCommand(String str) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = str;
        }

        @Override
        public void apply(CreateZenriRexView view) {
            view.setTitle(this.title);
        }
    }

    /**
     * Keep this order. beforeApply(...) runs first, then the views are called, then afterApply(...). When hasNotView() is
     * true, no view is called and afterApply(...) is skipped, so only beforeApply(...) has run for this command.
     */
    @Override
    public void setTitle(String str) {
        SetTitleCommand command = new SetTitleCommand(str);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator<CreateZenriRexView> iterator = this.views.iterator();
            while (iterator.hasNext()) {
                // The raw argument goes to each view. The command's field is read only when the
                // queue is replayed.
                iterator.next().setTitle(str);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showBankAccount(BankAccount bankAccount) {
        ShowBankAccountCommand command = new ShowBankAccountCommand(bankAccount);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator<CreateZenriRexView> iterator = this.views.iterator();
            while (iterator.hasNext()) {
                // The views and the command hold the same BankAccount reference, so replay hands
                // later views this very object.
                iterator.next().showBankAccount(bankAccount);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showBankAccountWasNotAdded() {
        ShowBankAccountWasNotAddedCommand command = new ShowBankAccountWasNotAddedCommand();
        // This command is queued by beforeApply(...) and removed by afterApply(...). When
        // hasNotView() is true, it stays queued for the next view to attach.
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator<CreateZenriRexView> iterator = this.views.iterator();
            while (iterator.hasNext()) {
                iterator.next().showBankAccountWasNotAdded();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showDailyDepositMaxLimit(BigDecimal bigDecimal) {
        ShowDailyDepositMaxLimitCommand command = new ShowDailyDepositMaxLimitCommand(bigDecimal);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator<CreateZenriRexView> iterator = this.views.iterator();
            while (iterator.hasNext()) {
                // Views attached now get the limit at once, and views attached later get it from
                // the queue.
                iterator.next().showDailyDepositMaxLimit(bigDecimal);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void setDefaultValue(BigDecimal defaultBid) {
        SetDefaultValueCommand command = new SetDefaultValueCommand(defaultBid);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator<CreateZenriRexView> iterator = this.views.iterator();
            while (iterator.hasNext()) {
                // Views attached now receive defaultBid directly. A view attaching later receives
                // it only while the command is still queued.
                iterator.next().setDefaultValue(defaultBid);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(UserError error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator<CreateZenriRexView> iterator = this.views.iterator();
            while (iterator.hasNext()) {
                // Every attached view receives the same UserError. Removal from the queue happens
                // only after the whole loop has finished.
                iterator.next().showError(error);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showFrequency(FrequencyInfo frequencyInfo) {
        ShowFrequencyCommand command = new ShowFrequencyCommand(frequencyInfo);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator<CreateZenriRexView> iterator = this.views.iterator();
            while (iterator.hasNext()) {
                iterator.next().showFrequency(frequencyInfo);
            }
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Same order as setTitle. Show and hide calls each become a separate command passed to beforeApply(...).
     */
    @Override
    public void showLoadingIndicator(boolean z) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(z);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator<CreateZenriRexView> iterator = this.views.iterator();
            while (iterator.hasNext()) {
                // True and false take the same path, and each call becomes its own command that
                // replaces the previous one.
                iterator.next().showLoadingIndicator(z);
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showNoBankAccountsError() {
        ShowNoBankAccountsErrorCommand command = new ShowNoBankAccountsErrorCommand();
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator<CreateZenriRexView> iterator = this.views.iterator();
            while (iterator.hasNext()) {
                // Goes to every attached view before afterApply(...) clears it from the queue.
                iterator.next().showNoBankAccountsError();
            }
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showSimpleTextWarning(String str) {
        ShowSimpleTextWarningCommand command = new ShowSimpleTextWarningCommand(str);
        this.viewCommands.beforeApply(command);
        if (!hasNotView()) {
            Iterator<CreateZenriRexView> iterator = this.views.iterator();
            while (iterator.hasNext()) {
                // The text is passed to each view unchanged, and the command keeps the same string
                // for a possible replay.
                iterator.next().showSimpleTextWarning(str);
            }
            this.viewCommands.afterApply(command);
        }
    }
}
