/*
 * Turns a Throwable into error output for a VerificationCodeViewModel. Kind 0 and the default
 * branch pass it through ChartIconFactory.unwrap and errorProcessor, then post the UserError on
 * errorEvent. Kind 1 hands it to handleError, which may post the code-expired message instead. The
 * constructor uses kind 0 for the phone lookup.
 */
package app.verification2;

import io.reactivex.functions.Consumer;
import app.camera.support.ChartIconFactory;

// Generic error consumer: store UserError for UI.
public final class ErrorConsumer implements Consumer {
    public final int kind;
    public final VerificationCodeViewModel owner;

    public ErrorConsumer(VerificationCodeViewModel viewModel, int kind) {
        this.kind = kind;
        owner = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                // Values reaching this consumer must be Throwables; anything else fails the cast.
                Throwable throwable = (Throwable) obj;
                VerificationCodeViewModel viewModel = owner;
                viewModel.errorEvent.setValue(
                        viewModel.errorProcessor.toUserError(ChartIconFactory.unwrap(throwable)));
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
