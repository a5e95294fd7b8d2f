/*
 * Adapts callbacks for a Call<Unit> into successful Responses holding Result2<Unit>, always
 * reported against the wrapping UnitResultCall. Any 2xx becomes Result2.Success(Unit). A non-2xx
 * becomes Result2.Error carrying the parsed ApiException or, failing that, an UnknownException.
 * Transport failures become NoInternetException for an IOException and UnknownException otherwise.
 */
package api.result;

import com.ralrotec.model.exception.ApiException;
import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.model.exception.NoInternetException;
import com.ralrotec.model.exception.UnknownException;

import kotlin.Unit;

import java.io.IOException;

import app.auth.Result2;
import app.inject.ApiErrorParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UnitResultCallback implements Callback<Unit> {
    public final Callback<Result2<Unit>> callback;
    public final UnitResultCall unitResultCall;

    public UnitResultCallback(Callback<Result2<Unit>> callback, UnitResultCall unitResultCall) {
        this.callback = callback;
        this.unitResultCall = unitResultCall;
    }

    @Override
    public void onFailure(Call<Unit> call, Throwable throwable) {
        ApplicationException exception = throwable instanceof IOException
                ? new NoInternetException(throwable)
                : new UnknownException(throwable);
        // The outer callback's onFailure is never used; failures arrive as a successful Response
        // wrapping Result2.Error.
        callback.onResponse(unitResultCall, Response.success(new Result2.Error(exception)));
    }

    @Override
    public void onResponse(Call<Unit> call, Response<Unit> response) {
        ResponseBody errorBody = response.errorBody();

        if (response.isSuccessful()) {
            // A successful response yields Unit whether or not it has a body
            callback.onResponse(unitResultCall, Response.success(new Result2.Success<>(Unit.INSTANCE)));
        } else {
            // An empty or unparseable error body falls back to an UnknownException
            ApiException exception;
            // A contentLength of -1 (unknown length) still attempts parsing; only an absent or
            // explicitly empty error body skips it.
            if (errorBody != null && errorBody.contentLength() != 0L) {
                try {
                    exception = ApiErrorParser.parse(response);
                } catch (Exception e) {
                    // Parse exceptions are swallowed so a malformed error body degrades to
                    // UnknownException instead of escaping the callback.
                    exception = null;
                }
            } else {
                exception = null;
            }

            if (exception != null) {
                callback.onResponse(unitResultCall, Response.success(new Result2.Error(exception)));
            } else {
                callback.onResponse(unitResultCall, Response.success(new Result2.Error(new UnknownException(null))));
            }
        }
    }
}
