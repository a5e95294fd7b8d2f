package zenrirex.details;

import com.ralrotec.ui.error.UserError;

import app.inject.g;

import zenrirex.ZenriRexDetails;

/**
 * Calls normally arrive through ZenriRexDetailsViewProxy, which turns each one into a command.
 */
public interface ZenriRexDetailsView extends g {
    void showDetails(ZenriRexDetails zenriRexDetails);

    void showError(UserError userError);

    void showLoading(boolean z);
}
