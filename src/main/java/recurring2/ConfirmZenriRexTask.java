/*
 * Runs one of three unrelated small jobs chosen by type, casting receiver to what that job needs.
 * Type 0 builds a CreateZenriRexRequest from the presenter's screen. Type 1 bundles a sign-in
 * model's e-mail and password with the model itself. Any other type decrements an AtomicInteger.
 */
package recurring2;

import com.ralrotec.data.network.data.CreateZenriRexRequest;
import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexScreen;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Triple;

import registration.RegistrationEmailModel;

import app.signin.SignInViewModel;

public final class ConfirmZenriRexTask implements Callable {

    // selects which of the merged tasks runs on the receiver
    public final int type;
    /**
     * Its class must match type, otherwise call throws ClassCastException.
     */
    public final Object receiver;

    public ConfirmZenriRexTask(Object receiver, int type) {
        this.type = type;
        this.receiver = receiver;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0: {
                ConfirmCreateZenriRexScreen screen = ((ConfirmCreateZenriRexPresenter) receiver).screen;
                return new CreateZenriRexRequest(
                        screen.getAssetToSymbol() + "/" + screen.getAssetFromSymbol(),
                        screen.getBankAccount().getId(),
                        screen.getAmount(),
                        screen.getFrequencyInfo().getInterval(),
                        screen.getFrequencyInfo().getIntervalDay()
                );
            }
            case 1: {
                RegistrationEmailModel model = ((SignInViewModel) receiver).state;
                // Returns the model's e-mail and password together with the model itself.
                return new Triple<>(model.email, model.password, model);
            }
            default:
                // Returns the value after decrementing: for example, 3 becomes 2 and 2 is
                // returned.
                return ((AtomicInteger) receiver).decrementAndGet();
        }
    }
}
