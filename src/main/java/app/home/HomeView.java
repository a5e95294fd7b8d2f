package app.home;

import com.ralrotec.ui.error.UserError;

import app.user.UserInfo;
import moxy.MvpView;

/**
 * The profile page as its presenter (ProfilePresenter) sees it. Each method has a matching command in
 * HomeViewStatePresenter.
 */
public interface HomeView extends MvpView {
    void showUserInfo(UserInfo userInfo);

    void toggleWarningIcon(boolean show);

    void enableTransferAssetsButton(boolean enable);

    void showLoading(boolean show);

    void showError(UserError error);

    void restartApp();
}
