/*
 * A view model holding the bank-account repository, the PermissionsApi provider holder and four
 * Result2 relays: one each for the account list, a refresh outcome and a single account, plus an
 * EventRelay for permissions. Each instance creates its own relays in the constructor.
 */
package app.ui.bankaccounts;

import account.bank.BankAccountRepository;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.data.network.data.Permissions;
import com.jakewharton.rxrelay2.PublishRelay;

import app.rx.ClearableDisposer;

import java.util.List;

import kotlin.Unit;

import relay.EventRelay;

import result.Result2;

public final class BankAccountsViewModel extends ClearableDisposer {

    public final BankAccountRepository repository;
    public final AccountsProviderHolder provider;
    /**
     * A PublishRelay hands each value only to the subscribers present when it is emitted and never
     * completes or errors, so a late subscriber misses earlier results.
     */
    public final PublishRelay<Result2<List<BankAccount>>> accountsRelay;
    public final PublishRelay<Result2<Unit>> refreshRelay;
    public final PublishRelay<Result2<BankAccount>> bankAccountRelay;
    public final EventRelay<Result2<Permissions>> permissionsSubject;

    public BankAccountsViewModel(BankAccountRepository accountRepository, AccountsProviderHolder accountsProviderHolder) {
        super(null, 1);
        this.repository = accountRepository;
        this.provider = accountsProviderHolder;
        this.accountsRelay = PublishRelay.create();
        this.refreshRelay = PublishRelay.create();
        this.bankAccountRelay = PublishRelay.create();
        this.permissionsSubject = new EventRelay<>();
    }

}
