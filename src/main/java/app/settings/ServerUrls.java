/*
 * Resolves the base, user socket and pricing socket URLs once, at construction. For each URL it
 * prefers the value read from the store and otherwise falls back to the defaults provider. The
 * three URL fields are mutable, but nothing shown updates them after construction.
 */
package app.settings;

import kotlin.text.StringsKt;

public final class ServerUrls {
    public String baseUrl;
    public final UrlDefaults defaults;
    public String pricingUrl;
    public String socketUrl;
    public final UrlStore store;

    // Stored URLs win over the defaults unless they are blank.
    public ServerUrls(UrlStore urlStore, UrlDefaults defaultUrlProvider) {
        this.store = urlStore;
        this.defaults = defaultUrlProvider;
        // The getters exist only on PreferencesUrlStore, so passing any other UrlStore
        // implementation throws ClassCastException here.
        PreferencesUrlStore preferencesUrlStore = (PreferencesUrlStore) urlStore;
        String baseUrl = preferencesUrlStore.getBaseUrl();
        // isBlank treats empty and whitespace-only strings as blank, so a stored "  " falls back
        // to the default.
        if (StringsKt.isBlank(baseUrl)) {
            baseUrl = null;
        }
        this.baseUrl = baseUrl == null ? defaultUrlProvider.getDefaultBaseUrl() : baseUrl;
        String userSocketUrl = preferencesUrlStore.getUserSocketUrl();
        if (StringsKt.isBlank(userSocketUrl)) {
            userSocketUrl = null;
        }
        this.socketUrl = userSocketUrl == null ? defaultUrlProvider.getDefaultUserSocketUrl() : userSocketUrl;
        String pricingSocketUrl = preferencesUrlStore.getPricingSocketUrl();
        if (StringsKt.isBlank(pricingSocketUrl)) {
            pricingSocketUrl = null;
        }
        this.pricingUrl = pricingSocketUrl == null ? defaultUrlProvider.getDefaultPricingSocketUrl() : pricingSocketUrl;
    }
}
