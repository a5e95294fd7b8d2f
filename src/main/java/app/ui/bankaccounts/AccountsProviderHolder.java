/*
 * Holds a javax.inject Provider of PermissionsApi so that a PermissionsApi instance can be
 * obtained on demand through get().
 */
package app.ui.bankaccounts;

import app.network.api.PermissionsApi;

import javax.inject.Provider;

public final class AccountsProviderHolder {

    public final Provider<PermissionsApi> provider;

    public AccountsProviderHolder(Provider<PermissionsApi> provider) {
        this.provider = provider;
    }

}
