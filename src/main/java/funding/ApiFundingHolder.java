/*
 * Holds a TransferApi provider. Each getApiFunding call asks the provider again, so whether
 * instances are shared is up to the provider.
 */
package funding;

import app.network.api.TransferApi;

import javax.inject.Provider;

public final class ApiFundingHolder {
    public final Provider<TransferApi> apiFundingProvider;

    public ApiFundingHolder(Provider<TransferApi> apiFundingProvider) {
        super();
        this.apiFundingProvider = apiFundingProvider;
    }

    public final TransferApi getApiFunding() {
        return apiFundingProvider.get();
    }
}
