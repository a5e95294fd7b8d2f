/*
 * Displays bank accounts in a RecyclerView, with one status icon per row, a title style and
 * warning text chosen by account status, and a delete icon in edit mode. Each row is a
 * BankAccountAdapterModel that pairs an account with the edit flag. Changing editMode rebuilds
 * every model with the new flag and diffs the old list against the new one. DiffCallback turns a
 * flag-only change into an EditMode payload, so onBindViewHolder cross-fades icons instead of
 * rebinding the whole row. Row and delete-icon clicks look up the account at the holder's current
 * position.
 */
package com.ralrotec.ui.bank.select

import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationEndCallback
import animation.OnEndListener
import animation.ProgressHideListener
import com.ralrotec.R
import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.data.network.data.BankAccount.Status.ACTIVE
import com.ralrotec.data.network.data.BankAccount.Status.PENDING_AUTOMATIC_VERIFICATION
import com.ralrotec.data.network.data.BankAccount.Status.PENDING_MANUAL_VERIFICATION
import com.ralrotec.data.network.data.BankAccount.Status.RELINK
import com.ralrotec.data.network.data.BankAccount.Status.VERIFICATION_EXPIRED
import com.ralrotec.data.network.data.BankAccount.Status.VERIFICATION_FAILED
import com.ralrotec.utils.addPaddedClickableView
import app.shared.SharedHelpers.Companion.fadeIn
import app.shared.SharedHelpers.Companion.fadeOut
import kotlinx.android.synthetic.main.item_bank_account.view.*
import app.ui.support.ItemDiffCallback
import app.ui.support.ItemIdentifiable

