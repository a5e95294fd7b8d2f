/*
 * Implements TransferView as a Moxy view state: each interface call becomes a small command object
 * holding its arguments, is handed to the command queue, and is then delivered to every attached
 * view. A view that attaches later receives the queued commands through each command's apply,
 * which repeats the original call with the stored arguments. The strategy class each constructor
 * passes decides which commands stay queued: state-like updates use AddToEndSingleStrategy, while
 * one-shot messages and the account selector use OneExecutionStateStrategy.
 */
package app.funds.transfer;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.funds.base.model.TransferDirection;

import java.math.BigDecimal;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/** Records each view command in the command queue and forwards it to the attached views. */
public class TransferViewProxy extends MvpViewState<TransferView> implements TransferView {

    /**
     * Every method below follows one order: record through viewCommands.beforeApply, stop if hasNotView() is true,
     * forward to each attached view, then call viewCommands.afterApply. The command is recorded even when
     * forwarding is skipped.
     */
    @Override
    public void updateAvailableAmountError(UserError userError) {
        // Building the command first captures the exact arguments, so a later replay passes the
        // same userError reference given here.
        TransferViewProxy.UpdateAvailableAmountError command = new TransferViewProxy.UpdateAvailableAmountError(userError);
        viewCommands.beforeApply(command);
        // Returning here also skips afterApply, so a command issued with no view attached stays
        // queued under its strategy and reaches the next view that attaches.
        if (hasNotView()) {
            return;
        }
        // Several views can be attached at once; each gets the same call in iteration order, and
        // an exception from one stops delivery to the rest and skips afterApply.
        for (TransferView view : views) {
            view.updateAvailableAmountError(userError);
        }
        // Runs only after every view has had the call; under AddToEndSingleStrategy it changes
        // nothing, while a OneExecutionStateStrategy command is dropped from the queue here.
        viewCommands.afterApply(command);
    }

