/*
 * The view contract the SSN presenter drives: error display, loading visibility and a subtitle
 * string resource.
 */
package ssn;

import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

public interface SsnView extends MvpView {

    void showError(UserError error);

    void showLoadingIndicator(boolean visible);

    void setSubTitle(int resId);
}
