// Kinds of ActionHandler that nothing builds, moved here unchanged (they name classes that exist nowhere): accept kinds 1 (Wrapper), 20 (ErrorPresenter), 23 (ProgressPresenter).
package app.dashboard.stats;

import app.error.ErrorPresenter;
import app.progress.ProgressPresenter;
import app.progress.ProgressView;
import app.wrapper.Wrapper;

/**
 * A holder for three unreachable callback branches, picked by caseId and acting on whatever object
 * sits in target.
 */
final class ActionHandlerDeadKinds {
    /**
     * Only caseId is read by accept; it picks the branch, and target must be the object that
     * branch casts to.
     */
    public int kind, caseId, type;
    public Object target;

    /**
     * An id other than 1, 20 or 23 falls out of the switch and does nothing.
     */
    public void accept(Object obj) {
        switch (this.caseId) {
            case 1:
                ((Wrapper) this.target).relay.push(obj);
                return;
            // Kotlin's checkNotNullParameter throws if the target is null, before the error is
            // mapped to a message and shown.
            case 20:
                ErrorPresenter errorPresenter = (ErrorPresenter) this.target;
                Throwable it6 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(errorPresenter, "this$0");
                errorPresenter.view.showError(errorPresenter.errorMessageProvider.getMessage(ErrorMapper.wrap(it6)));
                return;
            // The incoming object is cast to Disposable before the view's loading indicator is
            // switched on.
            case 23:
                ProgressPresenter progressPresenter = (ProgressPresenter) this.target;
                Disposable disposable5 = (Disposable) obj;
                Intrinsics.checkNotNullParameter(progressPresenter, "this$0");
                ((ProgressView) progressPresenter.view).showLoadingIndicator(true);
                return;
        }
    }

}
