/*
 * Serves either as a doOnSubscribe step or as an error handler for a view-model Single, picked by
 * kind. The two error paths differ: kind 1 goes through handleError, so an expired code on a
 * first-set-up Confirm screen becomes a codeExpiredEvent message. The default path always produces
 * a UserError on errorEvent. Kinds above 2 fall into the default branch.
 */
package app.verification2;

import io.reactivex.functions.Consumer;
import app.camera.support.ChartIconFactory;

// Single<> network call: show loading indicator, handle or show errors.
public final class MultiStepConsumer implements Consumer {
    public final int kind;
    public final VerificationCodeViewModel owner;

    public MultiStepConsumer(VerificationCodeViewModel viewModel, int kind) {
        this.kind = kind;
        owner = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // kind: 0=loading-on, 1=handle error, 2=show error
        switch (kind) {
            case 0: {
                VerificationCodeViewModel viewModel = owner;
                viewModel.loadingState.setValue(Boolean.TRUE);
                break;
            }
            case 1: {
                VerificationCodeViewModel viewModel = owner;
                Throwable throwable = (Throwable) obj;
                viewModel.handleError(throwable);
                break;
            }
            default: {
                VerificationCodeViewModel viewModel = owner;
                Throwable throwable = (Throwable) obj;
                viewModel.errorEvent.setValue(
                        viewModel.errorProcessor.toUserError(ChartIconFactory.unwrap(throwable)));
                break;
            }
        }
    }
}
