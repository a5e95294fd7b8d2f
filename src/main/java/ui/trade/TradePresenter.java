package ui.trade;

import com.ralrotec.ui.currency.main.model.OrderDirection;
import com.ralrotec.ui.error.UserError;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

// Each call is recorded as a command in the view state, then passed on to every attached view
public class TradePresenter extends q4.a_2<TradeView> implements TradeView {

    /**
     * A command carries the call's arguments and replays them on a view through apply(view). The string
     * names the view method.
     */
    public class UpdateTransfersNotSupportedCommand extends ViewCommand<TradeView> {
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
        // The command is recorded before any view is called, so it is kept even if w() stops the
        // dispatch below.
        this.a.d(command).b((List) this.a.b, command);

        // If w() is true, no attached view is called now and the closing step at the end is
        // skipped.
        if (w()) {
            return;
        }

        for (TradeView view : b) {
            view.updateTransfersNotSupportedMessage(show);
        }

        // This runs only after every attached view has had the call. Each method here brackets its
        // dispatch with these two steps, in this order.
        this.a.d(command).a((List) this.a.b, command);
    }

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
        // Same record, check and dispatch order as updateTransfersNotSupportedMessage.
        this.a.d(command).b((List) this.a.b, command);

        if (w()) {
            return;
        }

        for (TradeView view : b) {
            view.showLorlaTiaAvailable(show);
        }

        this.a.d(command).a((List) this.a.b, command);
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
        // Same order as above; each call records a new command with its own flag.
        this.a.d(command).b((List) this.a.b, command);

        if (w()) {
            return;
        }

        for (TradeView view : b) {
            view.setWaiting(isWaiting);
        }

        this.a.d(command).a((List) this.a.b, command);
    }

    public class UpdateButtonTextCommand extends ViewCommand<TradeView> {
        public final OrderDirection direction;
        public final String text;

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
        // Both arguments go into the command so a replay sends the same direction and text.
        this.a.d(command).b((List) this.a.b, command);

        if (w()) {
            return;
        }

        for (TradeView view : b) {
            view.updateButtonText(direction, text);
        }

        this.a.d(command).a((List) this.a.b, command);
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

    @Override
    public void showError(UserError error) {

        ShowErrorCommand command = new ShowErrorCommand(error);
        this.a.d(command).b((List) this.a.b, command);

        if (w()) {
            return;
        }

        for (TradeView view : b) {
            view.showError(error);
        }

        this.a.d(command).a((List) this.a.b, command);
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
        // Same record, dispatch and finish sequence as the other methods.
        this.a.d(command).b((List) this.a.b, command);

        if (w()) {
            return;
        }

        for (TradeView view : b) {
            view.setPagerEnabled(enabled);
        }

        this.a.d(command).a((List) this.a.b, command);
    }

    public class DisplayLimitOrderCommand extends ViewCommand<TradeView> {
        /**
         * Takes no arguments, so every instance replays the same call.
         */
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
        this.a.d(command).b((List) this.a.b, command);

        if (w()) {
            return;
        }

        for (TradeView view : b) {
            view.displayLimitOrder();
        }

        this.a.d(command).a((List) this.a.b, command);
    }

    public class UpdateTitleCommand extends ViewCommand<TradeView> {
        public final OrderDirection direction;
        public final String title;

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
        // Direction and title are both captured, so a replay restores both together.
        this.a.d(command).b((List) this.a.b, command);

        if (w()) {
            return;
        }

        for (TradeView view : b) {
            view.updateTitle(direction, title);
        }

        this.a.d(command).a((List) this.a.b, command);
    }
}
