/*
 * Builds Retrofit instances that differ only in base URL, all sharing one OkHttp client and one
 * set of adapters. Call adapter factories go in this order: the caller's own, then an Rx factory
 * for BaseResponse, then an Rx factory for Object, then ResultAdapterFactory. Retrofit picks the
 * first registered factory that accepts a return type, so this order decides which adapter wins.
 */
package network;

import app.observable.RxCallAdapterFactory;

import api.AnalyticsErrorHandler;
import api.ApiResponseUnwrapper;
import api.ApplicationExceptionMapper;
import api.result.ResultAdapterFactory;

import com.ralrotec.data.network.data.BaseResponse;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory {
    public final OkHttpClient client;
    public final CallAdapter.Factory[] callAdapterFactories;
    public final ApplicationExceptionMapper networkErrorAdapter;
    public final AnalyticsErrorHandler httpResponseAdapter;
    public final ApiResponseUnwrapper fallbackResponseAdapter;

    public RetrofitFactory(
            OkHttpClient client,
            ApplicationExceptionMapper networkErrorAdapter,
            AnalyticsErrorHandler httpResponseAdapter,
            ApiResponseUnwrapper fallbackResponseAdapter,
            CallAdapter.Factory... callAdapterFactories
    ) {
        this.client = client;
        this.networkErrorAdapter = networkErrorAdapter;
        this.httpResponseAdapter = httpResponseAdapter;
        this.fallbackResponseAdapter = fallbackResponseAdapter;
        this.callAdapterFactories = callAdapterFactories;
    }

    public final Retrofit buildRetrofit(String prefix) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in '/'.
        builder.baseUrl(prefix);

        for (CallAdapter.Factory callAdapterFactory : callAdapterFactories) {
            builder.addCallAdapterFactory(callAdapterFactory);
        }

        // Both Rx factories share the exception mapper but get different response handlers:
        // AnalyticsErrorHandler here, ApiResponseUnwrapper in the Object one that follows.
        builder.addCallAdapterFactory(new RxCallAdapterFactory(BaseResponse.class, networkErrorAdapter, httpResponseAdapter, null, 8));
        builder.addCallAdapterFactory(new RxCallAdapterFactory(Object.class, networkErrorAdapter, fallbackResponseAdapter, null, 8));
        builder.addCallAdapterFactory(new ResultAdapterFactory());

        // Bodies are read and written by Gson, after the built-in converters.
        builder.addConverterFactory(GsonConverterFactory.create());
        // The same client instance backs every Retrofit built by this factory.
        builder.client(client);

        return builder.build();
    }
}
