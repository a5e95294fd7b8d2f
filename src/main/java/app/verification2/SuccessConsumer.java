/*
 * Ignores the value it receives and, for every kind, sets the owning model's loadingState to true.
 * This suits a doOnSubscribe step, and the state stays true until another step sets it back to
 * false.
 */
package app.verification2;

import io.reactivex.functions.Consumer;

// Show loading indicator.
public final class SuccessConsumer implements Consumer {
    public final int kind;
    public final VerificationCodeViewModel owner;

    public SuccessConsumer(VerificationCodeViewModel viewModel, int kind) {
        this.kind = kind;
        owner = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // kind: 0=loading-on, 1=loading-on, 2=loading-on
        VerificationCodeViewModel viewModel = owner;
        switch (kind) {
            case 0: {
                viewModel.loadingState.setValue(Boolean.TRUE);
                break;
            }
            case 1: {
                viewModel.loadingState.setValue(Boolean.TRUE);
                break;
            }
            default:
                viewModel.loadingState.setValue(Boolean.TRUE);
                break;
        }
    }
}
