package app.funds.transfer;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.funds.base.model.TransferDirection;

import java.math.BigDecimal;
import java.util.List;

/** Records each view command in the command queue and forwards it to the attached views. */
public class TransferViewProxy extends q4.a_2<TransferView> implements TransferView {

    /**
     * Every method below follows one order: record through a.d(command).b, stop if w() is true,
     * forward to each attached view, then call a.d(command).a. The command is recorded even when
     * forwarding is skipped.
     */
    @Override
    public void updateAvailableAmountError(UserError userError) {
        TransferViewProxy.UpdateAvailableAmountError command = new TransferViewProxy.UpdateAvailableAmountError(userError);
        a.d(command).b((List) a.b, command);
        // Returning here skips both the views and the second queue call for this command.
        if (w()) {
            return;
        }
        // With no attached views the loop does nothing, but both queue calls still run.
        for (TransferView view : b) {
            view.updateAvailableAmountError(userError);
        }
        a.d(command).a((List) a.b, command);
    }

    @Override
    public void updateAvailableClear() {
        TransferViewProxy.UpdateAvailableClear command = new TransferViewProxy.UpdateAvailableClear();
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        for (TransferView view : b) {
            view.updateAvailableClear();
        }
        a.d(command).a((List) a.b, command);
    }

    @Override
    public void showBankAccount(BankAccount bankAccount, TransferDirection direction) {
        TransferViewProxy.ShowBankAccount command = new TransferViewProxy.ShowBankAccount(bankAccount, direction);
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        for (TransferView view : b) {
            view.showBankAccount(bankAccount, direction);
        }
        a.d(command).a((List) a.b, command);
    }

    @Override
    public void configureFor(TransferDirection direction) {
        TransferViewProxy.ConfigureFor command = new TransferViewProxy.ConfigureFor(direction);
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        for (TransferView view : b) {
            view.configureFor(direction);
        }
        a.d(command).a((List) a.b, command);
    }

    @Override
    public void showBankAccountSelector() {
        TransferViewProxy.ShowBankAccountSelector command = new TransferViewProxy.ShowBankAccountSelector();
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        for (TransferView view : b) {
            view.showBankAccountSelector();
        }
        a.d(command).a((List) a.b, command);
    }

    @Override
    public void showError(UserError userError) {
        TransferViewProxy.ShowError command = new TransferViewProxy.ShowError(userError);
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        for (TransferView view : b) {
            view.showError(userError);
        }
        a.d(command).a((List) a.b, command);
    }

    /**
     * amount is not null-checked. The same BigDecimal reference is forwarded now and held in the
     * command for replay.
     */
    @Override
    public void updateAmount(BigDecimal amount) {
        TransferViewProxy.UpdateAmount command = new TransferViewProxy.UpdateAmount(amount);
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        for (TransferView view : b) {
            view.updateAmount(amount);
        }
        a.d(command).a((List) a.b, command);
    }

    @Override
    public void showNoBankAccountsError() {
        TransferViewProxy.ShowNoBankAccountsError command = new TransferViewProxy.ShowNoBankAccountsError();
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        for (TransferView view : b) {
            view.showNoBankAccountsError();
        }
        a.d(command).a((List) a.b, command);
    }

    @Override
    public void showWaiting(boolean isWaiting) {
        TransferViewProxy.ShowWaiting command = new TransferViewProxy.ShowWaiting(isWaiting);
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        for (TransferView view : b) {
            view.showWaiting(isWaiting);
        }
        a.d(command).a((List) a.b, command);
    }

    /**
     * i is not range-checked here; it is stored and forwarded unchanged.
     */
    @Override
    public void updateAvailableAmount(int i, BigDecimal amount) {
        TransferViewProxy.UpdateAvailableAmount command = new TransferViewProxy.UpdateAvailableAmount(i, amount);
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        for (TransferView view : b) {
            view.updateAvailableAmount(i, amount);
        }
        a.d(command).a((List) a.b, command);
    }

    @Override
    public void enableButton(boolean enabled) {
        TransferViewProxy.EnableButton command = new TransferViewProxy.EnableButton(enabled);
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        for (TransferView view : b) {
            view.enableButton(enabled);
        }
        a.d(command).a((List) a.b, command);
    }

