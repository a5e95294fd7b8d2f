package registration.finish;

import app.camera.support.ChartIconFactory;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

import verification.ui.VerificationState;

/**
 * Error handlers of the presenter: kind 0 shows the mapped error, any other kind logs it
 * and asks for the documents again.
 */
public final class ErrorConsumer implements Consumer {
    public final int kind;
    public final ObbeRioPresenter presenter;

    public ErrorConsumer(ObbeRioPresenter obbeRioPresenter, int kind) {
        this.kind = kind;
        this.presenter = obbeRioPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // The presenter uses kind 0 for email verification failures and kind 1 for document upload
        // failures. obj must be a Throwable, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                {
                    ObbeRioPresenter obbeRioPresenter = this.presenter;
                    Throwable error = (Throwable) obj;
                    ((ObbeRioView) obbeRioPresenter.d).showError(obbeRioPresenter.errorProcessor.toUserError(ChartIconFactory.toApplicationException(error)));
                    return;
                }
            default:
                {
                    ObbeRioPresenter obbeRioPresenter = this.presenter;
                    Throwable error = (Throwable) obj;
                    // Upload failures are only logged here, not shown, and the user is sent back
                    // to resubmitting documents, which the screen's buttons then act on.
                    Timber.e(error);
                    obbeRioPresenter.pendingResult = VerificationState.ResubmitDocuments.INSTANCE;
                    ((ObbeRioView) obbeRioPresenter.d).showScreen(VerificationState.ResubmitDocuments.INSTANCE);
                    return;
                }
        }
    }
}
