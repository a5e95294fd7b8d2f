/*
 * Converts Retrofit callback outcomes into a successful Response carrying a Result2, so the outer
 * callback only ever has onResponse invoked, never onFailure. Only a 2xx with a non-null body
 * becomes Result2.Success; network failures, non-2xx responses and empty success bodies all become
 * Result2.Error. Each result is reported against the wrapping ResultCall rather than the delegate
 * call passed in.
 */
package api.result;

import com.ralrotec.model.exception.ApiException;
import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.model.exception.NoInternetException;
import com.ralrotec.model.exception.UnknownException;

import java.io.IOException;

import app.auth.Result2;
import app.inject.ApiErrorParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public final class ResultCallback implements Callback {
    public final Callback callback;
    public final ResultCall resultCall;

    public ResultCallback(Callback callback, ResultCall resultCall) {
        this.callback = callback;
        this.resultCall = resultCall;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // An IOException maps to NoInternetException; any other throwable maps to
        // UnknownException.
        ApplicationException exception = throwable instanceof IOException
                ? new NoInternetException(throwable)
                : new UnknownException(throwable);
        callback.onResponse(resultCall, Response.success(new Result2.Error(exception)));
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object body = response.body();
        ResponseBody errorBody = response.errorBody();

        if (response.isSuccessful()) {
            if (body != null) {
                callback.onResponse(resultCall, Response.success(new Result2.Success<>(body)));
            } else {
                // A 2xx with a null body, such as a 204, has no value for Success, so it is
                // reported as an error.
                Timber.Forest.d("You got a success, but an empty response body back, should use Result2<Unit>");
                callback.onResponse(resultCall, Response.success(new Result2.Error(new UnknownException(null))));
            }
        } else {
            // An empty or unparseable error body falls back to an UnknownException
            ApiException exception;
            // OkHttp returns -1 for an unknown length, so parsing is skipped only for a missing
            // body or a length of exactly zero.
            if (errorBody != null && errorBody.contentLength() != 0L) {
                try {
                    exception = ApiErrorParser.parse(response);
                } catch (Exception e) {
                    // Parse failures are swallowed so the caller still gets a Result2.Error
                    // instead of an exception escaping the callback.
                    exception = null;
                }
            } else {
                exception = null;
            }

            if (exception != null) {
                callback.onResponse(resultCall, Response.success(new Result2.Error(exception)));
            } else {
                callback.onResponse(resultCall, Response.success(new Result2.Error(new UnknownException(null))));
            }
        }
    }
}
