/*
 * Shows a bottom sheet asking the user to confirm setting up an authenticator, filling a shared
 * dialog layout with a header, title, description and two buttons. The sheet reports back only
 * through its parent fragment: each button calls the matching SetupTipsListener method when the
 * parent implements that interface, then dismisses the sheet. A parent that does not implement it
 * gets no callback, but the sheet still closes.
 */
package com.ralrotec.ui.security.authenticator.setup.tips

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralrotec.R
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.ui.utils.setButton
import com.ralrotec.ui.utils.setDescription
import com.ralrotec.ui.utils.bindHeader
import com.ralrotec.ui.utils.setTitle
import app.ui.sheet.BottomSheetShowListener

class SetupTipsDialogFragment : BaseBottomSheetFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    interface SetupTipsListener {
        fun onSetupConfirmed()
        fun onSetupCancelled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val instantiate = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The show listener is set before the dialog is returned, so it is already in place the
        // first time the sheet is shown.
        instantiate.setOnShowListener(BottomSheetShowListener.INSTANCE)
        return instantiate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialogType = DialogType.ASK
        // The views are looked up through requireView(), so this only works once the view exists,
        // and the !! makes a layout that lacks any of these ids fail at once.
        val headerLine = requireView().findViewById<View>(R.id.layoutCoreDialogHeaderLine)!!
        bindHeader(dialogType, headerLine, requireView().findViewById(R.id.layoutCoreDialogHeaderImage)!!)

        val title = requireView().findViewById<TextView>(R.id.layoutCoreDialogTitle)!!
        title.apply { text = getString(R.string.setup_authenticator_tip_title) }.setTitle()

        val description = requireView().findViewById<TextView>(R.id.layoutCoreDialogDescription)!!
        description.setDescription(getString(R.string.setup_authenticator_tip_description))

        val primaryButton =
            requireView().findViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary)!!
        val buttonText = getString(R.string.set_up_in_authenticator)
        primaryButton.setButton(buttonText) {
            val fragment = parentFragment
            if (fragment is SetupTipsListener) fragment.onSetupConfirmed()
            dismiss()
        }

        val secondaryButton =
            requireView().findViewById<TextView>(R.id.layoutCoreDialogButtonSecondary)!!
        val secondaryText = getString(R.string.cancel_setup)
        secondaryButton.setButton(secondaryText) {
            val fragment = parentFragment
            if (fragment is SetupTipsListener) fragment.onSetupCancelled()
            dismiss()
        }
    }
}
