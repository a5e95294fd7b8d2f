package app.core;

import app.coroutines.CoroutineUtils;
import app.network.api.PortfolioApi;

import java.util.Objects;

import y50.t_2;

import kotlin.jvm.internal.Intrinsics;

public final class PortfolioApiModule {
    public static PortfolioApi provideApiPortfolio(CoroutineUtils coroutineUtils, t_2 retrofit) {
        Objects.requireNonNull(coroutineUtils);
        Object api = retrofit.a(PortfolioApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(PortfolioApi::class.java)");
        // The cast throws ClassCastException if the returned object does not implement
        // PortfolioApi; coroutineUtils is only null-checked.
        return (PortfolioApi) api;
    }
}