    @Override
    public void showBankAccountWasNotAdded() {
        TransferViewProxy.ShowBankAccountWasNotAdded command = new TransferViewProxy.ShowBankAccountWasNotAdded();
        a.d(command).b((List) a.b, command);
        if (w()) {
            return;
        }
        for (TransferView view : b) {
            view.showBankAccountWasNotAdded();
        }
        a.d(command).a((List) a.b, command);
    }

    /**
     * The command classes are non-static inner classes, so each holds a reference to its proxy for
     * as long as it stays queued.
     */
    public class ShowBankAccount extends q4.b_2 {

        public final TransferDirection direction;

        public final BankAccount account;

        public ShowBankAccount(BankAccount bankAccount, TransferDirection direction) {
            // The name string passed to super matches the view method replayed in a, and the class
            // argument is fixed for each command.
            super("showBankAccount", r4.a_2.class);
            this.account = bankAccount;
            this.direction = direction;
        }

        /**
         * mvpView must implement TransferView, or the cast throws ClassCastException.
         */
        @Override
        public void a(app.inject.g mvpView) {
            ((TransferView)mvpView).showBankAccount(this.account, this.direction);
        }
    }

    public class ConfigureFor extends q4.b_2 {
        public final TransferDirection direction;

        public ConfigureFor(TransferDirection direction) {
            super("configureFor", r4.a_2.class);
            this.direction = direction;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((TransferView)mvpView).configureFor(this.direction);
        }
    }

    public class UpdateAmount extends q4.b_2 {
        public final BigDecimal amount;

        public UpdateAmount(BigDecimal bigDecimal) {
            super("updateAmount", r4.a_2.class);
            this.amount = bigDecimal;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((TransferView)mvpView).updateAmount(this.amount);
        }
    }

    public class UpdateAvailableAmount extends q4.b_2 {
        public final BigDecimal amount;

        public final int index;

        public UpdateAvailableAmount(int i, BigDecimal amount) {
            super("updateAvailableAmount", r4.a_2.class);
            this.index = i;
            this.amount = amount;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((TransferView)mvpView).updateAvailableAmount(this.index, this.amount);
        }
    }

    public class UpdateAvailableAmountError extends q4.b_2 {
        public final UserError error;

        public UpdateAvailableAmountError(UserError userError) {
            super("updateAvailableAmountError", r4.a_2.class);
            this.error = userError;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((TransferView)mvpView).updateAvailableAmountError(this.error);
        }
    }

    public class EnableButton extends q4.b_2 {
        public final boolean enabled;

        public EnableButton(boolean enabled) {
            super("enableButton", r4.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((TransferView)mvpView).enableButton(this.enabled);
        }
    }

    public class ShowWaiting extends q4.b_2 {
        public final boolean isWaiting;

        public ShowWaiting(boolean isWaiting) {
            super("showWaiting", r4.a_2.class);
            this.isWaiting = isWaiting;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((TransferView)mvpView).showWaiting(this.isWaiting);
        }
    }

    /**
     * This command, ShowError, ShowBankAccountWasNotAdded and ShowBankAccountSelector pass r4.c_2;
     * every other command passes r4.a_2.
     */
    public class ShowNoBankAccountsError extends q4.b_2 {
        public ShowNoBankAccountsError() {
            super("showNoBankAccountsError", r4.c_2.class);
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((TransferView)mvpView).showNoBankAccountsError();
        }
    }

    public class ShowError extends q4.b_2 {
        public final UserError error;

        public ShowError(UserError userError) {
            super("showError", r4.c_2.class);
            this.error = userError;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((TransferView)mvpView).showError(this.error);
        }
    }

    public class ShowBankAccountWasNotAdded extends q4.b_2 {
        public ShowBankAccountWasNotAdded() {
            super("showBankAccountWasNotAdded", r4.c_2.class);
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((TransferView)mvpView).showBankAccountWasNotAdded();
        }
    }

    public class ShowBankAccountSelector extends q4.b_2 {
        public ShowBankAccountSelector() {
            super("showBankAccountSelector", r4.c_2.class);
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((TransferView)mvpView).showBankAccountSelector();
        }
    }

    public class UpdateAvailableClear extends q4.b_2 {
        public UpdateAvailableClear() {
            super("updateAvailableClear", r4.a_2.class);
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((TransferView)mvpView).updateAvailableClear();
        }
    }

}
