package com.ralrotec.ui.bank.select.presentation

import account.bank.BankAccountRepository
import app.network.api.BankAccountApi
import app.network.api.PermissionsApi
import app.ui.bankaccounts.AccountsProviderHolder
import app.ui.bankaccounts.BankAccountsViewModel
import com.jakewharton.rxrelay2.Relay
import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.data.network.data.Permissions
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import result.Result2
import util.toApplicationException

// The bank account screen's names for the parts of its store (BankAccountsViewModel): the result
// relays the presenter listens to, and the requests the screen sends into them.

/** The linked accounts, after each load. */
val BankAccountsViewModel.accounts get() = accountsRelay

/** Outcome of a deletion (Success(Unit), or the failure). */
val BankAccountsViewModel.refresh get() = refreshRelay

val BankAccountsViewModel.deleteRelay get() = refreshRelay

/** The account just made primary. */
val BankAccountsViewModel.bankAccount get() = bankAccountRelay

val BankAccountsViewModel.primaryRelay get() = bankAccountRelay

val BankAccountsViewModel.permissions get() = permissionsSubject

val AccountsProviderHolder.value: PermissionsApi get() = provider.get()

val PermissionsApi.permissions: Single<Permissions> get() = getPermissions()

val BankAccountRepository.accounts: Single<List<BankAccount>> get() = getBankAccounts()

val BankAccountRepository.api: BankAccountApi get() = getApiBankProvider()

/** Runs [request] and hands its result to [relay] as Success or Failure. */
fun <T> BankAccountsViewModel.execute(request: Single<T>, relay: Relay<Result2<T>>) {
    val disposable = request.subscribeOn(Schedulers.io()).subscribe(
        { relay.accept(Result2.Success(it)) },
        {
            @Suppress("UNCHECKED_CAST")
            relay.accept(Result2.Failure(it.toApplicationException()) as Result2<T>)
        },
    )
    addDisposable(disposable)
}

/** The same as [execute], under the name the presenter uses when it (re)loads. */
fun <T> BankAccountsViewModel.connect(request: Single<T>, relay: Relay<Result2<T>>) = execute(request, relay)
