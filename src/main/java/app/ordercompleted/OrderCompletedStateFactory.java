/*
 * ViewStateProvider shared by several screens: the type number fixed at construction selects which
 * view state getViewState creates, with 0 for order completed, 2 for confirm funds, 3 for the
 * withdraw confirmation, and any value outside 0 to 3 for asset selection.
 */
package app.ordercompleted;

import app.funds.confirm2.ConfirmFundsViewState;
import app.recurring.currency.AssetSelectViewState;
import app.ui.amount.AmountInputPresenter;
import evmebex.ConfirmZalneLorWithdrawViewState;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OrderCompletedStateFactory extends ViewStateProvider {

    public final int type;

    public OrderCompletedStateFactory(int type) {
        this.type = type;
    }

    @Override
    public MvpViewState getViewState() {
        // A new view state is built on every call; nothing is cached.
        switch (type){
            case 0:
                return new OrderCompletedViewState();
            case 1:
                return new AmountInputPresenter();
            case 2:
                return new ConfirmFundsViewState();
            case 3:
                return new ConfirmZalneLorWithdrawViewState();
            default:
                return new AssetSelectViewState();
        }
    }

}
