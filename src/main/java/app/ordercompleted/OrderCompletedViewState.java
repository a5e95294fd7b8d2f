package app.ordercompleted;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import java.util.List;

public class OrderCompletedViewState extends q4.a_2<OrderCompletedView> implements OrderCompletedView {

    @Override
    public void setDescription(int descId, String assetSign) {
        SetDescriptionCommand cmd = new SetDescriptionCommand(descId, assetSign);
        // This runs even when w() returns early below. The matching a call after the loop runs
        // only once every view in b has been called.
        a.d(cmd).b((List) a.b, cmd);

        if(w()) return;

        for (OrderCompletedView view : b) {
            view.setDescription(descId, assetSign);
        }

        a.d(cmd).a((List) a.b, cmd);
    }

    public class SetDescriptionCommand extends ViewCommand<OrderCompletedView> {
        public final int descId;
        public final String assetSign;

        public SetDescriptionCommand(int descId, String assetSign) {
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
