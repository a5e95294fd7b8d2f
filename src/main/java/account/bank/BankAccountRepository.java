/*
 * Fetches the user's bank accounts through a BankAccountApi that is taken from an injected
 * Provider.
 */
package account.bank;

import app.network.api.BankAccountApi;

import com.ralrotec.data.network.data.BankAccount;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class BankAccountRepository {
    public final Provider<BankAccountApi> apiBankProvider;

    public BankAccountRepository(Provider<BankAccountApi> apiBankProvider) {
        this.apiBankProvider = apiBankProvider;
    }

    public Single<List<BankAccount>> getBankAccounts() {
        return getApiBankProvider().getBankAccounts();
    }

    /**
     * Asks the Provider again on every call and keeps nothing; a null from the Provider makes the
     * not-null check throw.
     */
    public final BankAccountApi getApiBankProvider() {
        Object obj = this.apiBankProvider.get();
        Intrinsics.checkNotNullExpressionValue(obj, "apiBankProvider.get()");
        return (BankAccountApi) obj;
    }
}
