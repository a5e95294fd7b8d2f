/*
 * Moxy view state for ListView: each view method wraps its arguments in a command, records it,
 * then forwards the call to every attached view. All three commands use AddToEndSingleStrategy, so
 * only the latest command of each kind is kept. A view that attaches later is brought up to date
 * with the last data and loading calls.
 */
package ui.list;

import app.ui.table.TableRow;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;

import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ListPresenterImpl extends MvpViewState<ListView> implements ListView {


    @Override
    public void showData(List<? extends TableRow> items) {
        ShowDataCommand command = new ShowDataCommand(items);
        // Recording happens before the view check, so the call is kept even when no view is
        // attached.
        this.viewCommands.beforeApply(command);
        // With no views the method returns early and afterApply is skipped.
        if (hasNotView()) {
            return;
        }
        for (ListView view : views) {
            view.showData(items);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void dismissLoading() {
        DismissLoadingCommand command = new DismissLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ListView view : views) {
            view.dismissLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ListView view : views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDataCommand extends ViewCommand {

        /**
         * Holds the same list reference that was passed to showData, so a replay shows exactly
         * those rows.
         */
        public final List<? extends TableRow> items;

        public ShowDataCommand(List<? extends TableRow> items) {
            // The tag names the ListView method that apply calls again.
            super("showData", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(MvpView view) {
            ((ListView) view).showData(items);
        }
    }

    public class DismissLoadingCommand extends ViewCommand {

        public DismissLoadingCommand() {
            super("dismissLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((ListView) view).dismissLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand {

        public ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((ListView) view).showLoading();
        }
    }
}
