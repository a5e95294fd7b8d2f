/*
 * Contract for turning any Throwable into the app's ApplicationException type.
 */
package app.observable;

import com.ralrotec.model.exception.ApplicationException;

public interface ExceptionMapper {
    ApplicationException toApplicationException(Throwable th);
}
