/*
 * Creates a new view-state object on every getViewState call, picking one of five classes by the
 * type given at construction.
 */
package ui.trade;

import app.account2.AccountViewImpl;
import app.news.mvp.NewsViewDispatcher;
import app.referral2.ReferralViewImpl;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import transfer.details2.TransferDetailsViewCommands;

public class TradeFactory extends ViewStateProvider {

    public final int type;

    public TradeFactory(int type) {
        this.type = type;
    }

    @Override
    public MvpViewState getViewState() {
        // Types 0 to 3 each have their own case; 4 and any other value, negatives included, fall
        // through to ReferralViewImpl.
        switch (type) {
            case 0:
                return new TradePresenter();
            case 1:
                return new TransferDetailsViewCommands();
            case 2:
                return new NewsViewDispatcher();
            case 3:
                return new AccountViewImpl();
            default:
                return new ReferralViewImpl();
        }
    }
}
