/*
 * Drives the screen that withdraws an asset to an address, with an optional tag, through the
 * injected presenter. The presenter pushes the asset, USD value, fee and loading state into the
 * binding's views. User input flows back to the presenter through the decimal watchers, paste and
 * QR-scan buttons, and the slide button that submits the withdrawal. A warning dialog asks for
 * confirmation first when the presenter reports isXrp and the tag is empty. The binding exists
 * only from onCreateView to onDestroyView, and setCurrencyInfo must run before the amount can be
 * parsed for submission.
 */
package com.ralrotec.ui.funds.zalnelor.withdraw

import com.ralrotec.ui.funds.applySlideProgress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import app.databinding.DepositFormBindingBase
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.dialogs.issue.ButtonAction
import com.ralrotec.ui.error.MaintenanceUserError
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.funds.zalnelor.withdraw.presentation.ZalneLorWithdrawPresenter
import com.ralrotec.ui.utils.DecimalInputWatcher
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.ui.utils.PopupFactory
import com.ralrotec.utils.hideKeyboard
import com.ralrotec.utils.setThrottledClick
import common.ErrorDismissRunnable
import com.ralrotec.ui.funds.getClipboardText
import extensions.safeDivide
import androidx.fragment.app.setFragmentResultListener
import focus.clearFocus
import numbers.formatAmount
import app.ui.handlers.DispatchClickListener
import handlers.ForwardingClickListener
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import ui.common.clicks.MultiClickListener
import qrcodescanner.ScanQrCodeIntentFactory
import ui.events.SliderListener
import app.tasks.ActionRunnable
import app.transfer.available.TransferAvailableAsset
import app.transfer.amount.CurrencyTransferView
import app.ui.util.ImageUtils
import app.zalnelor.withdraw.ZalneLorWithdrawFragmentBase
import app.zalnelor.withdraw.WithdrawAmountLayoutListener
import app.zalnelor.withdraw.WithdrawClearIconWatcher
import app.zalnelor.withdraw.WithdrawQrIconWatcher

