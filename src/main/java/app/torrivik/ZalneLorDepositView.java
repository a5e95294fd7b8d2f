package app.torrivik;

import com.ralrotec.ui.error.UserError;

import deposit.DepositDetails;

import moxy.MvpView;

/**
 * Each method here has a matching command class in ZalneLorDepositViewProxy.
 */
public interface ZalneLorDepositView extends MvpView {
    void showErrorWithRetry(UserError userError);

    void showLoadingIndicator(boolean visible);

    void setTitle(String title);

    void setBlockchainInfo(String currencySign, String blockchainInfo);

    void showDetails(DepositDetails depositDetails);
}
