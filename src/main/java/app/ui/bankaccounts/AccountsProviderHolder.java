package app.ui.bankaccounts;

import app.network.api.PermissionsApi;

import h00.a_2;

/**
 * Keeps the PermissionsApi provider unchanged. Nothing is resolved when the holder is built.
 */
public final class AccountsProviderHolder {

    public final a_2<PermissionsApi> provider;

    public AccountsProviderHolder(a_2<PermissionsApi> provider) {
        this.provider = provider;
    }

}
