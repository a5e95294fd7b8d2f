/*
 * Returns the body of a successful Retrofit response, cast to BaseResponse. On an HTTP error it
 * first sends a "[Received] Error" analytics event with the status code, the error body text and
 * the request URL. It then throws the ApiException built by ApiErrorParser, so each failed
 * response is tracked before the caller sees the exception.
 */
package api;

import app.analytics.AnalyticsModule2;
import app.inject.ApiErrorParser;
import app.observable.ResponseTransform;

import com.ralrotec.data.network.data.BaseResponse;
import com.ralrotec.model.exception.ApiException;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;


public final class AnalyticsErrorHandler implements ResponseTransform {

    public final AnalyticsModule2 analytics;

    public AnalyticsErrorHandler(AnalyticsModule2 analyticsModule) {
        this.analytics = analyticsModule;
    }

    @Override
    public Object transform(retrofit2.Response response) {
        if (response.isSuccessful()) {
            return (BaseResponse) response.body();
        }
        HashMap<String, String> errorParams = new HashMap<>();
        ResponseBody errorBody = response.errorBody();
        BufferedSource source;
        if (errorBody == null) {
            source = null;
        } else {
            source = errorBody.source();
        }
        errorParams.put("api_error_code", String.valueOf(response.code()));
        // String.valueOf turns a missing body or a failed read into the text "null".
        errorParams.put("api_error_message", String.valueOf(source == null ? null : readErrorText(source)));
        // networkResponse is null when the response did not come from the network, and the URL is
        // then logged as "null".
        Response networkResponse = response.raw().networkResponse();
        Request request;
        HttpUrl url;
        if (networkResponse != null && (request = networkResponse.request()) != null) {
            url = request.url();
        } else {
            url = null;
        }
        errorParams.put("api_error_url", String.valueOf(url));
        analytics.trackEvent("[Received] Error", null, errorParams);

        ApiException exception = ApiErrorParser.parseApiException(response);
        if (exception == null) {
            exception = new ApiException(response.code(), response.message(), null, true);
        }
        throw exception;
    }

    /**
     * Loads the whole body into the buffer and decodes a clone of it as UTF-8, so the bytes are
     * not consumed and ApiErrorParser can still read them later; an IOException gives null.
     */
    private static String readErrorText(BufferedSource source) {
        try {
            source.request(Long.MAX_VALUE);
            return source.buffer().clone().readUtf8();
        } catch (IOException e) {
            return null;
        }
    }
}
