/*
 * Moxy view state for OrderCompletedView: setDescription records a command in viewCommands and
 * forwards the call to each attached view, and the command's apply repeats the same call for views
 * that attach later.
 */
package app.ordercompleted;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import moxy.viewstate.MvpViewState;

public class OrderCompletedViewState extends MvpViewState<OrderCompletedView> implements OrderCompletedView {

    @Override
    public void setDescription(int descId, String assetSign) {
        SetDescriptionCommand cmd = new SetDescriptionCommand(descId, assetSign);
        // This runs even when hasNotView() returns early below. The matching afterApply after the loop runs
        // only once every view in views has been called.
        viewCommands.beforeApply(cmd);

        if(hasNotView()) return;

        for (OrderCompletedView view : views) {
            view.setDescription(descId, assetSign);
        }

        viewCommands.afterApply(cmd);
    }

    public class SetDescriptionCommand extends ViewCommand<OrderCompletedView> {
        public final int descId;
        public final String assetSign;

        public SetDescriptionCommand(int descId, String assetSign) {
            // AddToEndSingleStrategy keeps only the newest description, so a view attaching later
            // sees just the last one set.
            super("setDescription", AddToEndSingleStrategy.class);
            this.descId = descId;
            this.assetSign = assetSign;
        }

        @Override
        public void apply(OrderCompletedView view) {
            view.setDescription(descId, assetSign);
        }

    }

}
