package com.ralrotec.data.network.data.socket;

import h00.a_2;

import okhttp3.OkHttpClient;

import app.settings.ServerUrls;

import com.tinder.scarlet.Scarlet;

/**
 * Nothing is cached: every get() asks each provider again and builds a new
 * ScarletSocketServiceFactory.
 */
public final class ScarletSocketServiceFactory_Factory implements a_2<ScarletSocketServiceFactory> {
    private final a_2<Scarlet.Builder> builderProvider;
    private final a_2<OkHttpClient> okHttpClientProvider;
    private final a_2<ServerUrls> urlsCoordinatorProvider;

    public ScarletSocketServiceFactory_Factory(a_2<Scarlet.Builder> builderProvider, a_2<OkHttpClient> okHttpClientProvider, a_2<ServerUrls> urlsCoordinatorProvider) {
        this.builderProvider = builderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.urlsCoordinatorProvider = urlsCoordinatorProvider;
    }

    public static ScarletSocketServiceFactory_Factory create(a_2<Scarlet.Builder> builderProvider, a_2<OkHttpClient> okHttpClientProvider, a_2<ServerUrls> urlsCoordinatorProvider) {
        return new ScarletSocketServiceFactory_Factory(builderProvider, okHttpClientProvider, urlsCoordinatorProvider);
    }

    /**
     * Builds directly from ready values, without going through the providers.
     */
    public static ScarletSocketServiceFactory newInstance(Scarlet.Builder builder, OkHttpClient okHttpClient, ServerUrls serverUrls) {
        return new ScarletSocketServiceFactory(builder, okHttpClient, serverUrls);
    }

    @Override // h00.a_2
    public ScarletSocketServiceFactory get() {
        // Arguments must stay in constructor order: builder, then client, then server URLs.
        return newInstance(this.builderProvider.get(), this.okHttpClientProvider.get(), this.urlsCoordinatorProvider.get());
    }
}
