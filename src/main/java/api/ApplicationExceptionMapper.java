/*
 * Adapts ErrorParser to the ExceptionMapper interface, so any Throwable becomes an
 * ApplicationException.
 */
package api;

import app.observable.ExceptionMapper;

import com.ralrotec.model.exception.ApplicationException;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationExceptionMapper implements ExceptionMapper {

  public final ErrorParser errorParser;

  public ApplicationExceptionMapper(ErrorParser errorParser) {
    // Throws at construction on a null parser instead of on first use.
    Intrinsics.checkNotNullParameter(errorParser, "errorParser");
    this.errorParser = errorParser;
  }

  /**
   * @param e the input exception to be transformed
   */
  @Override
  public ApplicationException toApplicationException(Throwable e) {
    return errorParser.parse(e);
  }
}
