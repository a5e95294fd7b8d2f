/*
 * Each run sets the owning view model's loadingState to false, undoing a loading-on step once the
 * Single it is attached to has ended.
 */
package app.verification2;

import io.reactivex.functions.Action;

// doFinally action: clear loading indicator.
public final class FlagResetAction implements Action {
    public final int kind;
    public final VerificationCodeViewModel owner;

    public FlagResetAction(VerificationCodeViewModel viewModel, int kind) {
        this.kind = kind;
        owner = viewModel;
    }

    @Override
    public final void run() {
        VerificationCodeViewModel viewModel = owner;
        viewModel.loadingState.setValue(Boolean.FALSE);
    }
}
