/*
 * Sits between a presenter and its BankAccountsView screens: each of the six view calls is wrapped
 * in a command that carries its arguments, a tag and a Moxy strategy, and the strategy decides
 * what stays queued for views that attach later. The accounts list, hide and loading calls keep
 * only their latest command per tag. The error and confirm-dialog calls use one-execution commands
 * that are not kept for replay once applied.
 */
package app.accounts;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.error.UserError;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;


/**
 * Forwards each view call to all attached views and records it as a command in the command queue (viewCommands). Every
 * method follows the same order. First the command's strategy runs beforeApply, even with no view
 * attached. Then the views are called. Last, afterApply runs, but only when hasNotView() is false.
 */
public class BankAccountsPresenter extends MvpViewState<BankAccountsView> implements BankAccountsView {

    @Override
    public void showAccounts(List<BankAccount> accounts) {
        ShowAccountsCommand command = new ShowAccountsCommand(accounts);
        // The command is queued before the view check, so a call made while no screen is attached
        // is not lost; for example showLoading(true) then showLoading(false) with no view leaves
        // only the false command, and the next view to attach gets loading false.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // The same list instance goes to every view and into the stored command; nothing is
        // copied, so a view that changes the list changes it for the others and for later replays.
        for (BankAccountsView bankAccountsView : views) {
            bankAccountsView.showAccounts(accounts);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Its tag "hideAccounts" differs from "showAccounts", so a hide does not remove a queued show;
     * both stay and replay in call order, and a later show moves to the end behind the hide.
     */
    @Override
    public void hideAccounts() {
        HideAccountsCommand command = new HideAccountsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BankAccountsView bankAccountsView : views) {
            bankAccountsView.hideAccounts();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(UserError error) {
        // With OneExecutionStateStrategy the error reaches the views attached now, or the first
        // view to attach if none is, and is not shown again after a later re-attach.
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BankAccountsView bankAccountsView : views) {
            bankAccountsView.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BankAccountsView bankAccountsView : views) {
            bankAccountsView.showLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorSelectAccount(UserError error) {
        ShowErrorSelectAccountCommand command = new ShowErrorSelectAccountCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BankAccountsView bankAccountsView : views) {
            bankAccountsView.showErrorSelectAccount(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConfirmDialog(BankAccount bankAccount, int position) {
        // The position travels unchanged with the account; nothing here checks it against the list
        // last sent by showAccounts.
        ShowConfirmDialogCommand command = new ShowConfirmDialogCommand(bankAccount, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BankAccountsView bankAccountsView : views) {
            bankAccountsView.showConfirmDialog(bankAccount, position);
        }

        viewCommands.afterApply(command);
    }

    public class ShowAccountsCommand extends ViewCommand<BankAccountsView> {

        public final List<BankAccount> accounts;

        public ShowAccountsCommand(List<BankAccount> accounts) {
            // The tag is what AddToEndSingleStrategy matches on, so changing it changes which
            // earlier commands this one replaces.
            super("showAccounts", AddToEndSingleStrategy.class);
            this.accounts = accounts;
        }

        /**
         * Replays the call on a view. The view must implement BankAccountsView, or apply throws
         * ClassCastException.
         */
        @Override
        public void apply(BankAccountsView view) {
            view.showAccounts(accounts);
        }
    }

    public class HideAccountsCommand extends ViewCommand<BankAccountsView> {

        public HideAccountsCommand() {
            super("hideAccounts", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BankAccountsView view) {
            view.hideAccounts();
        }
    }

    public class ShowErrorCommand extends ViewCommand<BankAccountsView> {

        public final UserError error;

        public ShowErrorCommand(UserError error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(BankAccountsView view) {
            view.showError(error);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BankAccountsView> {

        public final boolean loading;

        public ShowLoadingCommand(boolean loading) {
            // Every loading call shares this tag, so at most one loading command sits in the queue
            // at a time.
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(BankAccountsView view) {
            view.showLoading(loading);
        }
    }

    public class ShowErrorSelectAccountCommand extends ViewCommand<BankAccountsView> {

        public final UserError error;

        public ShowErrorSelectAccountCommand(UserError error) {
            super("showErrorSelectAccount", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(BankAccountsView view) {
            view.showErrorSelectAccount(error);
        }
    }

    public class ShowConfirmDialogCommand extends ViewCommand<BankAccountsView> {

        public final BankAccount account;
        public final int position;

        public ShowConfirmDialogCommand(BankAccount account, int position) {
            // Account and position are held in final fields, so a replay shows the dialog with the
            // values of the original call.
            super("showConfirmDialog", OneExecutionStateStrategy.class);
            this.account = account;
            this.position = position;
        }

        @Override
        public void apply(BankAccountsView view) {
            view.showConfirmDialog(account, position);

        }
    }


}
