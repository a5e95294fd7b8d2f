package com.ralrotec.ui.dialogs.funding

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
import com.ralrotec.ui.utils.applyHeader
import com.ralrotec.ui.utils.createDialogView
import com.ralrotec.ui.utils.hide
import com.ralrotec.ui.utils.initDialog
import com.ralrotec.ui.utils.setButton
import com.ralrotec.ui.utils.setDescription
import com.ralrotec.ui.utils.styleTitle
import com.ralrotec.utils.setDebouncedClick
import dagger.hilt.android.AndroidEntryPoint
import formatting.formatUsd
import javax.inject.Inject
import app.navigation.RouterFactory

@AndroidEntryPoint
class AskFundingBottomSheetFragmentDialog : AskFundingBottomSheetFragmentBase() {

    @Inject
    lateinit var routerFactory: RouterFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog setup runs here, before onCreateView builds the view.
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createDialogView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap anywhere on the root view closes the dialog; debouncing keeps rapid taps from
        // stacking goBack calls.
        view.setDebouncedClick {
            routerFactory.createFragmentNavigator(this).goBack()
        }

        val headerLine = requireView().findViewById<View>(R.id.layoutCoreDialogHeaderLine)
        val headerImage = requireView().findViewById<ImageView>(R.id.layoutCoreDialogHeaderImage)
        applyHeader(DialogType.WARNING, headerLine, headerImage)

        val title = requireView().findViewById<TextView>(R.id.layoutCoreDialogTitle)
        styleTitle(title)

        // Throws if the "screen" argument is missing or of another type, so callers must always
        // put an AskFundingDialogScreen under that key.
        val screen: AskFundingDialogScreen = (arguments?.get("screen") as? AskFundingDialogScreen)!!

        // For a sell, both buttons are hidden, so the root-view tap is the dialog's own way out.
        if (screen.isSell) {
            val description = requireView().findViewById<TextView>(R.id.layoutCoreDialogDescription)
            setDescription(description, description = getString(R.string.sell_error_order_greater_than))

            val primaryButton = requireView().findViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary)
            hide(primaryButton)

            val secondaryButton = requireView().findViewById<TextView>(R.id.layoutCoreDialogButtonSecondary)
            hide(secondaryButton)
        } else {
            val description = requireView().findViewById<TextView>(R.id.layoutCoreDialogDescription)
            // Argument order must match the placeholders in the string: formatted USD amount,
            // asset name, asset sign.
            setDescription(description, description = getString(R.string.buy_error_not_enough_funds_to_buy_currency)
                .format(screen.usdAmount.formatUsd, screen.assetName, screen.assetSign))

            val primaryButton = requireView().findViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary)
            // The deposit is prefilled with the shortfall: a 100 USD order with 30 available opens
            // the deposit at 70.
            setButton(primaryButton, title = getString(R.string.make_a_deposit)) {
                routerFactory.createFragmentNavigator(this)
                    .open(FundsScreen(
                        mode = TransferDirection.DEPOSIT,
                        currencyContext = screen.currencyContext,
                        assetName = screen.assetName,
                        assetSign = screen.assetSign,
                        defaultAmount = screen.usdAmount.subtract(screen.availableAmount)
                    ))
            }

            val secondaryButton = requireView().findViewById<TextView>(R.id.layoutCoreDialogButtonSecondary)
            setButton(secondaryButton, title = getString(R.string.change_amount)) {
                routerFactory.createFragmentNavigator(this).goBack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
