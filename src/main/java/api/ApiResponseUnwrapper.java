/*
 * Unwraps a Retrofit response. A success yields its body, which may be null; a failure throws the
 * parsed ApiException.
 */
package api;

import app.inject.ApiErrorParser;
import app.observable.ResponseTransform;

import com.ralrotec.model.exception.ApiException;

import retrofit2.Response;

public final class ApiResponseUnwrapper implements ResponseTransform<Object> {

    @Override
    public Object transform(Response<Object> response) throws ApiException {
        if (response.isSuccessful()) {
            return response.body();
        }

        ApiException exception = ApiErrorParser.parseApiException(response);
        // With no parseable error, the fallback carries the status code and HTTP message.
        if (exception == null) {
            exception = new ApiException(response.code(), response.message(), null, true);
        }
        throw exception;
    }
}
