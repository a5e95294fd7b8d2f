/*
 * Shows a warning-style bottom sheet saying an order can't go ahead, built from an
 * AskFundingDialogScreen read from the fragment arguments under the key "screen". onViewCreated
 * styles the shared dialog layout, then branches on isSell. The sell variant shows only a message
 * and hides both buttons. The buy variant formats a shortfall message and wires a deposit button
 * that opens FundsScreen, plus a button that goes back. All navigation goes through the injected
 * RouterFactory, which Hilt sets before the view is created.
 */
package com.ralrotec.ui.dialogs.funding

import com.ralrotec.utils.setThrottledClick
import com.ralrotec.ui.utils.setClickableText
import com.ralrotec.ui.utils.hideView
import com.ralrotec.ui.utils.setOptionalText
import com.ralrotec.ui.utils.setTitleStyle
import com.ralrotec.ui.utils.bindDialogType
import com.ralrotec.ui.utils.setDialogTheme
import com.ralrotec.ui.utils.inflateDialogLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.funding.dialog.AskFundingBottomSheetFragmentBase
import com.ralrotec.R
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.funds.funding.FundsScreen
import com.ralrotec.ui.utils.DialogType
import dagger.hilt.android.AndroidEntryPoint
import util.Preconditions
import javax.inject.Inject
import app.navigation.RouterFactory

@AndroidEntryPoint
class AskFundingBottomSheetFragmentDialog : AskFundingBottomSheetFragmentBase() {

    /**
     * Used to build a navigator bound to this fragment for each back or forward move.
     */
    @Inject
    lateinit var routerFactory: RouterFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before onCreateView inflates the layout.
        setDialogTheme()
    }

    /**
     * The layout must hold the header line, header image, title, description and both buttons.
     * Each is looked up by id in onViewCreated, and requireViewById throws if one is missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflateDialogLayout(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks on the root view itself go back, the same result as the change-amount button.
        view.setThrottledClick {
            routerFactory.createFragmentNavigator(this).goBack()
        }

        val headerLine = requireView().requireViewById<View>(R.id.layoutCoreDialogHeaderLine)
        val headerImage = requireView().requireViewById<ImageView>(R.id.layoutCoreDialogHeaderImage)
        // The WARNING type styles the header for both branches.
        bindDialogType(DialogType.WARNING, headerLine, headerImage)

        val title = requireView().requireViewById<TextView>(R.id.layoutCoreDialogTitle)
        setTitleStyle(title)

        // The argument must be present and of this type. Otherwise the safe cast yields null and
        // !! throws NullPointerException.
        val screen: AskFundingDialogScreen = (arguments?.get("screen") as? AskFundingDialogScreen)!!

        // Sell case: a message only, with no way forward except going back.
        if (screen.isSell) {
            val description = requireView().requireViewById<TextView>(R.id.layoutCoreDialogDescription)
            description.setOptionalText(getString(R.string.sell_error_order_greater_than))

            val primaryButton = requireView().requireViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary)
            primaryButton.hideView()

            val secondaryButton = requireView().requireViewById<TextView>(R.id.layoutCoreDialogButtonSecondary)
            secondaryButton.hideView()
        } else {
            val description = requireView().requireViewById<TextView>(R.id.layoutCoreDialogDescription)
            // The format string takes three arguments in order: the formatted USD amount, the
            // asset name and the asset sign.
            description.setOptionalText(getString(R.string.buy_error_not_enough_funds_to_buy_currency)
                .format(Preconditions.formatCurrency(screen.usdAmount), screen.assetName, screen.assetSign))

            val primaryButton = requireView().requireViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary)
            // Opens a deposit for the missing sum. amountRequired is usdAmount minus
            // availableAmount, so an order of 100 with 40 available asks for 60. The result is
            // negative if availableAmount exceeds usdAmount.
            primaryButton.setClickableText(getString(R.string.make_a_deposit)) {
                routerFactory.createFragmentNavigator(this)
                    .open(FundsScreen(
                        direction = TransferDirection.DEPOSIT,
                        currencyContext = screen.currencyContext,
                        assetName = screen.assetName,
                        assetSign = screen.assetSign,
                        amountRequired = screen.usdAmount.subtract(screen.availableAmount)
                    ))
            }

            val secondaryButton = requireView().requireViewById<TextView>(R.id.layoutCoreDialogButtonSecondary)
            // Returns to the previous screen so the user can change the amount.
            secondaryButton.setClickableText(getString(R.string.change_amount)) {
                routerFactory.createFragmentNavigator(this).goBack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
