package network;

import app.observable.RxCallAdapterFactory;

import api.AnalyticsErrorHandler;
import api.ApiResponseUnwrapper;
import api.ApplicationExceptionMapper;
import api.result.ResultAdapterFactory;

import com.ralrotec.data.network.data.BaseResponse;

import okhttp3.OkHttpClient;

import y50.f_2;
import y50.t_2;

public final class RetrofitFactory {
    public final OkHttpClient client;
    public final f_2.a_2[] callAdapterFactories;
    public final ApplicationExceptionMapper networkErrorAdapter;
    public final AnalyticsErrorHandler httpResponseAdapter;
    public final ApiResponseUnwrapper fallbackResponseAdapter;

    public RetrofitFactory(
            OkHttpClient client,
            ApplicationExceptionMapper networkErrorAdapter,
            AnalyticsErrorHandler httpResponseAdapter,
            ApiResponseUnwrapper fallbackResponseAdapter,
            f_2.a_2... callAdapterFactories
    ) {
        this.client = client;
        this.networkErrorAdapter = networkErrorAdapter;
        this.httpResponseAdapter = httpResponseAdapter;
        this.fallbackResponseAdapter = fallbackResponseAdapter;
        // The varargs array is kept as passed, not copied.
        this.callAdapterFactories = callAdapterFactories;
    }

    /**
     * Creates a new builder on every call, so each prefix gets its own result while sharing the
     * same client and adapters.
     */
    public final t_2 buildRetrofit(String prefix) {
        t_2.b_2 builder = new t_2.b_2();
        builder.b(prefix);

        for (f_2.a_2 callAdapterFactory : callAdapterFactories) {
            builder.a(callAdapterFactory);
        }

        // Added after the caller's factories. The BaseResponse.class entry comes before the
        // Object.class entry, and only the Object.class one uses fallbackResponseAdapter.
        builder.e.add(new RxCallAdapterFactory(BaseResponse.class, networkErrorAdapter, httpResponseAdapter, null, 8));
        builder.e.add(new RxCallAdapterFactory(Object.class, networkErrorAdapter, fallbackResponseAdapter, null, 8));
        builder.e.add(new ResultAdapterFactory());

        builder.d(client);

        return builder.c();
    }
}