    @Override
    public void updateAvailableClear() {
        TransferViewProxy.UpdateAvailableClear command = new TransferViewProxy.UpdateAvailableClear();
        // AddToEndSingleStrategy first removes any queued command of the same class, so repeated
        // clears leave one UpdateAvailableClear to replay.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransferView view : views) {
            view.updateAvailableClear();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBankAccount(BankAccount bankAccount, TransferDirection direction) {
        // Replay shows only the latest account and direction pair, because a newer ShowBankAccount
        // evicts the queued older one.
        TransferViewProxy.ShowBankAccount command = new TransferViewProxy.ShowBankAccount(bankAccount, direction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransferView view : views) {
            view.showBankAccount(bankAccount, direction);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void configureFor(TransferDirection direction) {
        TransferViewProxy.ConfigureFor command = new TransferViewProxy.ConfigureFor(direction);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransferView view : views) {
            view.configureFor(direction);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBankAccountSelector() {
        TransferViewProxy.ShowBankAccountSelector command = new TransferViewProxy.ShowBankAccountSelector();
        // One-shot: a selector request made while detached stays queued until a view attaches,
        // opens the selector there once, and is then cleared by afterApply.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransferView view : views) {
            view.showBankAccountSelector();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(UserError userError) {
        TransferViewProxy.ShowError command = new TransferViewProxy.ShowError(userError);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransferView view : views) {
            view.showError(userError);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateAmount(BigDecimal amount) {
        TransferViewProxy.UpdateAmount command = new TransferViewProxy.UpdateAmount(amount);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransferView view : views) {
            view.updateAmount(amount);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNoBankAccountsError() {
        TransferViewProxy.ShowNoBankAccountsError command = new TransferViewProxy.ShowNoBankAccountsError();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransferView view : views) {
            view.showNoBankAccountsError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showWaiting(boolean isWaiting) {
        // Example: showWaiting(true) then showWaiting(false) with no view attached leaves only the
        // false command queued, since the newer ShowWaiting evicts the older one; a view attaching
        // later sees only false.
        TransferViewProxy.ShowWaiting command = new TransferViewProxy.ShowWaiting(isWaiting);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransferView view : views) {
            view.showWaiting(isWaiting);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updateAvailableAmount(int i, BigDecimal amount) {
        // Index and amount travel in one command, so a newer UpdateAvailableAmount discards the
        // queued one's amount along with its index, whatever that index was.
        TransferViewProxy.UpdateAvailableAmount command = new TransferViewProxy.UpdateAvailableAmount(i, amount);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransferView view : views) {
            view.updateAvailableAmount(i, amount);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void enableButton(boolean enabled) {
        TransferViewProxy.EnableButton command = new TransferViewProxy.EnableButton(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransferView view : views) {
            view.enableButton(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBankAccountWasNotAdded() {
        TransferViewProxy.ShowBankAccountWasNotAdded command = new TransferViewProxy.ShowBankAccountWasNotAdded();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransferView view : views) {
            view.showBankAccountWasNotAdded();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Inner rather than static, so each command keeps a reference to the proxy that created it and
     * can only be built through a TransferViewProxy instance, as the methods above do.
     */
    public class ShowBankAccount extends ViewCommand<TransferView> {

        public final TransferDirection direction;

        public final BankAccount account;

        public ShowBankAccount(BankAccount bankAccount, TransferDirection direction) {
            // The name string passed to super matches the view method replayed in apply, and the class
            // argument is fixed for each command.
            super("showBankAccount", AddToEndSingleStrategy.class);
            this.account = bankAccount;
            this.direction = direction;
        }

        /**
         * mvpView must implement TransferView, or apply throws ClassCastException.
         */
        @Override
        public void apply(TransferView mvpView) {
            mvpView.showBankAccount(this.account, this.direction);
        }
    }

    public class ConfigureFor extends ViewCommand<TransferView> {
        public final TransferDirection direction;

        public ConfigureFor(TransferDirection direction) {
            super("configureFor", AddToEndSingleStrategy.class);
            this.direction = direction;
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.configureFor(this.direction);
        }
    }

    public class UpdateAmount extends ViewCommand<TransferView> {
        public final BigDecimal amount;

        public UpdateAmount(BigDecimal bigDecimal) {
            super("updateAmount", AddToEndSingleStrategy.class);
            this.amount = bigDecimal;
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.updateAmount(this.amount);
        }
    }

    public class UpdateAvailableAmount extends ViewCommand<TransferView> {
        public final BigDecimal amount;

        public final int index;

        public UpdateAvailableAmount(int i, BigDecimal amount) {
            super("updateAvailableAmount", AddToEndSingleStrategy.class);
            this.index = i;
            this.amount = amount;
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.updateAvailableAmount(this.index, this.amount);
        }
    }

    /**
     * Evicts only an earlier UpdateAvailableAmountError; queued UpdateAvailableAmount and
     * UpdateAvailableClear commands are different classes and stay, so replay runs the latest of
     * each in the order they were issued.
     */
    public class UpdateAvailableAmountError extends ViewCommand<TransferView> {
        public final UserError error;

        public UpdateAvailableAmountError(UserError userError) {
            super("updateAvailableAmountError", AddToEndSingleStrategy.class);
            this.error = userError;
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.updateAvailableAmountError(this.error);
        }
    }

    /**
     * A single queued EnableButton carries the latest flag; enableButton(false) then
     * enableButton(true) replays only true.
     */
    public class EnableButton extends ViewCommand<TransferView> {
        public final boolean enabled;

        public EnableButton(boolean enabled) {
            super("enableButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.enableButton(this.enabled);
        }
    }

    public class ShowWaiting extends ViewCommand<TransferView> {
        public final boolean isWaiting;

        public ShowWaiting(boolean isWaiting) {
            super("showWaiting", AddToEndSingleStrategy.class);
            this.isWaiting = isWaiting;
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.showWaiting(this.isWaiting);
        }
    }

    /**
     * This command, ShowError, ShowBankAccountWasNotAdded and ShowBankAccountSelector pass OneExecutionStateStrategy;
     * every other command passes AddToEndSingleStrategy.
     */
    public class ShowNoBankAccountsError extends ViewCommand<TransferView> {
        public ShowNoBankAccountsError() {
            super("showNoBankAccountsError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.showNoBankAccountsError();
        }
    }

    /**
     * Each error reaches the views once: after delivery afterApply removes it from the queue, so a
     * view that reattaches does not show the same error again.
     */
    public class ShowError extends ViewCommand<TransferView> {
        public final UserError error;

        public ShowError(UserError userError) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = userError;
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.showError(this.error);
        }
    }

    public class ShowBankAccountWasNotAdded extends ViewCommand<TransferView> {
        public ShowBankAccountWasNotAdded() {
            super("showBankAccountWasNotAdded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.showBankAccountWasNotAdded();
        }
    }

    public class ShowBankAccountSelector extends ViewCommand<TransferView> {
        public ShowBankAccountSelector() {
            super("showBankAccountSelector", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.showBankAccountSelector();
        }
    }

    /**
     * A clear does not evict a queued UpdateAvailableAmount or its error, because each command
     * class is matched separately; all of them replay in issue order.
     */
    public class UpdateAvailableClear extends ViewCommand<TransferView> {
        public UpdateAvailableClear() {
            super("updateAvailableClear", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransferView mvpView) {
            mvpView.updateAvailableClear();
        }
    }

}
