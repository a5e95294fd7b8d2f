/*
 * Maps any Throwable to an ApplicationException by its type. Socket timeouts become timeout
 * errors, unknown hosts become no-internet errors, and Retrofit HTTP errors are sorted by status
 * code. Anything not matched is wrapped as an unknown network error, so the result is never null.
 */
package api;

import com.ralrotec.model.exception.ApiException;
import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.model.exception.NoInternetException;
import com.ralrotec.model.exception.NotAuthException;
import com.ralrotec.model.exception.NotFoundException;
import com.ralrotec.model.exception.TimeoutException;
import com.ralrotec.model.exception.UnknownNetworkException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorParser {
  /**
   * Parses a {@link Throwable} into an {@link ApplicationException}.
   *
   * @param throwable the input Throwable
   */
  public final ApplicationException parse(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    if (throwable instanceof SocketTimeoutException) {
      return (ApplicationException)(new TimeoutException(throwable));
    } else if (throwable instanceof UnknownHostException) {
      return (ApplicationException)(new NoInternetException(throwable));
    } else if (throwable instanceof NotAuthException) {
      // Returned as-is, so its own message is kept rather than rebuilt.
      return (ApplicationException)((NotAuthException)throwable);
    } else if (throwable instanceof HttpException) {
      HttpException httpException = (HttpException)throwable;
      // Example: 401 gives a NotAuthException with an empty message and 404 gives the shared
      // NotFoundException. A 500 gives an ApiException carrying 500, the HTTP message and the
      // original throwable.
      switch(httpException.code()) {
      case 401:
        return (ApplicationException)(new NotAuthException(""));
      case 404:
        return (ApplicationException)NotFoundException.INSTANCE;
      default:
        return (ApplicationException)(new ApiException(httpException.code(), httpException.message(), throwable, true));
      }
    } else {
      return (ApplicationException)(new UnknownNetworkException(throwable));
    }
  }
}
