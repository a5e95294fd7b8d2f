/*
 * Shows a success dialog once a withdrawal has started. onCreateView inflates the shared dialog
 * layout, and onViewCreated fills in its header, title, two buttons and description. The primary
 * button hands openMailApp a callback that shows a long toast. The secondary button opens the
 * history screen on the transfers tab. The description reads the WithdrawalInitiatedDialogScreen
 * stored under the "screen" argument and formats the transfer amount into a template.
 */
package com.ralrotec.ui.funds.zalnelor.withdraw.initiated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrotec.ui.utils.inflateDialogLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import com.ralrotec.R
import com.ralrotec.ui.history.main.HistoryScreen
import com.ralrotec.ui.history.main.HistoryTabs
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.ui.utils.openMailApp
import com.ralrotec.ui.utils.setButton
import com.ralrotec.ui.utils.setDescription
import com.ralrotec.ui.utils.setHeader
import com.ralrotec.ui.utils.setTitle
import withdrawal2.WithdrawalInitiatedDialogBase
import javax.inject.Inject
import app.navigation.RouterFactory
import transfers.formatAmount

class WithdrawalInitiatedDialog : WithdrawalInitiatedDialogBase() {

    @Inject lateinit var routerFactory: RouterFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialogType = DialogType.SUCCESS

        // The header is styled as SUCCESS. The !! on each lookup means the inflated layout must
        // contain every one of these ids, or the dialog crashes with a NullPointerException.
        setHeader(
            dialogType,
            requireView().findViewById<View>(R.id.layoutCoreDialogHeaderLine)!!,
            requireView().findViewById<ImageView>(R.id.layoutCoreDialogHeaderImage)!!
        )

        requireView().findViewById<TextView>(R.id.layoutCoreDialogTitle)!!.apply {
            setTitle()
        }
        requireView().findViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary)!!.apply {
            setButton(getString(R.string.open_mail_app)) {
                // activity is null-checked, so a click that arrives after the fragment has
                // detached does nothing.
                activity?.openMailApp {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.registration_finish_choose_email_no_mail_app),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        requireView().findViewById<TextView>(R.id.layoutCoreDialogButtonSecondary)!!.apply {
            setButton(getString(R.string.view_transfer_history)) {
                // A navigator is built from this fragment on each click rather than being kept in
                // a field.
                routerFactory.createFragmentNavigator(this@WithdrawalInitiatedDialog)
                    .open(HistoryScreen(null, HistoryTabs.TRANSFERS))
            }
        }

        // Without a WithdrawalInitiatedDialogScreen under "screen", the method returns here and
        // the description stays unset. Both buttons are wired above, so they still work in that
        // case.
        val transfer =
            (arguments?.get("screen")
                as? WithdrawalInitiatedDialogScreen)?.transfer ?: return

        // The transfer's formatted amount fills the single placeholder of the description
        // template.
        requireView().findViewById<TextView>(R.id.layoutCoreDialogDescription)!!.apply {
            setDescription(
                getString(
                    R.string.your_withdrawal_was_initiated_from_your_voyager_account_template,
                    transfer.formatAmount()
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateDialogLayout(inflater, container)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultIndex = 0
    }
}
