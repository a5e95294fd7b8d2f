/*
 * Supplies ScarletSocketServiceFactory instances for injection by combining three providers: a
 * Scarlet builder, an OkHttp client and the server URLs. Each get() call asks every provider for a
 * value and builds a new factory from them, so nothing is cached here.
 */
package com.ralrotec.data.network.data.socket;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import app.settings.ServerUrls;

import com.tinder.scarlet.Scarlet;

public final class ScarletSocketServiceFactory_Factory implements Provider<ScarletSocketServiceFactory> {
    /**
     * Queried again on every get(), so whatever lifetime this provider gives its builder decides
     * whether factories share one.
     */
    private final Provider<Scarlet.Builder> builderProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<ServerUrls> urlsCoordinatorProvider;

    public ScarletSocketServiceFactory_Factory(Provider<Scarlet.Builder> builderProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ServerUrls> urlsCoordinatorProvider) {
        this.builderProvider = builderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.urlsCoordinatorProvider = urlsCoordinatorProvider;
    }

    public static ScarletSocketServiceFactory_Factory create(Provider<Scarlet.Builder> builderProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<ServerUrls> urlsCoordinatorProvider) {
        return new ScarletSocketServiceFactory_Factory(builderProvider, okHttpClientProvider, urlsCoordinatorProvider);
    }

    /**
     * Static path for callers that already hold the three values and need no providers.
     */
    public static ScarletSocketServiceFactory newInstance(Scarlet.Builder builder, OkHttpClient okHttpClient, ServerUrls serverUrls) {
        return new ScarletSocketServiceFactory(builder, okHttpClient, serverUrls);
    }

    @Override // Provider
    public ScarletSocketServiceFactory get() {
        // The arguments keep the constructor's order (builder, client, URLs), and swapping the
        // last two providers would still compile only if their types matched.
        return newInstance(this.builderProvider.get(), this.okHttpClientProvider.get(), this.urlsCoordinatorProvider.get());
    }
}
