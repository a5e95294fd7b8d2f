/*
 * Turns each AssetSelectView call into a command object, so a view that attaches later can be
 * brought up to date. Each method builds its command and passes it to viewCommands.beforeApply. If
 * no view is attached, it returns there. Otherwise it calls every attached view directly and then
 * passes the command to afterApply. Each command's strategy decides whether the command stays
 * queued for later replay.
 */
package app.recurring.currency;

import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.recurring.buys.select.currency.MarketAssetsRecyclerAdapter;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of AssetSelectView (the recurring-buy asset list): each call is kept as a command
 * (viewCommands) and handed to every attached view, as the app's other view states do.
 */
public class AssetSelectViewState extends MvpViewState<AssetSelectView> implements AssetSelectView {

    public class SetItemsCommand extends ViewCommand<AssetSelectView> {
        public final List<MarketAssetsRecyclerAdapter.Item> items;

        public SetItemsCommand(List<MarketAssetsRecyclerAdapter.Item> items) {
            // AddToEndSingleStrategy keeps only the latest setItems command, so a view that
            // attaches later receives just the newest list.
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AssetSelectView view) {
            // apply is used only to replay a queued command to a view attaching later; live calls
            // go through the methods below.
            view.setItems(this.items);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AssetSelectView> {
        public final boolean isShowing;

        public ShowLoadingCommand(boolean isShowing) {
            // A reattaching view receives only the last loading state, for example false once a
            // load has finished.
            super("showLoading", AddToEndSingleStrategy.class);
            this.isShowing = isShowing;
        }

        @Override
        public void apply(AssetSelectView view) {
            view.showLoading(this.isShowing);
        }
    }

    public class ShowErrorCommand extends ViewCommand<AssetSelectView> {
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // With OneExecutionStateStrategy, an error stays queued only until it has reached a
            // view once, so it is not shown again when the view reattaches.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(AssetSelectView view) {
            view.showError(this.error);
        }
    }

    @Override
    public void setItems(List<MarketAssetsRecyclerAdapter.Item> items) {
        SetItemsCommand command = new SetItemsCommand(items);
        viewCommands.beforeApply(command);
        // The command was already queued by beforeApply, so returning here still lets a view that
        // attaches later receive it.
        if (hasNotView()) {
            return;
        }
        for (AssetSelectView view : views) {
            view.setItems(items);
        }
        // afterApply lets the strategy drop commands that are meant for a single delivery, such as
        // ShowErrorCommand.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean isShowing) {
        ShowLoadingCommand command = new ShowLoadingCommand(isShowing);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AssetSelectView view : views) {
            view.showLoading(isShowing);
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
        for (AssetSelectView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }
}
