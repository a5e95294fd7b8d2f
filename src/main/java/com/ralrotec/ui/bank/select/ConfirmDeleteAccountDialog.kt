/*
 * Shows a warning-styled confirmation before a bank account is deleted, reading the account and an
 * adapter position from its arguments under "KEY_BANK_ACCOUNT" and "KEY_ADAPTER_POSITION". The
 * primary button marks the dialog confirmed, hands the account to the listener and dismisses it.
 * The secondary button only dismisses it. On every dismissal that was not confirmed, the listener
 * receives the stored position so the caller can redraw that row. The listener is found on each
 * use: the parent fragment first, then the activity.
 */
package com.ralrotec.ui.bank.select

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrotec.ui.utils.inflateDialogLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.ui.utils.applyDialogType
import com.ralrotec.ui.utils.setUpButton
import com.ralrotec.ui.utils.setUpDescription
import com.ralrotec.ui.utils.setUpTitle
import base.BaseDialogFragment

class ConfirmDeleteAccountDialog : BaseDialogFragment() {

    /**
     * Set only by the delete button, just before dismiss(), so onDismiss can tell a confirmed
     * delete from a cancel, back press or outside tap.
     */
    var confirmed = false

    /**
     * Views found by readable, keyed by id; cleared in onDestroyView so views from a destroyed
     * layout are not handed out again.
     */
    private val viewCache = mutableMapOf<Int, View>()

    val listener: DeleteListener?
        get() {
            // Returns null when neither the parent fragment nor the activity implements
            // DeleteListener, and every callback is then skipped.
            return parentFragment as? DeleteListener ?: activity as? DeleteListener
        }

    // Looks up a view of the dialog's layout, caching it by id.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> readable(id: Int): T {
        var cached = viewCache[id]
        if (cached == null) {
            // Only views that were found are stored, so an id that is missing now is searched
            // again on the next call.
            cached = getView()?.findViewById<View>(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached as T
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateDialogLayout(inflater, container)

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!confirmed) {
            // Bundle.getInt yields 0 when the key is absent, so without a stored position row 0 is
            // reported; with null arguments nothing is reported.
            arguments?.getInt("KEY_ADAPTER_POSITION")?.let {
                listener?.onDialogDismissed(it)
            }
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyDialogType(DialogType.WARNING, readable<View>(com.ralrotec.R.id.layoutCoreDialogHeaderLine), readable<ImageView>(com.ralrotec.R.id.layoutCoreDialogHeaderImage))
        setUpTitle(readable<TextView>(com.ralrotec.R.id.layoutCoreDialogTitle))
        // A missing account argument or display name puts an empty string into the question
        // template.
        setUpDescription(readable<TextView>(com.ralrotec.R.id.layoutCoreDialogDescription),
                getString(com.ralrotec.R.string.delete_account_question_template,
                        arguments?.getParcelable<BankAccount>("KEY_BANK_ACCOUNT")?.displayName
                                ?: ""
                ))
        setUpButton(readable<AppCompatButton>(com.ralrotec.R.id.layoutCoreDialogButtonPrimary),
                getString(com.ralrotec.R.string.delete_account)) {
            // Must come before dismiss(), which triggers onDismiss; otherwise a confirmed delete
            // would also be reported as a dismissal.
            confirmed = true
            arguments?.getParcelable<BankAccount>("KEY_BANK_ACCOUNT")?.let { account ->
                listener?.onDeleteAccount(account)
            }
            dismiss()
        }
        setUpButton(readable<TextView>(com.ralrotec.R.id.layoutCoreDialogButtonSecondary),
                getString(com.ralrotec.R.string.do_not_delete)) {
            dismiss()
        }
    }


    /**
     * Implemented by whoever shows the dialog: onDeleteAccount after confirmation,
     * onDialogDismissed with the row position otherwise.
     */
    interface DeleteListener {
        fun onDeleteAccount(account: BankAccount)
        fun onDialogDismissed(position: Int)
    }

}
