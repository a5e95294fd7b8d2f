package app.ui.bankaccounts;

import account.bank.BankAccountRepository;

import com.ralrotec.data.network.data.BankAccount;
import com.ralrotec.data.network.data.Permissions;
import com.jakewharton.rxrelay2.PublishRelay;

import app.rx.ClearableDisposer;

import java.util.List;

import kotlin.Unit;

import relay.EventRelay;

import result.Result;

/**
 * Holds the repository and provider holder, plus relays carrying account list, refresh,
 * single-account and permission results.
 */
public final class BankAccountsViewModel extends ClearableDisposer {

    public final BankAccountRepository repository;
    public final AccountsProviderHolder provider;
    public final PublishRelay<Result<List<BankAccount>>> accountsRelay;
    public final PublishRelay<Result<Unit>> refreshRelay;
    public final PublishRelay<Result<BankAccount>> bankAccountRelay;
    public final EventRelay<Result<Permissions>> permissionsSubject;

    public BankAccountsViewModel(BankAccountRepository accountRepository, AccountsProviderHolder accountsProviderHolder) {
        super(null, 1);
        this.repository = accountRepository;
        this.provider = accountsProviderHolder;
        // Each instance creates its own PublishRelays. These replay nothing, so a subscriber sees
        // only results emitted after it subscribes.
        this.accountsRelay = new PublishRelay<>();
        this.refreshRelay = new PublishRelay<>();
        this.bankAccountRelay = new PublishRelay<>();
        this.permissionsSubject = new EventRelay<>();
    }

}
