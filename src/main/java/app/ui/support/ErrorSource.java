/*
 * Write side and read side of an error stream: exceptions go in, ErrorState values come out.
 */
package app.ui.support;

import com.ralrotec.model.exception.ApplicationException;

import kotlinx.coroutines.flow.SharedFlow;

public interface ErrorSource {
    SharedFlow<ErrorState> getErrors();

    void reportError(ApplicationException applicationException);
}
