/*
 * The constructor uses kind 0 as the doOnSubscribe step of the phone lookup, so the loading
 * indicator turns on when that Single is subscribed. Kind 1 instead takes a Throwable and posts a
 * UserError through ChartIconFactory.unwrap and errorProcessor, bypassing handleError. Every kind
 * other than 1 only sets loadingState to true.
 */
package app.verification2;

import io.reactivex.functions.Consumer;
import app.camera.support.ChartIconFactory;

// Loading indicator on subscribe, or error display.
public final class StateConsumer implements Consumer {
    public final int kind;
    public final VerificationCodeViewModel owner;

    public StateConsumer(VerificationCodeViewModel viewModel, int kind) {
        this.kind = kind;
        owner = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // kind: 0=loading-on, 1=show error, 2=loading-on
        switch (kind) {
            case 0: {
                VerificationCodeViewModel viewModel = owner;
                viewModel.loadingState.setValue(Boolean.TRUE);
                break;
            }
            case 1: {
                VerificationCodeViewModel viewModel = owner;
                Throwable throwable = (Throwable) obj;
                viewModel.errorEvent.setValue(
                        viewModel.errorProcessor.toUserError(ChartIconFactory.unwrap(throwable)));
                break;
            }
            default:
                VerificationCodeViewModel viewModel = owner;
                viewModel.loadingState.setValue(Boolean.TRUE);
                break;
        }
    }
}
