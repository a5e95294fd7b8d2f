/*
 * Declares the interest screen's view calls for loading state, details, the success dialog and
 * errors, on top of the market table calls inherited from MarketContract.
 */
package interest2;

import com.ralrotec.data.network.data.WelneVexScreenInfo;

import market.MarketContract;
import moxy.MvpView;

/**
 * WelneVexViewProxy implements this and wraps each call in a command.
 */
public interface WelneVexView extends MarketContract, MvpView {

  void updateLoadingAndContent(boolean isLoading);

  void showDetails(boolean monthlyRewardsState, WelneVexScreenInfo info);

  void showSuccessDialog(int messageId, boolean isEnableLoyalty);

  void onErrorOccurred(boolean isEnableLoyalty);

  void showError(com.ralrotec.ui.error.UserError error);
}