class ZalneLorWithdrawFragment : ZalneLorWithdrawFragmentBase(),
    SliderListener,
    CurrencyTransferView,
    DefaultSimpleDialog.SecondaryButtonListener,
    DefaultSimpleDialog.PrimaryButtonListener {

    @Inject
    lateinit var factory: ZalneLorWithdrawPresenter.Factory

    @Inject
    lateinit var walletAddressParser: ImageUtils

    @Inject
    lateinit var qrCodeActivityProvider: ScanQrCodeIntentFactory

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Created by the factory from the fragment's own arguments; nothing in this class reads it.
     */
    val initialPresenter by lazy {
        // The "screen" argument must hold a ZalneLorWithdrawScreen, or the first access
        // throws. Being lazy, the presenter is created at most once per fragment.
        factory.create((arguments?.get("screen") as? ZalneLorWithdrawScreen)!!)
    }

    /**
     * Every presenter call in this class goes through this property, so it must be assigned before
     * any view callback or click runs.
     */
    lateinit var presenter: ZalneLorWithdrawPresenter

    /**
     * Non-null only between onCreateView and onDestroyView, so each binding!! outside that span
     * throws.
     */
    var binding: DepositFormBindingBase? = null

    /**
     * Watcher on the asset amount field; its parse turns the field text into the amount that is
     * submitted and tracked.
     */
    var transferCurrencyEditScale: DecimalInputWatcher? = null
    /**
     * Watcher on the USD field; kept so the next setCurrencyInfo can detach it before attaching a
     * new one.
     */
    var usdCurrencyEditScale: DecimalInputWatcher? = null
    /**
     * Stays null until setCurrencyInfo builds it, so earlier puts are skipped and earlier tracking
     * calls receive null.
     */
    var analyticsParams: HashMap<AnalyticsDimension, Any>? = null
    /**
     * Kept so that a repeated setCurrencyInfo removes the previous listener instead of stacking a
     * second one.
     */
    private var currencyLabelLayoutListener: WithdrawAmountLayoutListener? = null

    override fun onSliderMoved(progress: Int) {
        binding!!.fragmentZalneLorWithdrawSlideArrowBackground.applySlideProgress(progress)
    }

    override fun showUsdValue(value: BigDecimal) {
        binding!!.fragmentZalneLorWithdrawUSDAmount.setText(value.formatAmount())
    }

    /**
     * A maintenance error goes straight to the base handler. Any other error also schedules
     * ErrorDismissRunnable(this, 3) to run 300 ms later.
     */
    override fun showError(error: UserError) {
        if (error is MaintenanceUserError) {
            super.showError(error)
        } else {
            handler.postDelayed(
                ErrorDismissRunnable(
                    this,
                    3
                ), 300
            )
            super.showError(error)
        }
    }

    /**
     * The send button is the slide button (see the extension properties below), so it is disabled
     * exactly while the progress bar is shown.
     */
    override fun showLoadingIndicator(loading: Boolean) {
        binding!!.sendButton.isEnabled = !loading
        binding!!.fragmentZalneLorWithdrawProgressBar.visibility = View.VISIBLE.takeIf { loading } ?: View.GONE
    }

    /**
     * Can run more than once per view, for example when the asset changes, so each listener and
     * watcher it installs first detaches the one from the previous call. It also rebuilds
     * analyticsParams from the asset symbol and tracks a page view.
     */
    override fun setCurrencyInfo(asset: TransferAvailableAsset) {
        val composedName = "${asset.symbol} ${asset.name}"
        // The tag row is shown only when the presenter reports isXrp; otherwise it is GONE and
        // takes no space.
        binding!!.fragmentZalneLorWithdrawDividerTagContent.visibility = View.VISIBLE.takeIf {
            presenter.isXrp
        } ?: View.GONE
        binding!!.fragmentZalneLorWithdrawAccountTo.hint =
            getString(R.string.tap_to_paste_currency_address_template, composedName)
        binding!!.currencyLabel.text = asset.symbol
        binding!!.fragmentZalneLorWithdrawAccountTag.hint =
            getString(R.string.tap_to_paste_currency_tag_template, asset.name)

        binding!!.currencyLabel.let { currencyLabel ->
            currencyLabelLayoutListener?.let { currencyLabel.removeOnLayoutChangeListener(it) }
            val layoutListener = WithdrawAmountLayoutListener(this, currencyLabel)
            currencyLabelLayoutListener = layoutListener
            currencyLabel.addOnLayoutChangeListener(layoutListener)
        }

        val tradingScale = asset.tradingScale
        binding!!.fragmentZalneLorWithdrawAmount.removeTextChangedListener(transferCurrencyEditScale)
        // The hint is a zero with tradingScale decimals, for example a scale of 8 gives 0.00000000
        // before formatAmount.
        binding!!.fragmentZalneLorWithdrawAmount.hint =
            BigDecimal.ZERO.setScale(tradingScale, RoundingMode.DOWN).formatAmount()
        // Typing in the asset field is forwarded to the presenter as a parsed number. This is the
        // only path from this field to the presenter.
        val transferWatcher = DecimalInputWatcher(binding!!.fragmentZalneLorWithdrawAmount, tradingScale)
        transferWatcher.onValueChanged = { _, number ->
            presenter.onTransferCurrencyValueChanged(number)
        }
        transferCurrencyEditScale = transferWatcher
        binding!!.fragmentZalneLorWithdrawAmount.addTextChangedListener(transferWatcher)

        // The USD field uses the presenter's decimalPlaces rather than the asset scale, so the two
        // fields accept different precisions.
        val usdDecimalPlaces = presenter.decimalPlaces
        binding!!.fragmentZalneLorWithdrawUSDAmount.removeTextChangedListener(usdCurrencyEditScale)
        binding!!.fragmentZalneLorWithdrawUSDAmount.hint =
            BigDecimal.ZERO.setScale(usdDecimalPlaces, RoundingMode.DOWN).formatAmount()
        val usdWatcher = DecimalInputWatcher(binding!!.fragmentZalneLorWithdrawUSDAmount, usdDecimalPlaces)
        // Converts the typed USD amount into an asset amount locally, without going through the
        // presenter's change handler. For example, 100 at a price of 25000 gives 0.004, which a
        // tradingScale of 8 turns into 0.00400000, assuming the rounding helper leaves those
        // values as they are.
        usdWatcher.onValueChanged = { _, number ->
            with(presenter) {
                assetValue?.let {
                    // The conversion runs only while isUpdating is true. The flag is false while
                    // the asset field is rewritten, so code that checks it during that write sees
                    // an update in progress.
                    if (isUpdating) {
                        isUpdating = false
                        val price = roundToAssetScale(it.price)
                        val newTransferCurrencyValue = safeDivide(
                            roundToAssetScale(number),
                            price,
                            RoundingMode.HALF_EVEN
                        ).setScale(
                            it.tradingScale,
                            RoundingMode.HALF_EVEN
                        )
                        transferCurrencyValue = newTransferCurrencyValue
                        view.showTransferCurrencyValue(newTransferCurrencyValue)
                        isUpdating = true
                    }
                }
            }
        }
        usdCurrencyEditScale = usdWatcher
        binding!!.fragmentZalneLorWithdrawUSDAmount.addTextChangedListener(usdWatcher)

        analyticsParams = hashMapOf<AnalyticsDimension, Any>(
            AnalyticsDimension.CURRENCYSYMBOL to asset.symbol,
            AnalyticsDimension.CURRENCY to asset.symbol
        )
        component.trackValue(R.string.withdraw_asset_page_title, null, analyticsParams)
    }

    /**
     * Completes the slide gesture. It records the parsed amount and the presenter's currencySign
     * in analyticsParams and tracks the tap, then hides the keyboard and drops focus before
     * deciding whether to warn or submit.
     */
    override fun onSliderDismissed() {
        analyticsParams?.put(
            AnalyticsDimension.VALUE,
            transferCurrencyEditScale?.parse(binding!!.fragmentZalneLorWithdrawAmount.text.toString()) as Any
        )
        analyticsParams?.put(AnalyticsDimension.CURRENCY, presenter.currencySign)
        analyticsParams?.put(AnalyticsDimension.CURRENCYSYMBOL, presenter.currencySign)
        component.trackTap(
            R.string.withdraw_asset_triggered_slide_button,
            R.string.withdraw_asset_page_title, null, analyticsParams)
        activity?.hideKeyboard()
        clearFocus()
        // With isXrp and an empty tag, submission waits for the dialog. Only its secondary button
        // then calls withdraw, from onSecondaryButtonClick.
        if (presenter.isXrp && binding!!.fragmentZalneLorWithdrawAccountTag.text.isNullOrEmpty()) {
            DefaultSimpleDialog.showFromParent(
                this,
                DialogType.WARNING,
                getString(R.string.warning_withdraw_funds_without_tag, presenter.currencySign),
                "TAG_ADD_TAG",
                getString(R.string.add_tag, presenter.currencySign),
                "TAG_CONTINUE_WITHOUT_TAG",
                getString(R.string.i_do_not_need_tag, presenter.currencySign)
            )
        } else {
            // An empty tag is sent as null rather than an empty string. The amount is null when no
            // watcher was installed.
            presenter.withdraw(
                binding!!.fragmentZalneLorWithdrawAccountTo.text?.toString(),
                binding!!.fragmentZalneLorWithdrawAccountTag.text?.takeIf { it.isNotEmpty() }?.toString(),
                transferCurrencyEditScale?.parse(binding!!.fragmentZalneLorWithdrawAmount.text.toString())
            )
        }
    }

    override fun updateSendAmount(amount: BigDecimal) {
        binding!!.fragmentZalneLorWithdrawAmount.setText(amount.formatAmount())
    }

    override fun setToolbarAndSlideButtonText(asset: String) {
        binding!!.sendTitle.text = getString(R.string.send_currency_sign_template, asset)
        binding!!.summaryText.text = getString(R.string.slide_to_send, asset)
    }

    @Suppress("ComplexMethod")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The address scan is started with 9012 and the tag scan with 9013, so the request code
        // alone selects the field to fill. Cancelled or failed scans are ignored.
        if (requestCode == 9012 && resultCode == Activity.RESULT_OK) {
            // fails fast when the provider was never injected
            qrCodeActivityProvider
            val res = data?.getStringExtra("KEY_SCAN_QR_CODE_RESULT")
            // The scanned text is split into an address and query parameters. A dt parameter, when
            // present, also fills the tag field, so one scan can set both.
            if (!res.isNullOrEmpty()) {
                val (address, parameters) = walletAddressParser.splitQuery(res)
                binding!!.fragmentZalneLorWithdrawAccountTo.setText(address)
                parameters["dt"]?.let { binding!!.fragmentZalneLorWithdrawAccountTag.setText(it) }
            }
        } else if (requestCode == 9013 && resultCode == Activity.RESULT_OK) {
            // fails fast when the provider was never injected
            qrCodeActivityProvider
            val res = data?.getStringExtra("KEY_SCAN_QR_CODE_RESULT")
            // Unlike the address branch, an empty scan result is still written into the tag field;
            // only a missing extra is skipped.
            if (res != null) {
                binding!!.fragmentZalneLorWithdrawAccountTag.setText(res)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DepositFormBindingBase.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The watchers and the layout listener are dropped along with the binding, so none of them
     * outlive the views they were attached to.
     */
    override fun onDestroyView() {
        transferCurrencyEditScale = null
        usdCurrencyEditScale = null
        currencyLabelLayoutListener = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Fades the slide button to full opacity over 400 ms after a 100 ms delay, easing out.
        // ActionRunnable(this, 7) is then posted to run after 140 ms.
        binding!!.sendButton.animate()
            .alpha(1f)
            .setDuration(400)
            .setInterpolator(DecelerateInterpolator())
            .setStartDelay(100)
            .start()
        handler.postDelayed(
            ActionRunnable(this, 7),
            140
        )
    }

    override fun onStart() {
        super.onStart()
        // Registering under the same key on every start replaces the previous listener rather than
        // adding another one.
        setFragmentResultListener("ISSUE_DIALOG_REQUEST") { _, bundle ->
            val action = bundle.getSerializable("ISSUE_DIALOG_ACTION_TAKEN")
            // The presenter's pendingAction runs at most once: CompleteTransaction invokes and
            // clears it, CancelTransaction clears it without running it, and any other action
            // leaves it in place.
            if (action != null && action is ButtonAction) {
                with(presenter) {
                    if (action is ButtonAction.CompleteTransaction) {
                        pendingAction?.invoke()
                        pendingAction = null
                    } else if (action is ButtonAction.CancelTransaction) {
                        pendingAction = null
                    }
                }
            }
        }
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.setNavigationOnClickListener(MultiClickListener(this, 1))

        binding!!.slideButton.setSlideButtonListener(this)
        // The address field cannot take focus or show a cursor, so it is filled only by paste,
        // scan or code.
        binding!!.fragmentZalneLorWithdrawAccountTo.apply {
            isFocusable = false
            isCursorVisible = false
        }

        binding!!.fragmentZalneLorWithdrawAccountToPasteBtn.setThrottledClick {
            component.trackTap(
                R.string.withdraw_asset_tapped_paste_address,
                R.string.withdraw_asset_page_title, null, analyticsParams)
            binding!!.fragmentZalneLorWithdrawAccountTo.setText(context?.getClipboardText())
        }

        binding!!.fragmentZalneLorWithdrawAccountTagPasteBtn.setThrottledClick {
            binding!!.fragmentZalneLorWithdrawAccountTag.setText(context?.getClipboardText())
        }

        // The button has two roles: with an empty address it starts a QR scan, and otherwise it
        // clears the field. The address watcher added below is attached to the same field.
        binding!!.fragmentZalneLorWithdrawAccountToScanBtn.setThrottledClick {
            if (binding!!.fragmentZalneLorWithdrawAccountTo.text.isNullOrEmpty()) {
                component.trackTap(
                    R.string.withdraw_asset_tapped_qr_code,
                    R.string.withdraw_asset_page_title, null, analyticsParams)
                context?.let {
                    startActivityForResult(
                        qrCodeActivityProvider.createIntent(it),
                        9012
                    )
                }
            } else {
                binding!!.fragmentZalneLorWithdrawAccountTo.setText("")
            }
        }

        // Same toggle for the tag field: scan when empty, otherwise clear. A tag scan returns
        // through request code 9013.
        binding!!.fragmentZalneLorWithdrawAccountTagScanBtn.setThrottledClick {
            if (binding!!.fragmentZalneLorWithdrawAccountTag.text.isNullOrEmpty()) {
                component.trackTap(
                    R.string.withdraw_asset_tapped_qr_code,
                    R.string.withdraw_asset_page_title, null, analyticsParams)
                context?.let {
                    startActivityForResult(qrCodeActivityProvider.createIntent(it), 9013)
                }
            } else {
                binding!!.fragmentZalneLorWithdrawAccountTag.setText("")
            }
        }

        binding!!.fragmentZalneLorWithdrawAccountTo.addTextChangedListener(WithdrawQrIconWatcher(this))
        binding!!.fragmentZalneLorWithdrawAccountTag.addTextChangedListener(WithdrawClearIconWatcher(this))

        // Puts the asset's availableToWithdraw into the amount field through the view interface.
        // Nothing happens while the presenter has no assetValue.
        binding!!.fragmentZalneLorWithdrawAll.setThrottledClick {
            component.trackTap(
                R.string.withdraw_asset_tapped_withdraw_all,
                R.string.withdraw_asset_page_title, null, analyticsParams)
            clearFocus()
            with(presenter) {
                assetValue?.availableToWithdraw?.let { available ->
                    this.view.showTransferCurrencyValue(available)
                }
            }
        }

        binding!!.infoButton.setOnClickListener(DispatchClickListener(this, 2))

        binding!!.availableValue.setOnClickListener(ForwardingClickListener(this, 3))
    }

    /**
     * The dialog label is ignored. It submits the same three values as the slide path, so the tag
     * goes out as null when it is still empty.
     */
    override fun onSecondaryButtonClick(label: String) {
        presenter.withdraw(
            binding!!.fragmentZalneLorWithdrawAccountTo.text?.toString(),
            binding!!.fragmentZalneLorWithdrawAccountTag.text?.takeIf { it.isNotEmpty() }?.toString(),
            transferCurrencyEditScale?.parse(binding!!.fragmentZalneLorWithdrawAmount.text.toString())
        )
    }

    /**
     * The primary dialog button has no action in this fragment, so no withdrawal is sent from it.
     */
    override fun onPrimaryButtonClick(label: String) {
    }

    /**
     * Both values are written with BigDecimal's toString instead of formatAmount. For example, 1.5
     * with BTC shows 1.5 BTC, and very small values can appear in exponent form such as 1E-8.
     */
    override fun showTransferCurrencyDetails(
        availableTiWithdraw: BigDecimal,
        withdrawalFee: BigDecimal,
        currencySymbol: String
    ) {
        binding!!.availableValue.text = "$availableTiWithdraw $currencySymbol"
        binding!!.feeValue.text = "$withdrawalFee $currencySymbol"
    }

    override fun showAssetInfo(symbol: String) {
        PopupFactory.showTextPopup(binding!!.infoButton, getString(R.string.withdraw_asset_available_info_template, symbol))
    }

    /**
     * Setting the text notifies the asset field's text watchers, the same path that typing takes.
     */
    override fun showTransferCurrencyValue(value: BigDecimal) {
        binding!!.fragmentZalneLorWithdrawAmount.setText(value.formatAmount())
    }
}

// The names ZalneLorWithdrawFragment reads the views of fragment_crypto_transfer_withdraw by.
private val DepositFormBindingBase.sendButton get() = slideButton
private val DepositFormBindingBase.currencyLabel get() = amountLabel
private val DepositFormBindingBase.sendTitle get() = noteText
private val DepositFormBindingBase.availableValue get() = titleText
private val DepositFormBindingBase.feeValue get() = hintText
private val DepositFormBindingBase.infoButton get() = subtitleText
