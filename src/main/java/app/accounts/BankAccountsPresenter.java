package app.accounts;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.error.UserError;

import java.util.List;

import app.inject.BaseView;

/**
 * Forwards each view call to all attached views and records it as a command in viewCommands. Every
 * method follows the same order. First the command's strategy runs beforeApply, even with no view
 * attached. Then the views are called. Last, afterApply runs, but only when hasNoView() is false.
 */
public class BankAccountsPresenter extends viewstate.ViewState<BankAccountsView> implements BankAccountsView {

    @Override
    public void showAccounts(List<BankAccount> accounts) {
        ShowAccountsCommand command = new ShowAccountsCommand(accounts);
        // Must come before the hasNoView check, so the strategy sees the command even while no
        // view is attached.
        viewCommands.getStrategy(command).beforeApply((List) viewCommands.queue, command);

        if (hasNoView()) {
            return;
        }

        for (BankAccountsView bankAccountsView : views) {
            bankAccountsView.showAccounts(accounts);
        }

        // Skipped by the early return above when no view is attached.
        viewCommands.getStrategy(command).afterApply((List) viewCommands.queue, command);
    }

    @Override
    public void hideAccounts() {
        HideAccountsCommand command = new HideAccountsCommand();
        viewCommands.getStrategy(command).beforeApply((List) viewCommands.queue, command);

        if (hasNoView()) {
            return;
        }

        for (BankAccountsView bankAccountsView : views) {
            bankAccountsView.hideAccounts();
        }

        viewCommands.getStrategy(command).afterApply((List) viewCommands.queue, command);
    }

    @Override
    public void showError(UserError error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.getStrategy(command).beforeApply((List) viewCommands.queue, command);

        if (hasNoView()) {
            return;
        }

        for (BankAccountsView bankAccountsView : views) {
            bankAccountsView.showError(error);
        }

        viewCommands.getStrategy(command).afterApply((List) viewCommands.queue, command);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        viewCommands.getStrategy(command).beforeApply((List) viewCommands.queue, command);

        if (hasNoView()) {
            return;
        }

        for (BankAccountsView bankAccountsView : views) {
            bankAccountsView.showLoading(loading);
        }

        viewCommands.getStrategy(command).afterApply((List) viewCommands.queue, command);
    }

    @Override
    public void showErrorSelectAccount(UserError error) {
        ShowErrorSelectAccountCommand command = new ShowErrorSelectAccountCommand(error);
        viewCommands.getStrategy(command).beforeApply((List) viewCommands.queue, command);

        if (hasNoView()) {
            return;
        }

        for (BankAccountsView bankAccountsView : views) {
            bankAccountsView.showErrorSelectAccount(error);
        }

        viewCommands.getStrategy(command).afterApply((List) viewCommands.queue, command);
    }

    @Override
    public void showConfirmDialog(BankAccount bankAccount, int position) {
        ShowConfirmDialogCommand command = new ShowConfirmDialogCommand(bankAccount, position);
        viewCommands.getStrategy(command).beforeApply((List) viewCommands.queue, command);

        if (hasNoView()) {
            return;
        }

        for (BankAccountsView bankAccountsView : views) {
            bankAccountsView.showConfirmDialog(bankAccount, position);
        }

        viewCommands.getStrategy(command).afterApply((List) viewCommands.queue, command);
    }

    /**
     * Tag strings match the view method names. showAccounts, hideAccounts and showLoading use
     * SingleStateStrategy. The two error commands and the confirm dialog use OneShotStrategy.
     */
    public class ShowAccountsCommand extends viewstate.ViewCommand {

        public final List<BankAccount> accounts;

        public ShowAccountsCommand(List<BankAccount> accounts) {
            super("showAccounts", strategy.SingleStateStrategy.class);
            this.accounts = accounts;
        }

        /**
         * Replays the call on a view. The view must implement BankAccountsView, or the cast throws
         * ClassCastException.
         */
        @Override
        public void apply(BaseView view) {
            ((BankAccountsView) view).showAccounts(accounts);
        }
    }

    public class HideAccountsCommand extends viewstate.ViewCommand {

        public HideAccountsCommand() {
            super("hideAccounts", strategy.SingleStateStrategy.class);
        }

        @Override
        public void apply(BaseView view) {
            ((BankAccountsView) view).hideAccounts();
        }
    }

    public class ShowErrorCommand extends viewstate.ViewCommand {

        public final UserError error;

        public ShowErrorCommand(UserError error) {
            super("showError", strategy.OneShotStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(BaseView view) {
            ((BankAccountsView) view).showError(error);
        }
    }

    public class ShowLoadingCommand extends viewstate.ViewCommand {

        public final boolean loading;

        public ShowLoadingCommand(boolean loading) {
            super("showLoading", strategy.SingleStateStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(BaseView view) {
            ((BankAccountsView) view).showLoading(loading);
        }
    }

    public class ShowErrorSelectAccountCommand extends viewstate.ViewCommand {

        public final UserError error;

        public ShowErrorSelectAccountCommand(UserError error) {
            super("showErrorSelectAccount", strategy.OneShotStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(BaseView view) {
            ((BankAccountsView) view).showErrorSelectAccount(error);
        }
    }

    public class ShowConfirmDialogCommand extends viewstate.ViewCommand {

        public final BankAccount account;
        public final int position;

        /**
         * position is passed to showConfirmDialog unchanged.
         */
        public ShowConfirmDialogCommand(BankAccount account, int position) {
            super("showConfirmDialog", strategy.OneShotStrategy.class);
            this.account = account;
            this.position = position;
        }

        @Override
        public void apply(BaseView view) {
            ((BankAccountsView) view).showConfirmDialog(account, position);

        }
    }


}
