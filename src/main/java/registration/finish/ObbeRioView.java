package registration.finish;

import com.ralrotec.ui.error.UserError;
import com.ralrotec.ui.utils.DocumentType;

import moxy.MvpView;

import verification.ui.VerificationState;

/**
 * ObbeRioViewImpl wraps each of these calls in a command before passing it to the views
 * in its list.
 */
public interface ObbeRioView extends MvpView {

    void enableButtons(boolean enabled);

    void openMailApp();

    void openScanner(DocumentType documentType);

    void showError(UserError userError);

    void notifySuccessEmailResend();

    void showScreen(VerificationState verificationState);
}
