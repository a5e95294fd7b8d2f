/*
 * Rx consumer that pushes a verification state into the interactor's shared state relay. The type
 * fixed at construction decides whether the emitted value itself is forwarded.
 */
package kyc;

import io.reactivex.functions.Consumer;
import com.ralrotec.ui.registration.finish.domain.ObbeRioInteractor;

import verification.ui.VerificationState;

// Case 0 forwards the emitted state to the relay; any other case reports that documents are processing.
public final class ObbeRioConsumer implements Consumer {
    public final int type;
    public final ObbeRioInteractor interactor;

    public ObbeRioConsumer(ObbeRioInteractor obbeRioInteractor, int type) {
        this.type = type;
        this.interactor = obbeRioInteractor;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ObbeRioInteractor obbeRioInteractor = this.interactor;
                // The cast throws ClassCastException if this case is attached to a stream of
                // anything other than VerificationState.
                VerificationState verificationState = (VerificationState) obj;
                relay.EventRelay<VerificationState> stateRelay = obbeRioInteractor.stateRelay;
                stateRelay.accept(verificationState);
                return;
            default:
                ObbeRioInteractor obbeRioInteractor2 = this.interactor;
                // The emitted value is never read here, so this case can be attached to a stream
                // of any type.
                obbeRioInteractor2.stateRelay.accept(VerificationState.ProcessingDocuments.INSTANCE);
                return;
        }
    }
}
