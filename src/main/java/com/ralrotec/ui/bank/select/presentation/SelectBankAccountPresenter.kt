/*
 * Drives the bank-account selection screen. On first attach it subscribes to the store's
 * permissions, accounts, refresh and bankAccount relays, and turns their start, data and error
 * events into loading, list and error calls on the view. Adding an account goes through
 * runWhenLinked, which checks the cached permissions. If they have not arrived yet, it parks the
 * action in actionWhenLinked, and the permissions subscriber replays it later. A result on
 * bankAccount sends the router back.
 */
package com.ralrotec.ui.bank.select.presentation

import io.reactivex.Observable
import app.ui.bankaccounts.BankAccountsViewModel
import com.ralrotec.R
import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.data.network.data.Permissions
import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountScreen
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.dialogs.error.DialogScreen
import com.ralrotec.ui.utils.DialogType
import errors.ExceptionMapper
import util.toApplicationException
import app.navigation.RouterFactory
import resources.ResourceProvider
import transfer.contactSupportButton
import app.accounts.BankAccountsView

class SelectBankAccountPresenter(
    val accountsStore: BankAccountsViewModel,
    private val resources: ResourceProvider,
    routerFactory: RouterFactory,
    private val errorMapper: ExceptionMapper
) : BasePresenter<BankAccountsView>(routerFactory) {

    /**
     * Holds the last emitted permissions. It stays null until the permissions relay emits, and
     * runWhenLinked treats null as not loaded yet.
     */
    private var permissions: Permissions? = null
    var accounts: List<BankAccount>? = null
    /**
     * Holds the action deferred by runWhenLinked. Only one is kept, so a second deferred call
     * replaces the first.
     */
    private var actionWhenLinked: (() -> Unit)? = null

    init {
        // Called at construction, before onFirstViewAttach subscribes to
        // accountsStore.permissions.
        accountsStore.connect(accountsStore.provider.value.permissions, accountsStore.permissions)
    }

    override fun onFirstViewAttach() {
        accountsStore.permissions.subscribeAsync(onData = {
            this.permissions = it
            val actionWhenLinked = actionWhenLinked
            if (actionWhenLinked != null) {
                // Hides the spinner that runWhenLinked showed when it deferred the action.
                viewState.showLoading(false)
                runWhenLinked(actionWhenLinked)
                // Cleared after the call so that a later permissions emission does not replay the
                // same action.
                this.actionWhenLinked = null
            }
        })

        accountsStore.accounts
            .subscribeAsync(onStart = {
                if (accounts.isNullOrEmpty()) {
                    viewState.showLoading(true)
                }
            }, onData = {
                accounts = it

                viewState.showLoading(false)
                viewState.showAccounts(it)
            }, onError = {
                viewState.hideAccounts()
                viewState.showLoading(false)
                viewState.showError(errorMapper.toUserError(it))
            })

        // Only failures of refresh are handled here. After showing the error, the repository's
        // accounts are connected to the accounts relay again.
        accountsStore.refresh.subscribeAsync(
                onError = {
                    viewState.showError(errorMapper.toUserError(it))
                    accountsStore.connect(accountsStore.repository.accounts, accountsStore.accounts)
                }
        )

        // The spinner covers the selection from start to stop. Errors are converted with
        // toApplicationException before mapping, and a successful result closes the screen.
        accountsStore.bankAccount
                .subscribeAsync(onStart = {
                    viewState.showLoading(true)

                }, onStop = {
                    viewState.showLoading(false)

                }, onData = {
                    router?.goBack()

                }, onError = {
                    viewState.showErrorSelectAccount(errorMapper.toUserError(it.toApplicationException()))
                })
    }

    // Runs the action if linking is allowed, shows the reason if not, and waits while permissions are not loaded yet.
    private fun runWhenLinked(action: () -> Unit) {
        when {
            permissions?.linkInstitution == true -> {
                action.invoke()
            }
            permissions?.linkInstitution == false -> {
                // A null linkInstitutionMessage becomes an empty string, so the dialog still
                // opens, with a contact-support button.
                router?.open(DialogScreen(message = permissions?.linkInstitutionMessage.orEmpty(),
                        type = DialogType.ERROR,
                        primaryButton = contactSupportButton(resources)))
            }
            else -> {
                viewState.showLoading(true)
                actionWhenLinked = action
            }
        }
    }

    /**
     * For example, true gives the done string and false gives the edit string.
     */
    fun getDoneOrEditTitle(isDeleteMode: Boolean): String = if (isDeleteMode) {
        resources.getString(R.string.done)
    } else {
        resources.getString(R.string.edit)
    }

    /**
     * Follows one of the store's result relays on the main thread until the presenter is
     * destroyed: [onStart] when it begins, then each result to [onData] or [onError].
     */
    private fun <T> io.reactivex.Observable<result.Result2<T>>.subscribeAsync(
        onStart: () -> Unit = {},
        onStop: () -> Unit = {},
        onData: (T) -> Unit = {},
        onError: (com.ralrotec.model.exception.ApplicationException) -> Unit = {},
    ) = subscribeWithCallbacks(this, onStart = onStart, onFinally = onStop, onNext = onData, onError = onError)

    fun onAddAccountClick() {
        runWhenLinked {
            // This runs later if permissions were still loading. If the view has been detached by
            // then, router is null and nothing opens.
            router?.open(AddPlaidBankAccountScreen())
        }
    }
}
