package ssn;

import com.ralrotec.ui.error.UserError;

import app.inject.g;

public interface SsnView extends g {

    void showError(UserError error);

    void showLoadingIndicator(boolean visible);

    /**
     * resId is a string resource id, as SsnPresenter passes it.
     */
    void setSubTitle(int resId);
}
