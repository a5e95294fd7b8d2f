/*
 * Implements TradeView as a Moxy view state. Each of its eight methods builds a command holding
 * the arguments and records it through viewCommands.beforeApply. It returns early when
 * hasNotView() is true; otherwise it calls the same method directly on every view in views and
 * then calls afterApply. The commands are inner classes, so each one holds a reference to this
 * view state. Seven commands use AddToEndSingleStrategy, and ShowErrorCommand uses
 * OneExecutionStateStrategy.
 */
package ui.trade;

import com.ralrotec.ui.currency.main.model.OrderDirection;
import com.ralrotec.ui.error.UserError;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Each call is recorded as a command in the view state, then passed on to every attached view
public class TradePresenter extends MvpViewState<TradeView> implements TradeView {

    /**
     * A command carries the call's arguments and replays them on a view through apply(view). The string
     * names the view method.
     */
    public class UpdateTransfersNotSupportedCommand extends ViewCommand<TradeView> {
        /**
         * Captured when the command is built, so a recorded command replays the value of its own
         * call, not the latest one.
         */
        public final boolean show;

        public UpdateTransfersNotSupportedCommand(boolean show) {
            super("updateTransfersNotSupportedMessage", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(TradeView v) {
            v.updateTransfersNotSupportedMessage(show);
        }
    }

    @Override
    public void updateTransfersNotSupportedMessage(boolean show) {

        UpdateTransfersNotSupportedCommand command = new UpdateTransfersNotSupportedCommand(show);
        // The command is recorded before any view is called, so it is kept even if hasNotView() stops the
        // dispatch below.
        this.viewCommands.beforeApply(command);

        // If hasNotView() is true, no attached view is called now and the closing step at the end is
        // skipped.
        if (hasNotView()) {
            return;
        }

        // Views are called directly here instead of through command.apply, so this loop and apply
        // must pass the same arguments; change both together.
        for (TradeView view : views) {
            view.updateTransfersNotSupportedMessage(show);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The field is named available while the method parameter is show; both carry the same boolean
     * to showLorlaTiaAvailable.
     */
    public class ShowLorlaTiaCommand extends ViewCommand<TradeView> {
        public final boolean available;

        public ShowLorlaTiaCommand(boolean available) {
            super("showLorlaTiaAvailable", AddToEndSingleStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(TradeView v) {
            v.showLorlaTiaAvailable(available);
        }
    }

    @Override
    public void showLorlaTiaAvailable(boolean show) {

        ShowLorlaTiaCommand command = new ShowLorlaTiaCommand(show);
        this.viewCommands.beforeApply(command);

        // Returning here leaves the command recorded without its afterApply step, the same order
        // every method in this class keeps.
        if (hasNotView()) {
            return;
        }

        for (TradeView view : views) {
            view.showLorlaTiaAvailable(show);
        }

        this.viewCommands.afterApply(command);
    }

    public class SetWaitingCommand extends ViewCommand<TradeView> {
        public final boolean isWaiting;

        public SetWaitingCommand(boolean isWaiting) {
            super("setWaiting", AddToEndSingleStrategy.class);
            this.isWaiting = isWaiting;
        }

        @Override
        public void apply(TradeView v) {
            v.setWaiting(isWaiting);
        }
    }

    @Override
    public void setWaiting(boolean isWaiting) {

        SetWaitingCommand command = new SetWaitingCommand(isWaiting);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // views is iterated as it stands at this moment, so a view attached later gets no direct
        // call from this loop.
        for (TradeView view : views) {
            view.setWaiting(isWaiting);
        }

        this.viewCommands.afterApply(command);
    }

    public class UpdateButtonTextCommand extends ViewCommand<TradeView> {
        public final OrderDirection direction;
        public final String text;

        /**
         * There are no null checks: a null direction or text is stored and handed to the view as
         * is.
         */
        public UpdateButtonTextCommand(OrderDirection direction, String text) {
            super("updateButtonText", AddToEndSingleStrategy.class);
            this.direction = direction;
            this.text = text;
        }

        @Override
        public void apply(TradeView v) {
            v.updateButtonText(direction, text);
        }
    }

    @Override
    public void updateButtonText(OrderDirection direction, String text) {

        UpdateButtonTextCommand command = new UpdateButtonTextCommand(direction, text);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TradeView view : views) {
            view.updateButtonText(direction, text);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<TradeView> {
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // showError alone passes OneExecutionStateStrategy instead of AddToEndSingleStrategy, so the view state treats its
            // command differently from the others here.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TradeView v) {
            v.showError(error);
        }
    }

    /**
     * Dispatch follows the same steps as the other methods; only the strategy given in
     * ShowErrorCommand's constructor differs.
     */
    @Override
    public void showError(UserError error) {

        ShowErrorCommand command = new ShowErrorCommand(error);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TradeView view : views) {
            view.showError(error);
        }

        this.viewCommands.afterApply(command);
    }

    public class SetPagerEnabledCommand extends ViewCommand<TradeView> {
        public final boolean enabled;

        public SetPagerEnabledCommand(boolean enabled) {
            super("setPagerEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(TradeView v) {
            v.setPagerEnabled(enabled);
        }
    }

    @Override
    public void setPagerEnabled(boolean enabled) {

        SetPagerEnabledCommand command = new SetPagerEnabledCommand(enabled);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TradeView view : views) {
            view.setPagerEnabled(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments, so every instance replays the identical displayLimitOrder() call.
     */
    public class DisplayLimitOrderCommand extends ViewCommand<TradeView> {
        public DisplayLimitOrderCommand() {
            super("displayLimitOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TradeView v) {
            v.displayLimitOrder();
        }
    }

    @Override
    public void displayLimitOrder() {

        DisplayLimitOrderCommand command = new DisplayLimitOrderCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TradeView view : views) {
            view.displayLimitOrder();
        }

        this.viewCommands.afterApply(command);
    }

    public class UpdateTitleCommand extends ViewCommand<TradeView> {
        public final OrderDirection direction;
        public final String title;

        /**
         * direction comes first and title second, matching the order of updateTitle's parameters
         * in TradeView.
         */
        public UpdateTitleCommand(OrderDirection direction, String title) {
            super("updateTitle", AddToEndSingleStrategy.class);
            this.direction = direction;
            this.title = title;
        }

        @Override
        public void apply(TradeView v) {
            v.updateTitle(direction, title);
        }
    }

    @Override
    public void updateTitle(OrderDirection direction, String title) {

        UpdateTitleCommand command = new UpdateTitleCommand(direction, title);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TradeView view : views) {
            view.updateTitle(direction, title);
        }

        // Runs only after every view in views has been called without throwing; an exception from
        // a view skips afterApply.
        this.viewCommands.afterApply(command);
    }
}
