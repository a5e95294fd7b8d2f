package recurring2;

import androidx.annotation.NonNull;

import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexScreen;

import app.inject.g;

/**
 * Implemented by ConfirmCreateZenriRexViewState, which forwards both calls to each view it
 * holds.
 */
public interface ConfirmCreateZenriRexView extends g {
    void showDetails(@NonNull ConfirmCreateZenriRexScreen screen);
    void showLoadingIndicator(boolean loading);
}
