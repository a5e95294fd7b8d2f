/*
 * Whatever value and kind it gets, sets the owning model's loadingState to true. requestOtp
 * installs it with kind 1 through SingleDoOnSubscribe, so the indicator goes on at subscription,
 * and EmailVerifiedRunnable with kind 2 turns it off afterwards.
 */
package app.verification2;

import io.reactivex.functions.Consumer;

// Single<> network call: show loading indicator on subscribe.
public final class LoadingDoneConsumer implements Consumer {
    public final int kind;
    public final VerificationCodeViewModel owner;

    public LoadingDoneConsumer(VerificationCodeViewModel viewModel, int kind) {
        this.kind = kind;
        owner = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // kind: 0=loading-on, 1=loading-on
        VerificationCodeViewModel viewModel = owner;
        switch (kind) {
            case 0: {
                viewModel.loadingState.setValue(Boolean.TRUE);
                break;
            }
            default:
                viewModel.loadingState.setValue(Boolean.TRUE);
                break;
        }
    }
}
