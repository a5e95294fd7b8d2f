/*
 * Lists the user's bank accounts, lets them make one primary or relink one, and lets them delete
 * accounts by swipe or in edit mode after a confirmation dialog. The presenter drives the screen
 * through the BankAccountsView methods (loading, list, errors), and ConfirmDeleteAccountDialog
 * reports back through DeleteListener. onResume reloads the accounts through the presenter's
 * accountsStore into accountsRelay. A primary change goes to primaryRelay, and a delete goes to
 * deleteRelay after the account has already been removed from the shown list. Edit mode lives in
 * the adapter; the edit/done label and the add-account controls follow it.
 */
package com.ralrotec.ui.bank.select


import com.ralrotec.ui.bank.select.presentation.deleteRelay

import com.ralrotec.ui.bank.select.presentation.primaryRelay

import com.ralrotec.ui.bank.select.presentation.api

import com.ralrotec.ui.bank.select.presentation.execute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.accounts.BankAccountsView
import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountScreen
import com.ralrotec.ui.bank.select.presentation.SelectBankAccountPresenter
import com.ralrotec.ui.custom.SmoothRecyclerView
import com.ralrotec.ui.error.UserError
import com.ralrotec.utils.addPaddedClickableView
import decorations.createDividerDecoration
import com.ralrotec.utils.hideKeyboard
import relays.RelayResultConsumer
import rxutils.applySchedulers
import app.ui.handlers.BackButtonClickListener
import app.ui.handlers.BankAccountSwipeCallback
import app.ui.handlers.DispatchClickListener
import app.ui.handlers.InjectableFragment
import app.shared.SharedHelpers.Companion.fadeIn
import app.shared.SharedHelpers.Companion.fadeOut

class SelectBankAccountFragment : InjectableFragment(), BankAccountsView, ConfirmDeleteAccountDialog.DeleteListener {

    lateinit var initialPresenter: SelectBankAccountPresenter
    /** The screen's analytics (the base fragment's module). */
    private val analyticsModule get() = component

    /**
     * Read without checks in onResume and in every click handler, so it must be assigned before
     * those run.
     */
    lateinit var presenter: SelectBankAccountPresenter

    /**
     * Built in onViewCreated and nulled in onDestroyView; callbacks that arrive while there is no
     * view pass through the null checks and do nothing.
     */
    var adapter: BankAccountsAdapter? = null

    /**
     * Same caching as the dialog's readable: only found views are kept, and the map is cleared
     * with the view.
     */
    private val viewCache4 = mutableMapOf<Int, View>()

