/*
 * Forwards every WelneVexView call through Moxy's view state. Each public method packs its
 * arguments into a command, registers it with the shared viewCommands, calls the attached views,
 * then reports it again. The nested command classes replay the same call through apply. The
 * strategy class each one gives its superclass decides, inside viewCommands, whether it is kept
 * for views that attach later: AddToEndSingleStrategy keeps only the latest command with a given
 * tag, and OneExecutionStateStrategy lets a command run once.
 */
package interest2;

import com.ralrotec.data.network.data.WelneVexScreenInfo;
import com.ralrotec.ui.error.UserError;

import java.util.List;

import dashboard2.DashboardHeaderViewModel;
import dashboard2.MarketTableRowModel;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Dispatches {@link WelneVexView} calls to the attached views through the command queue.
 */
public class WelneVexViewProxy extends MvpViewState<WelneVexView> implements WelneVexView {
    /**
     * No setup is needed here, because views and viewCommands come from MvpViewState.
     */
    public WelneVexViewProxy() {
    }

    @Override
    public void showSuccessDialog(int messageResId, boolean enabled) {
        // Every method here follows one order. It builds a command holding all arguments and
        // passes it to viewCommands.beforeApply. It returns early when hasNotView() is true, calls each view in views,
        // then passes the command to viewCommands.afterApply. The early return skips that last call.
        ShowSuccessDialogCommand command = new ShowSuccessDialogCommand(messageResId, enabled);
        viewCommands.beforeApply(command);
        // On this return no view is called directly. Only the viewCommands.beforeApply step has run.
        if (hasNotView()) {
            return;
        }
        // Views are called in the iteration order of views with the same arguments the command stores.
        for (WelneVexView view : views) {
            view.showSuccessDialog(messageResId, enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateLoadingAndContent(boolean loading) {
        // The loading flag is kept under AddToEndSingleStrategy, so only the latest value is
        // replayed to a view that attaches later.
        UpdateLoadingAndContentCommand command = new UpdateLoadingAndContentCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (WelneVexView view : views) {
            view.updateLoadingAndContent(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(UserError error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (WelneVexView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDetails(boolean hasDetails, WelneVexScreenInfo screenInfo) {
        // The command keeps the screenInfo reference as passed and makes no copy, so later changes
        // to that object show up on replay.
        ShowDetailsCommand command = new ShowDetailsCommand(hasDetails, screenInfo);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (WelneVexView view : views) {
            view.showDetails(hasDetails, screenInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void refreshTable() {
        // Tagged refreshTable under OneExecutionStateStrategy, so a table refresh runs once and is
        // not repeated when a view reattaches.
        ScrollToTopCommand command = new ScrollToTopCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (WelneVexView view : views) {
            view.refreshTable();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showHeader(DashboardHeaderViewModel state) {
        // The header uses AddToEndSingleStrategy, so a new header state replaces any queued one
        // with the same tag.
        ShowMarketTableHeaderCommand command = new ShowMarketTableHeaderCommand(state);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (WelneVexView view : views) {
            view.showHeader(state);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onErrorOccurred(boolean monthlyInterest) {
        // Unlike showError, this call is kept with AddToEndSingleStrategy, so the latest flag is
        // restored on a view that attaches after it.
        OnErrorOccurredCommand command = new OnErrorOccurredCommand(monthlyInterest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (WelneVexView view : views) {
            view.onErrorOccurred(monthlyInterest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showItems(List<MarketTableRowModel> items, boolean monthlyInterest) {
        // The command stores the items list by reference; if the list is changed after this call,
        // a later replay passes the changed list.
        ShowMarketTableItemsCommand command = new ShowMarketTableItemsCommand(items, monthlyInterest);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (WelneVexView view : views) {
            view.showItems(items, monthlyInterest);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command's apply(view) repeats the original call with its stored arguments. Applying it to a
     * view later gives the same call as the direct one.
     */
    public class ScrollToTopCommand extends ViewCommand<WelneVexView> {
        public ScrollToTopCommand() {
            // The string is the view method name. scrollToTop, showError and showSuccessDialog
            // pass OneExecutionStateStrategy, and the other commands pass AddToEndSingleStrategy.
            super("refreshTable", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelneVexView mvpView) {
            mvpView.refreshTable();
        }
    }

    public class ShowErrorCommand extends ViewCommand<WelneVexView> {
        /**
         * Kept so the error can still be delivered through apply if no view is attached when
         * showError runs.
         */
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(WelneVexView mvpView) {
            mvpView.showError(this.error);
        }
    }

    public class ShowMarketTableItemsCommand extends ViewCommand<WelneVexView> {
        /**
         * The same list object the caller passed to showItems.
         */
        public final List<MarketTableRowModel> items;
        /**
         * The flag travels with the items, so a replay renders them with the same flag as the
         * direct call.
         */
        public final boolean monthlyInterest;

        public ShowMarketTableItemsCommand(List<MarketTableRowModel> items, boolean monthlyInterest) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.monthlyInterest = monthlyInterest;
        }

        @Override
        public void apply(WelneVexView mvpView) {
            mvpView.showItems(this.items, this.monthlyInterest);
        }
    }

    public class ShowMarketTableHeaderCommand extends ViewCommand<WelneVexView> {
        public final DashboardHeaderViewModel state;

        public ShowMarketTableHeaderCommand(DashboardHeaderViewModel state) {
            super("showHeader", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(WelneVexView mvpView) {
            mvpView.showHeader(this.state);
        }
    }

    public class OnErrorOccurredCommand extends ViewCommand<WelneVexView> {
        /**
         * The same value InterestErrorConsumer reads from the shared state's monthlyInterest
         * field.
         */
        public final boolean monthlyInterest;

        public OnErrorOccurredCommand(boolean monthlyInterest) {
            // The onErrorOccurred tag differs from showError's tag, so viewCommands tracks the two
            // separately.
            super("onErrorOccurred", AddToEndSingleStrategy.class);
            this.monthlyInterest = monthlyInterest;
        }

        @Override
        public void apply(WelneVexView mvpView) {
            mvpView.onErrorOccurred(this.monthlyInterest);
        }
    }

    public class ShowSuccessDialogCommand extends ViewCommand<WelneVexView> {
        /**
         * A string resource id, such as the ones MonthlyRewardsMessageCallable returns and
         * InterestMessageConsumer passes in.
         */
        public final int messageResId;
        public final boolean enabled;

        public ShowSuccessDialogCommand(int messageResId, boolean enabled) {
            super("showSuccessDialog", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.enabled = enabled;
        }

        @Override
        public void apply(WelneVexView mvpView) {
            mvpView.showSuccessDialog(this.messageResId, this.enabled);
        }
    }

    public class UpdateLoadingAndContentCommand extends ViewCommand<WelneVexView> {
        public final boolean loading;

        public UpdateLoadingAndContentCommand(boolean loading) {
            // An older loading command with this tag is dropped when this one is queued.
            super("updateLoadingAndContent", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(WelneVexView mvpView) {
            mvpView.updateLoadingAndContent(this.loading);
        }
    }

    public class ShowDetailsCommand extends ViewCommand<WelneVexView> {
        /**
         * WelneVexView names these parameters monthlyRewardsState and info, and these fields keep
         * them in that order.
         */
        public final boolean hasDetails;
        public final WelneVexScreenInfo screenInfo;

        public ShowDetailsCommand(boolean hasDetails, WelneVexScreenInfo screenInfo) {
            super("showDetails", AddToEndSingleStrategy.class);
            this.hasDetails = hasDetails;
            this.screenInfo = screenInfo;
        }

        @Override
        public void apply(WelneVexView mvpView) {
            mvpView.showDetails(this.hasDetails, this.screenInfo);
        }
    }
}
