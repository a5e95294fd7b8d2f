package app.ui.support;

import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.model.exception.NetworkException;

import errors.ExceptionMapper;
import sharing.SharedStreams;
import stream.EventStream;
import stream.MutableEventStream;

/**
 * Converts reported exceptions into ErrorState values and emits each one on a single stream.
 */
public final class ErrorChannel implements ErrorSource {
    public final ExceptionMapper errorProcessor;
    public final MutableEventStream<ErrorState> errors;

    public ErrorChannel(ExceptionMapper exceptionMapper) {
        this.errorProcessor = exceptionMapper;
        this.errors = SharedStreams.mutableStream(0, 1, null, 5);
    }

    /**
     * Returns the mutable stream itself, typed as read-only for callers.
     */
    @Override
    public EventStream<ErrorState> getErrors() {
        return this.errors;
    }

    @Override
    public void reportError(ApplicationException applicationException) {
        ErrorState errorState;
        // Network failures keep the raw exception; every other exception is first mapped to a
        // user-facing error.
        if (applicationException instanceof NetworkException) {
            errorState = new ErrorState.NetworkErrorState((NetworkException) applicationException);
        } else {
            errorState = new ErrorState.UserErrorState(this.errorProcessor.toUserError(applicationException));
        }
        this.errors.emit(errorState);
    }
}
