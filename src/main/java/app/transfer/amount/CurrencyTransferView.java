package app.transfer.amount;

import moxy.MvpView;

import app.transfer.available.TransferAvailableAsset;

import com.ralrotec.ui.error.UserError;

import java.math.BigDecimal;

/**
 * CurrencyTransferPresenter mirrors every method here as a queued command, so a new method needs a
 * matching command there.
 */
public interface CurrencyTransferView extends MvpView {
    void setCurrencyInfo(TransferAvailableAsset transferAvailableAsset);

    void setToolbarAndSlideButtonText(String str);

    void showError(UserError userError);

    void showLoadingIndicator(boolean z);

    void showTransferCurrencyDetails(BigDecimal bigDecimal, BigDecimal bigDecimal2, String str);

    void showTransferCurrencyValue(BigDecimal bigDecimal);

    void showUsdValue(BigDecimal bigDecimal);

    void updateSendAmount(BigDecimal bigDecimal);

    /**
     * The info button next to the chosen asset (DispatchClickListener kind 2): shows what the app knows about that asset.
     * Nothing by default; the withdraw screen shows what is available to send of that asset.
     */
    default void showAssetInfo(String symbol) {
    }
}
