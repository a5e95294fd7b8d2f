/*
 * Static factories for a keyboard-resizing manager, a debit-card transaction repository, an order
 * API proxy and a KYC status repository. Each method null-checks a leading argument it never uses
 * otherwise and runs labelled not-null checks on the rest. It then returns its result without
 * caching it.
 */
package app.core;

import app.application.ApplicationModule;
import app.coroutines.CoroutineUtils;
import debitcard.DebitCardIdFetcher;
import kyc.KycStatusRepository;
import app.network.api.DebitCardApi;
import app.network.api.OrderApi;
import app.support.ResourceHelper;
import app.ui.support.StateHolder;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.repository.UserRepository;
import com.ralrotec.data.repository.debit.DebitCardTransactionRepositoryImpl;
import com.ralrotec.utils.ContainerKeyboardResizingManagerImpl;

import java.util.Objects;

import retrofit2.Retrofit;
import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionModule {
    public static StateHolder provideKeyboardResizing(ApplicationModule module) {
        Objects.requireNonNull(module);
        // A new ContainerKeyboardResizingManagerImpl is built on each call and typed as
        // StateHolder.
        return new ContainerKeyboardResizingManagerImpl();
    }

    public static DebitCardTransactionRepositoryImpl provideDebitCardTransactions(ResourceHelper module, DebitCardIdFetcher debitCardIdRepository, DebitCardApi apiDebit) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(debitCardIdRepository, "debitCardIdRepository");
        Intrinsics.checkNotNullParameter(apiDebit, "apiDebit");
        // Both checked arguments reach the constructor in declaration order.
        return new DebitCardTransactionRepositoryImpl(debitCardIdRepository, apiDebit);
    }

    public static OrderApi provideApiOrders(CoroutineUtils coroutineUtils, Retrofit retrofit) {
        Objects.requireNonNull(coroutineUtils);
        // Retrofit.create yields an OrderApi proxy bound to this Retrofit instance's
        // configuration.
        Object api = retrofit.create(OrderApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(OrderApi::class.java)");
        // The cast throws ClassCastException if the returned object is not an OrderApi.
        return (OrderApi) api;
    }

    public static KycStatusRepository provideUserSettings(ResourceHelper module, UserRepository repository, Provider apiUsers, PreferencesManager manager) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(repository, "userRepository");
        Intrinsics.checkNotNullParameter(apiUsers, "apiUsers");
        Intrinsics.checkNotNullParameter(manager, "preferencesManager");
        // apiUsers stays an unresolved Provider, so no users API instance is obtained while the
        // repository is being built.
        return new KycStatusRepository(repository, apiUsers, manager);
    }
}
