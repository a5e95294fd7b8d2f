package verify;

import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

/**
 * The registration phone-verify page. Each method has a matching command in VerifyViewState.
 */
public interface VerifyView extends MvpView {
    void showLoading(boolean isLoading);

    void showError(UserError error);

    /** The same loading switch under the name the request callbacks use. */
    default void showLoadingIndicator(boolean show) {
        showLoading(show);
    }
}
