package app.core;

import app.coroutines.CoroutineUtils;
import app.network.api.PortfolioApi;

import java.util.Objects;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Intrinsics;

public final class PortfolioApiModule {
    public static PortfolioApi provideApiPortfolio(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        Object api = retrofit.create(PortfolioApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(PortfolioApi::class.java)");
        // The cast throws ClassCastException if the returned object does not implement
        // PortfolioApi; coroutineUtils is only null-checked.
        return (PortfolioApi) api;
    }
}
