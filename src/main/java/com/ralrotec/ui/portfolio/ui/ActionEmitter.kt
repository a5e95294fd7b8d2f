/*
 * Turns each PortfolioAction from the view model into a UI effect on the PortfolioFragment it was
 * built with. Errors go to the fragment. PortfolioNavigation cases launch the file picker, open a
 * link or the mail app, or show a dialog. TransferAction cases reset the market table or show the
 * transfer direction dialog. The emitter keeps no state of its own beyond the fragment, so a fresh
 * instance per collection behaves the same. The private extensions at the end support the mail
 * flow: one finds the mail app and waits for a confirmation before opening it, the other shows the
 * resent-email notice.
 */
package com.ralrotec.ui.portfolio.ui

import com.ralrotec.ui.dashboard.ui.reset

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import actions.PortfolioAction
import actions.PortfolioNavigation
import actions.TransferAction
import com.ralrotec.R
import com.ralrotec.ui.details.ui.TransferDirectionDialog
import com.ralrotec.ui.utils.openEmailApp
import com.ralrotec.ui.utils.openLinkOutsideApp as openUrl
import android.app.Activity
import android.content.Intent
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.utils.DialogType
import kotlinx.coroutines.flow.FlowCollector

class ActionEmitter(private val fragment: PortfolioFragment): FlowCollector<PortfolioAction> {

    override suspend fun emit(action: PortfolioAction) {
        // The outer branches pick the action family; the nested when blocks narrow the action
        // again so each case can read its own fields.
        when(action) {
            is PortfolioAction.ShowError -> {
                fragment.showError(action.error)
            }

            is PortfolioNavigation -> {
                when(action) {
                    is PortfolioNavigation.OpenScanner -> {
                        // The document type chosen by the view model becomes the launcher's input.
                        fragment.filePickerLauncher.launch(action.documentType, null)
                    }
                    is PortfolioNavigation.OpenLinkOutsideApp -> {
                        // activity is null once the fragment is detached, and the safe call then
                        // skips opening the link.
                        fragment.activity?.openUrl(action.link, "")
                    }
                    is PortfolioNavigation.Close -> {
                        // The callback gets the mail app's label and a deferred open step, and
                        // hands both to openEmailAppAction, so the app opens only after the user
                        // agrees.
                        fragment.activity?.openEmailApp {
                            appName, checkEmailAction -> openEmailAppAction(fragment, appName, checkEmailAction)
                        }
                    }
                    is PortfolioNavigation.Back -> {
                        fragment.showEmailResentDialog()
                    }
                }
            }

            is TransferAction -> {
                when (action) {
                    is TransferAction.NoAction -> {
                        fragment.marketTable.reset()
                    }
                    is TransferAction.AskTransferDirections -> {
                        val currencySign: String = action.currencySign
                        val currencyName: String = action.currencyName
                        val fm: FragmentManager = fragment.childFragmentManager
                        // A TransferDirectionDialog still shown under the same tag is dismissed
                        // first, so a repeated AskTransferDirections replaces the dialog instead
                        // of stacking a second one. dismissAllowingStateLoss does not throw if the
                        // fragment state was already saved.
                        val prevFragment: Fragment? =
                            fm.findFragmentByTag("TAG_ASK_TRANSFER_DIRECTION_DIALOG")
                        (prevFragment as? TransferDirectionDialog)?.dismissAllowingStateLoss()

                        val dialog = TransferDirectionDialog()
                        // Bundle(2) only sizes the map for the two entries. The keys are plain
                        // literals, so whatever reads these arguments has to use the same strings.
                        val args = Bundle(2)
                        args.putString("KEY_CURRENCY_SIGN", currencySign)
                        args.putString("KEY_CURRENCY_NAME", currencyName)
                        dialog.arguments = args
                        // The dialog is shown on the child fragment manager under the tag searched
                        // above, which lets the next request find and dismiss it.
                        dialog.show(fm, "TAG_ASK_TRANSFER_DIRECTION_DIALOG")
                    }
                }
            }
        }
    }

    /**
     * requireContext throws if the fragment is no longer attached. The negative button has no
     * listener, so Cancel only closes the dialog and checkEmailAction never runs.
     */
    private fun openEmailAppAction(fragment: PortfolioFragment, appName: String, checkEmailAction: () -> Unit) {
        val alertDialog = AlertDialog.Builder(fragment.requireContext(), R.style.AppCompatAlertDialogStyle)
            .setMessage(fragment.getString(R.string.email_open_action, appName))
            .setPositiveButton(R.string.email_open_action_continue) { _, _ ->
                checkEmailAction()
            }
            .setNegativeButton(R.string.Cancel, null)
            .create()
        alertDialog.show()
    }

}

/**
 * Asks through [confirm] (with the mail app's name) before opening the mail app; without a mail app
 * nothing opens.
 */
private fun Activity.openEmailApp(confirm: (appName: String, open: () -> Unit) -> Unit) {
    val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
    val app = packageManager.resolveActivity(intent, 0) ?: return
    // The open step is passed along, not run, so nothing opens unless confirm invokes it.
    confirm(app.loadLabel(packageManager).toString()) { openEmailApp(this) {} }
}

/** Tells the user the verification e-mail was sent again; its button opens the mail app. */
private fun PortfolioFragment.showEmailResentDialog() =
    DefaultSimpleDialog.showInternal(
        childFragmentManager,
        DialogType.SUCCESS,
        getString(R.string.check_email_to_verify_request),
        primaryButtonTag = "TAG_SHOW_VERIFICATION_EMAIL_RESENT",
        primaryButtonText = getString(R.string.email_open_action_continue)
    )
