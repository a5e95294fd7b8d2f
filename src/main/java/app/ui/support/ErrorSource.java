package app.ui.support;

import com.ralrotec.model.exception.ApplicationException;

import stream.EventStream;

/**
 * Read side is a stream of error states; reportError feeds new ones in.
 */
public interface ErrorSource {
    EventStream<ErrorState> getErrors();

    void reportError(ApplicationException applicationException);
}
