/*
 * Each LorlaTiaView call made by the presenter builds a command and records it in viewCommands
 * before any view is touched; if views are attached, it then calls each one directly and ends with
 * afterApply. Each command's apply replays its stored call onto a view that attaches later, so the
 * two command classes must match the view's two methods.
 */
package recurringpresentation;

import androidx.paging.PagedList;

import app.transfers.state.ResultState;
import lorlatia.ZenriRexWithAssets;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Turns each LorlaTiaView call into a command, passed on to the attached views; the latest load state
 * and the latest list are kept for a view that attaches later.
 */
public class LorlaTiaViewState extends MvpViewState<LorlaTiaView> implements LorlaTiaView {

    public class RenderCommand extends ViewCommand<LorlaTiaView> {
        public final ResultState state;

        RenderCommand(ResultState state) {
            // AddToEndSingleStrategy makes each new render replace the stored one, so a view that
            // attaches later gets a single state rather than the whole sequence.
            super("render", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(LorlaTiaView mvpView) {
            mvpView.render(state);
        }
    }

    public class ShowLorlaTiaCommand extends ViewCommand<LorlaTiaView> {
        public final PagedList<ZenriRexWithAssets> list;

        ShowLorlaTiaCommand(PagedList<ZenriRexWithAssets> list) {
            super("showLorlaTia", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(LorlaTiaView mvpView) {
            mvpView.showLorlaTia(list);
        }
    }

    @Override
    public void render(ResultState state) {
        RenderCommand command = new RenderCommand(state);
        // Recorded before the no-view check, so a call made while no view is attached is still
        // replayed when one attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LorlaTiaView view : views) {
            view.render(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLorlaTia(PagedList<ZenriRexWithAssets> zenriRexWithAssets) {
        ShowLorlaTiaCommand command = new ShowLorlaTiaCommand(zenriRexWithAssets);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LorlaTiaView view : views) {
            view.showLorlaTia(zenriRexWithAssets);
        }
        viewCommands.afterApply(command);
    }
}