class BankAccountsAdapter(val onItemClick: (BankAccount) -> Unit,
                          val onDeleteClick: (BankAccount) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Single source of truth for rows; accounts, item count and click lookups are all derived from
     * it.
     */
    private var models = emptyList<BankAccountAdapterModel>()
    /**
     * Rebuilt from models on every read, so click lookups see the current list.
     */
    val accounts: List<BankAccount>
        get() = models.map { it.account }

    /**
     * Every assignment rebuilds and diffs the rows, even when the value is unchanged.
     */
    var editMode = false
        set(value) { field = value; rebuildRows() }

    /** The rows; a new list is diffed and dispatched by the caller. */
    var items: List<BankAccountAdapterModel>
        get() = models
        set(value) {
            // No notify call is made here, so a stale list stays on screen until the caller
            // dispatches updates.
            models = value
        }

    /**
     * Equals models.size, because accounts maps models one to one.
     */
    override fun getItemCount() = accounts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bank_account, parent, false)
        return AccountViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An empty payload list always leads to the full bind branch below.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int,
                                  payloads: MutableList<Any>) {
        // Only the first payload is inspected; an empty list or a payload of another type falls
        // through to a full bind.
        if (payloads.isNotEmpty() && payloads[0] is ItemChange) {
            when (payloads[0] as ItemChange) {
                is ItemChange.EditMode -> {
                    holder as AccountViewHolder
                    // The model is read by the holder's adapter position rather than the position
                    // argument.
                    val item = models[holder.adapterPosition]
                    // Example: a primary ACTIVE account entering edit mode gets deleteAccountIcon
                    // as its state icon, while selectedIcon is still visible, so iconsToHide
                    // becomes [selectedIcon].
                    val currentStateIcon = holder.getStateIcon(item)
                    // Visible icons other than the current state icon
                    val iconsToHide = listOf(
                            holder.itemView.selectedIcon,
                            holder.itemView.deselectedIcon,
                            holder.itemView.disabledIcon,
                            holder.itemView.deleteAccountIcon
                    ).filter { it.visibility == VISIBLE }
                            .filter { it != holder.getStateIcon(item) }
                    // listOfNotNull drops a null state icon, which leaves nothing to fade in.
                    val viewsToShow = listOfNotNull(currentStateIcon).toTypedArray()
                    // Only the first icon to hide is animated, even when more than one is visible.
                    val viewToHide = iconsToHide.firstOrNull()
                    // Fade in the current icon; the last shown view gets the end listener
                    for (view in viewsToShow) {
                        // With a single view, that view is also the last one, so it gets the end
                        // callback.
                        if (viewsToShow.lastIndex == viewsToShow.indexOf(view)) {
                            view.fadeIn(400L, listener = AnimationEndCallback(null))
                        } else {
                            view.fadeIn(400L)
                        }
                    }
                    // Fade out the first other visible icon; a progress bar
                    // gets its own end listener
                    val listener: AnimatorListenerAdapter = if (viewToHide is ProgressBar) {
                        ProgressHideListener(viewToHide, null)
                    } else {
                        OnEndListener(null)
                    }
                    // When no other icon is visible, viewToHide is null and no fade-out runs.
                    viewToHide?.fadeOut(400L, listener = listener)
                }
            }
        } else {
            // A full bind sets every view's state explicitly, because recycled holders keep their
            // old visibility and styles.
            val item = models[position]

            holder.itemView.findViewById<TextView>(R.id.text)!!
                    .text = item.account.displayName

            // In edit mode the delete icon is the only icon shown; the three status icons below
            // all require edit mode to be off.
            holder.itemView.findViewById<ImageView>(R.id.deleteAccountIcon)!!.apply {
                visibility = if (item.editMode) VISIBLE else GONE
            }
            // Outside edit mode, exactly one of selected, deselected or disabled is visible,
            // matching the choice made by getStateIcon.
            holder.itemView.findViewById<ImageView>(R.id.selectedIcon)!!.apply {
                visibility = if (item.account.isPrimary && item.account.status == ACTIVE &&
                        !item.editMode)
                    VISIBLE
                else
                    GONE
            }
            holder.itemView.findViewById<ImageView>(R.id.deselectedIcon)!!.apply {
                visibility = if (!item.account.isPrimary && item.account.status == ACTIVE &&
                        !item.editMode)
                    VISIBLE
                else
                    GONE
            }

            holder.itemView.findViewById<ImageView>(R.id.disabledIcon)!!.apply {
                visibility = if (item.account.status != ACTIVE && !item.editMode) {
                    VISIBLE
                } else {
                    GONE
                }
            }
            // A pending automatic verification keeps the normal title with an action-colored
            // warning; the listed problem statuses get the hot-linked title and an error-colored
            // warning.
            when (item.account.status) {
                PENDING_AUTOMATIC_VERIFICATION -> {
                    holder.itemView.findViewById<TextView>(R.id.text)!!
                            .setTextAppearance(R.style.TextAppearance_BankTitle)
                    holder.itemView.findViewById<TextView>(R.id.warningTextView)!!
                            .setTextColor(
                                    holder.itemView.context.getColor(R.color.colorPrimaryAction))
                }
                PENDING_MANUAL_VERIFICATION, VERIFICATION_EXPIRED,
                VERIFICATION_FAILED, RELINK -> {
                    holder.itemView.findViewById<TextView>(R.id.text)!!
                            .setTextAppearance(R.style.TextAppearance_BankTitle_HotLinked)
                    holder.itemView.findViewById<TextView>(R.id.warningTextView)!!
                            .setTextColor(holder.itemView.context.getColor(R.color.colorError))
                }
                else -> {
                    holder.itemView.findViewById<TextView>(R.id.text)!!
                            .setTextAppearance(R.style.TextAppearance_BankTitle)
                }
            }

            // The warning row collapses when the message is null or blank.
            holder.itemView.findViewById<TextView>(R.id.warningTextView)!!.apply {
                text = item.account.statusWarningMessage
                visibility = if (text.isNullOrBlank()) GONE else VISIBLE
            }
        }
    }

    /**
     * Example: with three accounts and editMode switched to true, three new models share their ids
     * with the old ones but differ in the flag, so each row receives an EditMode(true) payload.
     */
    private fun rebuildRows() {
        val newModels = accounts.map { BankAccountAdapterModel(it, this.editMode) }
        val oldModels = models
        models = newModels
        // models is replaced before the diff is dispatched, so binds triggered by the dispatch
        // read the new models.
        DiffUtil.calculateDiff(DiffCallback(oldModels, newModels), true).dispatchUpdatesTo(this)
    }


    /**
     * Declared inner so its listeners can read accounts and the adapter's click callbacks.
     */
    inner class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            view.setOnClickListener {
                // getOrNull skips the callback when adapterPosition is NO_POSITION (-1), for
                // example while the row is being removed.
                accounts.getOrNull(adapterPosition)?.let {
                    onItemClick(it)
                }
            }
            itemView.deleteAccountIcon.addPaddedClickableView {
                accounts.getOrNull(adapterPosition)?.let {
                    onDeleteClick(it)
                }
            }
        }

        fun getForegroundView(): View {
            return itemView.findViewById<ConstraintLayout>(R.id.foregroundView)!!
        }

        /**
         * The checks run in priority order: edit mode wins over status, then ACTIVE accounts split
         * by isPrimary, and any other status maps to the disabled icon.
         */
        fun getStateIcon(model: BankAccountAdapterModel): View? {
            return if (model.editMode) {
                itemView.deleteAccountIcon
            } else if (model.account.isPrimary && model.account.status == ACTIVE) {
                itemView.selectedIcon
            } else if (!model.account.isPrimary && model.account.status == ACTIVE) {
                itemView.deselectedIcon
            } else if (model.account.status != ACTIVE) {
                itemView.disabledIcon
            } else {
                null
            }
        }
    }

    /**
     * Payload type passed through DiffUtil to trigger the animated partial bind.
     */
    sealed class ItemChange {
        data class EditMode(val editMode: Boolean) : ItemChange()
    }

    /**
     * Data-class equality covers both fields, so toggling editMode makes two models unequal while
     * their ids stay the same.
     */
    data class BankAccountAdapterModel(
            val account: BankAccount,
            val editMode: Boolean) : ItemIdentifiable<String> {
        /**
         * Identity comes from the account alone, so a row keeps its identity across edit-mode
         * changes.
         */
        override fun getItemId(): String = account.itemId
    }

    class DiffCallback(
            private val oldModels: List<BankAccountAdapterModel>,
            private val newModels: List<BankAccountAdapterModel>)
        : ItemDiffCallback<String, BankAccountAdapterModel>(oldModels, newModels) {

        /**
         * Returns a payload only for the same account with a flipped flag; null means RecyclerView
         * rebinds the row without a payload.
         */
        override fun getChangePayload(oldItem: Int, newItem: Int): Any? {
            val oldModel = oldModels[oldItem]
            val newModel = newModels[newItem]
            return if (oldModel.getItemId() == newModel.getItemId() &&
                    oldModel.editMode != newModel.editMode) {
                ItemChange.EditMode(editMode = newModel.editMode)
            } else {
                null
            }
        }
    }
}
