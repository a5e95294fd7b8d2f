/*
 * Callable that converts a confirm-identity request to its transfer object only when call runs.
 */
package identity;

import com.ralrotec.data.network.data.ConfirmIdentityRequest;
import com.ralrotec.data.network.data.ConfirmIdentityRequestKt;

import java.util.concurrent.Callable;

public final class ConfirmIdentityCallable implements Callable {
    public final ConfirmIdentityRequest request;

    public ConfirmIdentityCallable(ConfirmIdentityRequest request) {
        this.request = request;
    }

    @Override
    public final Object call() {
        // Any exception thrown by the conversion surfaces from call, so a wrapping single reports
        // it as an error.
        return ConfirmIdentityRequestKt.toDTO(request);
    }
}
