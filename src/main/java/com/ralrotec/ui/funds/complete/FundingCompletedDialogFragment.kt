/*
 * Shows the dialog that follows a finished deposit or withdrawal, built from the
 * FundingCompletedScreen stored in the fragment arguments under "screen". onViewCreated reads that
 * screen and chooses the header style, the description text and the primary button action from its
 * direction and currency context. A deposit with the DEBIT context gets the ASK header and a
 * button that only dismisses the dialog. Every other case gets the SUCCESS header and a button
 * that opens history. The injected routerFactory has to be set before that button is tapped or the
 * dialog is cancelled.
 */
package com.ralrotec.ui.funds.complete

import extensions.hideKeyboard

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.ralrotec.R
import com.ralrotec.ui.currency.main.CurrencyContext
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.history.main.HistoryScreen
import com.ralrotec.ui.history.main.HistoryTabs
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.ui.utils.bindHeader
import com.ralrotec.ui.utils.createDialogView
import com.ralrotec.ui.utils.setDescription
import com.ralrotec.ui.utils.setPrimaryButton
import com.ralrotec.ui.utils.setupLayout
import com.ralrotec.ui.utils.styleSecondaryButton
import com.ralrotec.ui.utils.styleTitle
import numbers.formatAmount
import funds.FundingCompletedDialogBase
import javax.inject.Inject
import app.navigation.RouterFactory

class FundingCompletedDialogFragment : FundingCompletedDialogBase() {
    @Inject lateinit var routerFactory: RouterFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createDialogView(inflater, container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws NullPointerException if the arguments are missing or the "screen" entry is not a
        // FundingCompletedScreen, so every caller has to supply it.
        val screen = (arguments?.get("screen") as? FundingCompletedScreen)!!

        val neededCurrencyContext = screen.currencyContext
        // Any context other than DEBIT, including null, falls through to the SUCCESS header.
        val type = if (neededCurrencyContext == CurrencyContext.DEBIT) DialogType.ASK else DialogType.SUCCESS

        bindHeader(
            type,
            requireView().findViewById<View>(R.id.layoutCoreDialogHeaderLine)!!,
            requireView().findViewById<ImageView>(R.id.layoutCoreDialogHeaderImage)!!
        )

        val title = requireView().findViewById<TextView>(R.id.layoutCoreDialogTitle)!!
        title.styleTitle()

        // The when covers every TransferDirection, so a new direction will not compile until it is
        // given a string here; only deposits choose between a debit and a non-debit template.
        val descriptionWithoutAmountRes = when (screen.direction) {
            TransferDirection.DEPOSIT -> {
                if (neededCurrencyContext == CurrencyContext.DEBIT) {
                    R.string.deposit_description_done_template_debit
                } else {
                    R.string.deposit_description_done_template
                }
            }
            TransferDirection.WITHDRAW -> R.string.withdrawal_description_done_template
        }

        // The template gets the formatted amount, the asset name and the asset sign as format
        // arguments 1, 2 and 3, so each resource must refer to them in that order.
        requireView().findViewById<TextView>(R.id.layoutCoreDialogDescription)!!
            .setDescription(getString(
                descriptionWithoutAmountRes,
                screen.amount.formatAmount(),
                screen.assetName,
                screen.assetSign
            ))

        // This uses the same DEBIT-deposit test as the header choice, so the ASK header always
        // comes with the dismiss-only button.
        if (screen.direction == TransferDirection.DEPOSIT &&
            neededCurrencyContext == CurrencyContext.DEBIT) {
            requireView().findViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary)!!
                .setPrimaryButton(getString(R.string.got_it)) { dismissAllowingStateLoss() }
        } else {
            requireView().findViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary)!!
                .apply { setPrimaryButton(getString(R.string.view_history)) {
                    // Opens history on its TRANSFERS tab, and the lambda itself does not dismiss
                    // the dialog.
                    val historyScreen = HistoryScreen(null, HistoryTabs.TRANSFERS)
                    routerFactory.createFragmentNavigator(this@FundingCompletedDialogFragment)
                        .open(historyScreen)
                } }
        }

        requireView().findViewById<TextView>(R.id.layoutCoreDialogButtonSecondary)!!.styleSecondaryButton()
    }

    /**
     * Runs when the dialog is cancelled rather than dismissed by a button. It hides the keyboard
     * first, then navigates back through a freshly created navigator.
     */
    override fun onCancel(dialog: DialogInterface) {
        hideKeyboard()
        routerFactory.createFragmentNavigator(this).goBack()
    }
}
