package zenrirex.details;

import com.ralrotec.ui.error.UserError;

import moxy.MvpView;

import zenrirex.ZenriRexDetails;

/**
 * Calls normally arrive through ZenriRexDetailsViewProxy, which turns each one into a command.
 */
public interface ZenriRexDetailsView extends MvpView {
    void showDetails(ZenriRexDetails zenriRexDetails);

    void showError(UserError userError);

    void showLoading(boolean z);
}
