/*
 * Turns application exceptions into UI error states and broadcasts them on a shared flow.
 * reportError keeps a NetworkException unmapped inside a NetworkErrorState and sends every other
 * exception through the mapper into a UserErrorState. It then emits without suspending, and
 * collectors read the states through getErrors.
 */
package app.ui.support;

import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.model.exception.NetworkException;

import errors.ExceptionMapper;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ErrorChannel implements ErrorSource {
    public final ExceptionMapper errorProcessor;
    public final MutableSharedFlow<ErrorState> errors;

    public ErrorChannel(ExceptionMapper exceptionMapper) {
        this.errorProcessor = exceptionMapper;
        // No replay and one extra buffer slot. A state emitted while nobody collects is not kept.
        // If a slow collector has left the slot full, tryEmit returns false and the state is lost,
        // because a non-suspending call cannot wait under the SUSPEND policy.
        this.errors = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }

    @Override
    public SharedFlow<ErrorState> getErrors() {
        return this.errors;
    }

    @Override
    public void reportError(ApplicationException applicationException) {
        ErrorState errorState;
        if (applicationException instanceof NetworkException) {
            errorState = new ErrorState.NetworkErrorState((NetworkException) applicationException);
        } else {
            errorState = new ErrorState.UserErrorState(this.errorProcessor.toUserError(applicationException));
        }
        this.errors.tryEmit(errorState);
    }
}
