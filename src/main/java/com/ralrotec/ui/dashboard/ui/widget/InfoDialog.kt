package com.ralrotec.ui.dashboard.ui.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

/**
 * The description of a market table column (from ArrowedTextWidget's question button): the
 * message with an OK button. [InfoDialogBundle.target] is the content description of the column that
 * opened it; that column's list stops laying out while the dialog shows and lays out again when it closes.
 */
class InfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString(InfoDialogBundle.KEY_MESSAGE))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val target = arguments?.getString(InfoDialogBundle.KEY_TARGET) ?: return
        val root = activity?.window?.decorView ?: return
        val columns = ArrayList<View>()
        root.findViewsWithText(columns, target, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        columns.forEach { column ->
            var parent = column.parent
            while (parent != null && parent !is RecyclerView) parent = parent.parent
            (parent as? RecyclerView)?.suppressLayout(false)
        }
    }
}

/** InfoDialog's arguments: the message and the content description of the column that opened it. */
data class InfoDialogBundle(val message: String, val target: String) {
    fun toBundle(): Bundle = bundleOf(KEY_MESSAGE to message, KEY_TARGET to target)

    companion object {
        const val KEY_MESSAGE = "message"
        const val KEY_TARGET = "target"
    }
}
