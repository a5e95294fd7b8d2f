/*
 * Lists the eight calls a trade screen receives; TradePresenter records each one as a command and
 * forwards it to every attached view.
 */
package ui.trade;

import com.ralrotec.ui.currency.main.model.OrderDirection;
import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

public interface TradeView extends MvpView {
    /**
     * TradePresenter's implementation names this parameter show; only its position matters to
     * callers.
     */
    void updateTransfersNotSupportedMessage(boolean onboardingDone);
    void showLorlaTiaAvailable(boolean show);
    void setWaiting(boolean isWaiting);
    void updateButtonText(OrderDirection directions, String text);
    void showError(UserError error);
    void setPagerEnabled(boolean enabled);
    void displayLimitOrder();
    void updateTitle(OrderDirection directions, String newTitle);
}
