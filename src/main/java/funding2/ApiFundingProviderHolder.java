/*
 * Holds an injected provider for the transfer API and resolves it on each getFundingApi call, so
 * which instance comes back depends on how the provider is bound.
 */
package funding2;

import app.network.api.TransferApi;

import javax.inject.Provider;

public final class ApiFundingProviderHolder {

    public final Provider<TransferApi> apiFundingProvider;

    public ApiFundingProviderHolder(Provider<TransferApi> apiFundingProvider) {
        this.apiFundingProvider = apiFundingProvider;
    }

    public final TransferApi getFundingApi() {
        Object obj = apiFundingProvider.get();
        return (TransferApi) obj;
    }

}