    // Looks up a view of the fragment's layout, caching it by id.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> readable(id: Int): T {
        var cached = viewCache4[id]
        if (cached == null) {
            cached = getView()?.findViewById<View>(id)
            if (cached != null) {
                viewCache4[id] = cached
            }
        }
        return cached as T
    }

    override fun hideAccounts() {
        readable<SmoothRecyclerView>(com.ralrotec.R.id.accountsView).visibility = View.GONE
        readable<Group>(com.ralrotec.R.id.groupAddAccount).visibility = View.GONE
    }

    /**
     * An empty list hides the edit label and leaves edit mode, restoring the add controls, since
     * nothing remains to edit. The list is then diffed into the adapter. For example, old [A, B,
     * C] and new [A, C] dispatch one removal at position 1, which animates.
     */
    override fun showAccounts(accounts: List<BankAccount>) {
        readable<TextView>(com.ralrotec.R.id.editBankTextView)
                .visibility = if (accounts.isEmpty()) View.GONE else View.VISIBLE
        if (accounts.isEmpty()) {
            adapter?.let { adapter ->
                if (adapter.editMode) {
                    adapter.editMode = false
                    readable<TextView>(com.ralrotec.R.id.editBankTextView).text =
                        presenter.getDoneOrEditTitle(adapter.editMode)
                    enableAddAccountButtons()
                }
            }
        }
        readable<Group>(com.ralrotec.R.id.groupAddAccount).visibility = View.VISIBLE
        readable<SmoothRecyclerView>(com.ralrotec.R.id.accountsView).visibility = View.VISIBLE
        adapter?.let { adapter ->
            val newItems = accounts.map { BankAccountsAdapter.BankAccountAdapterModel(it, adapter.editMode) }
            val oldItems = adapter.items
            // The new items must be in place before dispatchUpdatesTo, because the adapter reads
            // its item count while handling the notifications.
            adapter.items = newItems
            // The true argument enables move detection, so reordered accounts animate as moves,
            // not as remove plus insert.
            DiffUtil.calculateDiff(BankAccountsAdapter.DiffCallback(oldItems, newItems), true)
                    .dispatchUpdatesTo(adapter)
        }
    }

    fun enableAddAccountButtons() {
        listOf(
                readable<TextView>(com.ralrotec.R.id.textAddAccount),
                readable<ImageView>(com.ralrotec.R.id.iconAddAccount)
        ).forEach {
            it.fadeIn()
            it.isClickable = true
        }
    }

    /**
     * Showing hides the list, the add group and the edit label. Hiding only removes the progress
     * bar and leaves those views for showAccounts to reveal.
     */
    override fun showLoading(show: Boolean) {
        readable<ProgressBar>(com.ralrotec.R.id.progressBar).visibility =
            if (show) View.VISIBLE else View.GONE
        if (show) {
            readable<SmoothRecyclerView>(com.ralrotec.R.id.accountsView).visibility =
                if (show) View.GONE else View.VISIBLE
            readable<Group>(com.ralrotec.R.id.groupAddAccount).visibility =
                if (show) View.GONE else View.VISIBLE
            readable<TextView>(com.ralrotec.R.id.editBankTextView).visibility =
                if (show) View.GONE else View.VISIBLE
        }
    }

    override fun showErrorSelectAccount(error: UserError) {
        showError(error)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.ralrotec.R.menu.bank_account, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reports the page title each time the view is created, not only on first display.
        analyticsModule.trackValue(com.ralrotec.R.string.select_bank_account_page_title, null, null)
        return inflater.inflate(com.ralrotec.R.layout.fragment_select_bank_account, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        viewCache4.clear()
    }

    override fun onResume() {
        super.onResume()
        val store = presenter.accountsStore
        // Runs on every resume, so the list is fetched again when the user returns from another
        // screen such as relinking.
        store.execute(store.repository.getBankAccounts(), store.accountsRelay)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first lambda handles a row tap, the second a delete request from a row.
        this.adapter = BankAccountsAdapter({ account ->
            hideKeyboard()
            // Taps on accounts pending automatic verification are ignored.
            if (account.status != BankAccount.Status.PENDING_AUTOMATIC_VERIFICATION) {
                // Relinking is checked first: an account that needs it opens the Plaid screen with
                // its id, even when it is not primary.
                if (account.needsRelinking()) {
                    presenter.analyticsModule.trackTap(
                            com.ralrotec.R.string.select_bank_account_selected_bank_account,
                            com.ralrotec.R.string.select_bank_account_page_title,
                            null,
                            null
                    )
                    presenter.router?.navigateTo(AddPlaidBankAccountScreen(account.id), false, null)
                } else if (!account.isPrimary) {
                    presenter.analyticsModule.trackTap(
                            com.ralrotec.R.string.select_bank_account_selected_bank_account,
                            com.ralrotec.R.string.select_bank_account_page_title,
                            null,
                            null
                    )
                    val store = presenter.accountsStore
                    store.execute(store.repository.api.setPrimaryBankAccount(account.id), store.primaryRelay)
                }
            }
        }, { account ->
            hideKeyboard()
            adapter?.let {
                // The position is found by equality in the adapter's accounts and travels through
                // the dialog's arguments, so a cancel can redraw that row.
                val position = it.accounts.indexOf(account)
                presenter.viewState.showConfirmDialog(account, position)
            }
        })
        readable<SmoothRecyclerView>(com.ralrotec.R.id.accountsView).adapter = adapter
        readable<SmoothRecyclerView>(com.ralrotec.R.id.accountsView).layoutManager = LinearLayoutManager(context)
        readable<SmoothRecyclerView>(com.ralrotec.R.id.accountsView).addItemDecoration(requireContext().createDividerDecoration())
        //Swipe
        ItemTouchHelper(BankAccountSwipeCallback(this))
                .attachToRecyclerView(readable<SmoothRecyclerView>(com.ralrotec.R.id.accountsView))
        readable<TextView>(com.ralrotec.R.id.textAddAccount).setOnClickListener(DispatchClickListener(this, 0))
        readable<TextView>(com.ralrotec.R.id.editBankTextView).addPaddedClickableView {
            analyticsModule.trackTap(
                    com.ralrotec.R.string.select_bank_account_tapped_edit_button,
                    com.ralrotec.R.string.select_bank_account_page_title,
                    null,
                    null
            )
            hideKeyboard()
            adapter?.let {
                it.editMode = !it.editMode
                readable<TextView>(com.ralrotec.R.id.editBankTextView).text = presenter.getDoneOrEditTitle(it.editMode)
                // While editing, the add controls are faded and made unclickable, so no account
                // can be added mid-edit; leaving edit mode restores them.
                if (it.editMode) {
                    listOf(readable<TextView>(com.ralrotec.R.id.textAddAccount), readable<ImageView>(com.ralrotec.R.id.iconAddAccount)).forEach {
                        it.fadeOut()
                        it.isClickable = false
                    }
                } else {
                    enableAddAccountButtons()
                }
            }
        }
        readable<Toolbar>(com.ralrotec.R.id.toolbar).setNavigationOnClickListener(BackButtonClickListener(this, 0))
    }

    /**
     * Shown with childFragmentManager so the dialog's parentFragment is this fragment, which is
     * where its listener lookup finds the DeleteListener. The keys must match those the dialog
     * reads.
     */
    override fun showConfirmDialog(bankAccount: BankAccount, position: Int) {
        ConfirmDeleteAccountDialog().apply {
            arguments = Bundle(2).apply {
                putParcelable("KEY_BANK_ACCOUNT", bankAccount)
                putInt("KEY_ADAPTER_POSITION", position)
            }
        }.show(childFragmentManager, "TAG_CONFIRM_DELETE_ACCOUNT_DIALOG")
    }

    override fun onDeleteAccount(account: BankAccount) {
        analyticsModule.trackTap(
                com.ralrotec.R.string.select_bank_account_tapped_delete_confirm_button,
                com.ralrotec.R.string.select_bank_account_page_title,
                null,
                null
        )
        hideKeyboard()
        // Works on a copy of the presenter's list, or an empty one if it has none. remove drops
        // the first element equal to the account.
        val remaining = ArrayList(presenter.accounts ?: emptyList())
        remaining.remove(account)
        // The presenter's list and the screen are updated before the API call completes, so the
        // row disappears at once.
        presenter.accounts = remaining
        presenter.viewState.showLoading(false)
        presenter.viewState.showAccounts(remaining)
        val store = presenter.accountsStore
        // The delete request is turned into an observable, passed through applySchedulers, and its
        // result is fed to deleteRelay by RelayResultConsumer.
        val disposable = store.repository.api.deleteBankAccount(account.id)
                .toObservable<Unit>()
                .applySchedulers()
                .subscribeWith(RelayResultConsumer(store.deleteRelay, 0))
        // The subscription is handed to the store's addDisposable, so its lifetime follows the
        // store and not this view.
        store.addDisposable(disposable)
    }

    /**
     * Outside edit mode, rebinding the row at position brings back a row that a swipe moved out of
     * view. In edit mode the row is left as it is.
     */
    override fun onDialogDismissed(position: Int) {
        adapter?.let {
            if (!it.editMode) {
                it.notifyItemChanged(position)
            }
        }
        analyticsModule.trackTap(
                com.ralrotec.R.string.select_bank_account_tapped_cancel_confirm_button,
                com.ralrotec.R.string.select_bank_account_page_title,
                null,
                null
        )
        hideKeyboard()
    }
}
