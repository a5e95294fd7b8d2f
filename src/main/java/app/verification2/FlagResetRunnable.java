/*
 * Clears the owning model's loadingState on each run. The model's constructor uses it with kind 0
 * as the SingleDoFinally step of the phone lookup, ending the indicator that StateConsumer turned
 * on.
 */
package app.verification2;

import io.reactivex.functions.Action;

// Flag-reset action: clear loading indicator.
public final class FlagResetRunnable implements Action {
    public final int kind;
    public final VerificationCodeViewModel owner;

    public FlagResetRunnable(VerificationCodeViewModel viewModel, int kind) {
        this.kind = kind;
        owner = viewModel;
    }

    @Override
    public final void run() {
        // kind: 0=loading-off, 1=loading-off, 2=loading-off
        VerificationCodeViewModel viewModel = owner;
        viewModel.loadingState.setValue(Boolean.FALSE);
    }
}
