/*
 * Shows the details of one money transfer and routes the user's taps on that screen to the
 * presenter, the navigator or the transfer API. The presenter pushes data in through the view
 * callbacks: showLoading, showDetails, showNotes, enableCancelButton and the success dialogs.
 * onViewCreated only wires click handlers. Those handlers read presenter.details when they fire,
 * not when they are set, so they act on whatever details were loaded last. View access goes
 * through a binding that exists only between onCreateView and onDestroyView.
 */
package com.ralrotec.ui.history.details.transfer

import app.transfers.state.TransferUtilsKt

import app.camera.support.ChartIconFactory

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import timber.log.Timber
import com.ralrotec.R
import com.ralrotec.data.network.data.TransactionType
import com.ralrotec.data.network.data.TransferStatus
import com.ralrotec.data.network.data.TransferType
import com.ralrotec.ui.details.ui.DoubleTextView
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.history.details.order.OrderDetailsScreen
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsScreen
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.utils.setThrottledClick
import com.ralrotec.utils.resolveColor
import app.databinding.DoubleTextDetailsBinding
import util.Preconditions
import java.math.BigDecimal
import javax.inject.Inject
import com.ralrotec.utils.hideKeyboard
import numbers.PERCENT_MULTIPLIER
import com.ralrotec.ui.funds.buildClickableText as createSpannableWithButton
import transfer.details.TransferDetails
import transfer.details2.TransferDetailsPresenter
import transfer.details2.TransferDetailsView
import transferdetails.TransferDetailsFragmentBase

class TransferDetailsFragment : TransferDetailsFragmentBase(), TransferDetailsView {

    @Inject
    internal lateinit var factory: TransferDetailsPresenter.Factory

    /**
     * Builds a presenter from the "screen" argument; the !! throws if that argument is missing or
     * is not a TransferDetailsScreen.
     */
    val initialPresenter by lazy {
        factory.create((arguments?.get("screen") as? TransferDetailsScreen)!!)
    }

    lateinit var presenter: TransferDetailsPresenter

    /**
     * Holds the inflated views; it is set in onCreateView and cleared in onDestroyView so the
     * fragment does not keep a destroyed view tree alive.
     */
    private var _binding: DoubleTextDetailsBinding? = null

    /**
     * Valid only while the view exists; a call outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Label passed to the counterparty helpers, both for the displayed addresses and for the
     * copied text.
     */
    val voyagerLabel: String
        get() = getString(R.string.voyager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.loadDetails()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Records the page view before inflating, using the page title string resource.
        component.trackValue(R.string.transfer_detail_page_title, null, null)
        _binding = DoubleTextDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each findViewById uses !!, so the layout must contain every one of these ids or setup
        // crashes.
        view.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        view.findViewById<DoubleTextView>(R.id.fragmentTransferDetailsTransactionHashView)!!
            .setThrottledClick {
                presenter.openAdditionalUrl(presenter.details?.transfer?.blockchainExplorerUrl)
            }
        view.findViewById<ImageView>(R.id.fragmentTransferDetailsFromAddressCopyBtn)!!
            .setThrottledClick {
                ChartIconFactory.copyToClipboard(requireContext(), 
                        getString(R.string.wallet_address_was_copied_to_clipboard),
                        presenter.details?.transfer?.let { TransferUtilsKt.getDepositCounterparty(it, voyagerLabel) }.orEmpty()
                )
            }
        view.findViewById<ImageView>(R.id.fragmentTransferDetailsToAddressCopyBtn)!!
            .setThrottledClick {
                ChartIconFactory.copyToClipboard(requireContext(), 
                        getString(R.string.wallet_address_was_copied_to_clipboard),
                        presenter.details?.transfer?.let { TransferUtilsKt.getWithdrawalCounterparty(it, voyagerLabel) }.orEmpty()
                )
            }
        view.findViewById<DoubleTextView>(R.id.fragmentTransferDetailsForZenriRex)!!
            .setThrottledClick {
                // The tap is ignored until details with a recurring-buy id are loaded.
                val zenriRexId = presenter.details?.zenriRex?.buy?.id
                if (zenriRexId != null) {
                    presenter.navigator?.open(ZenriRexDetailsScreen(zenriRexId))
                }
            }
        view.findViewById<DoubleTextView>(R.id.fragmentTransferDetailsRelatedOrder)!!
            .setThrottledClick {
                val relatedOrderId = presenter.details?.transfer?.relatedOrderId
                if (relatedOrderId != null) {
                    // Coming from the order itself, going back returns to it
                    if (presenter.screen.fromRelatedOrder) {
                        presenter.navigator?.goBack()
                    } else {
                        presenter.navigator?.open(OrderDetailsScreen(relatedOrderId, true))
                    }
                }
            }
    }

    override fun showLoading(enabled: Boolean) {
        binding.fragmentTransferDetailsProgressBar.isVisible = enabled
        // The note row stays disabled while a load is shown, so its action cannot be tapped
        // mid-load.
        binding.noteView.isEnabled = !enabled
    }

    /**
     * Every optional section sets its visibility in both branches, so calling this again with new
     * details leaves no stale rows visible.
     */
    override fun showDetails(details: TransferDetails) {
        // USD transfers use the transaction-type label. For other assets only DEPOSIT reads as
        // "received"; WITHDRAWAL and a null type both read as "sent".
        val txType =
                if (details.transfer.assetSymbol.equals("USD", ignoreCase = true))
                    getString(TransferUtilsKt.transactionTypeLabel(details.transfer.transactionType))
                else if (details.transfer.transactionType == TransactionType.DEPOSIT)
                    getString(R.string.history_remit_type_received)
                else
                    getString(R.string.history_remit_type_sent)

        binding.title.text =
                getString(
                        R.string.history_transfer_details_template,
                        details.transfer.assetSymbol,
                        txType
                )
        binding.typeView.setValue(getString(TransferUtilsKt.transferLabel(details.transfer)))
        binding.sourceView.setValue(getString(
                when (details.transfer.transferType) {
                    TransferType.BLOCKCHAIN -> R.string.history_blockchain
                    TransferType.INTEREST -> R.string.voyager
                    TransferType.BANK -> R.string.history_bank
                    TransferType.BONUS -> R.string.history_bonus
                    TransferType.ADMIN -> R.string.voyager
                    null -> R.string.history_unrecognized
                }
        ))
        binding.amountView.setValue(TransferUtilsKt.formatAmount(details.transfer))
        binding.dateView.setLabel(getString(
                when (details.transfer.status) {
                    TransferStatus.COMPLETE -> R.string.history_cleared_on
                    else -> R.string.history_placed_on
                }
        ))
        // The pattern gives values such as "Mar 5, 3:07 PM".
        binding.dateView.setValue(TransferUtilsKt.formatClearedDate(details.transfer, "MMM d, h:mm a"))

        binding.statusTextView.text = getString(TransferUtilsKt.statusLabel(details.transfer.status))
        binding.statusTextView.setTextColor(requireContext().resolveColor(TransferUtilsKt.statusColor(details.transfer.status)))

        // The rate is divided by 10000, scaled by PERCENT_MULTIPLIER, then truncated rather than
        // rounded to two decimals, so a scaled value of 5.259 shows as "5.25%". A missing rate
        // shows "--".
        val interestRate = (details.transfer.interestRate?.let {
            it.divide(BigDecimal(10000)).multiply(PERCENT_MULTIPLIER).setScale(2, BigDecimal.ROUND_DOWN).toString().plus('%').trim()
        } ?: "--").takeIf { details.transfer.transferType == TransferType.INTEREST }
        val averageDailyBalance = "${Preconditions.formatNumber(details.transfer.avgDailyBalance)} ${details.transfer.assetSymbol}"
                .takeIf { details.transfer.transferType == TransferType.INTEREST }

        if (interestRate != null || averageDailyBalance != null) {
            binding.fragmentTransferDetailsInterestRate.setValue(interestRate.orEmpty())
            binding.fragmentTransferDetailsAverageDailyBalance.setValue(averageDailyBalance.orEmpty())
            binding.fragmentTransferDetailsInterestGroup.isVisible = true
        } else {
            binding.fragmentTransferDetailsInterestGroup.isVisible = false
        }

        val from = TransferUtilsKt.getDepositCounterparty(details.transfer, voyagerLabel)
        val to = TransferUtilsKt.getWithdrawalCounterparty(details.transfer, voyagerLabel)
        // The address group is shown if either side is known; the missing side renders empty.
        if (from != null || to != null) {
            binding.fragmentTransferDetailsFromAddress.setValue(from.orEmpty())
            binding.fragmentTransferDetailsToAddress.setValue(to.orEmpty())
            // Copy buttons appear only for blockchain deposits or withdrawals, matching the values
            // the copy handlers place on the clipboard.
            binding.fragmentTransferDetailsFromAddressCopyBtn.isVisible = TransferUtilsKt.isBlockchainDeposit(details.transfer)
            binding.fragmentTransferDetailsToAddressCopyBtn.isVisible = TransferUtilsKt.isBlockchainWithdrawal(details.transfer)
            binding.fragmentTransferDetailsAddressesGroup.isVisible = true
        } else {
            binding.fragmentTransferDetailsAddressesGroup.isVisible = false
        }

        // A hash is shown only for BLOCKCHAIN transfers, even if other types carry one.
        val txHash = details.transfer.takeIf { it.transferType == TransferType.BLOCKCHAIN }?.blockchainTransactionHash

        if (txHash != null) {
            binding.fragmentTransferDetailsTransactionHashView.setValue(txHash)
            binding.fragmentTransferDetailsTransactionHashGroup.isVisible = true
        } else {
            binding.fragmentTransferDetailsTransactionHashGroup.isVisible = false
        }

        binding.transactionIdView.setValue(details.transfer.id)
        binding.fragmentTransferDetailsForZenriRex.setValue(details.zenriRex?.buy?.description.orEmpty())
        binding.fragmentTransferDetailsForZenriRex.isVisible = details.zenriRex != null
        binding.fragmentTransferDetailsRelatedOrder.setValue(details.transfer.relatedOrderId.orEmpty())
        binding.fragmentTransferDetailsRelatedOrder.isVisible = details.transfer.relatedOrderId != null
        // The divider is shown only when at least one of the two rows above it is visible. That is
        // why it is computed after both of them.
        binding.fragmentTransferDetailsTotalDivider.isVisible =
                binding.fragmentTransferDetailsForZenriRex.isVisible || binding.fragmentTransferDetailsRelatedOrder.isVisible

        when {
            // The click handler is attached only when the transfer can be cancelled; otherwise the
            // button is hidden.
            details.transfer.isCancelable -> {
                binding.cancelButton.setThrottledClick {
                    openDetailPage(R.string.transfer_detail_tapped_cancel_button)
                    // This re-checks the latest loaded details at tap time, since they may have
                    // been reloaded since this view was drawn.
                    if (presenter.details?.transfer?.isCancelable == true) {
                        // Pick the cancel request matching the transfer direction
                        val request = if (presenter.details?.transfer?.transactionType == TransactionType.DEPOSIT) {
                            presenter.details?.transfer?.id?.let { id ->
                                Timber.d("Cancelling Deposit")
                                presenter.transferRepository.apiProvider.api.cancelDeposit(id)
                            }
                        } else if (presenter.details?.transfer?.transactionType == TransactionType.WITHDRAWAL) {
                            presenter.details?.transfer?.id?.let { id ->
                                Timber.d("Cancelling Withdrawal")
                                presenter.transferRepository.apiProvider.api.cancelWithdrawal(id)
                            }
                        } else {
                            // Any transaction type other than DEPOSIT or WITHDRAWAL, including
                            // null, sends no request.
                            null
                        }
                        if (request != null) {
                            // The request runs on the background scheduler and reports on the main
                            // one. onCancelStarted fires on subscribe, and onCancelFinished runs
                            // after either success or failure. The subscription is handed to the
                            // presenter to hold.
                            presenter.addDisposable(
                                    request.subscribeOn(presenter.schedulers.background())
                                            .observeOn(presenter.schedulers.main())
                                            .doOnSubscribe { presenter.onCancelStarted() }
                                            .doFinally { presenter.onCancelFinished() }
                                            .subscribe({ presenter.onCancelSucceeded() }, { presenter.onCancelFailed(it) })
                            )
                        }
                    }
                }

                // The lowercased enum name fills the template, e.g. WITHDRAWAL becomes
                // "withdrawal"; a null type passes null to the format.
                binding.cancelButton.text = getString(R.string.cancel_transfer_action, details.transfer.transactionType?.name?.lowercase())

                binding.cancelButton.isVisible = true
            }
            else -> binding.cancelButton.isVisible = false
        }
    }

    override fun enableCancelButton(enable: Boolean) {
        // Called by the presenter around cancel requests; it does not change the button's
        // visibility.
        binding.cancelButton.isEnabled = enable
    }

    override fun showNotes(notes: String?, actionBtnText: String?) {
        if (notes != null) {
            val noteMsg = notes
                    // Renames the interest wording shown in the notes
                    .replace("Interest payment", "Annual % rewards", true)
                    .replace("Interest Boost", "Rewards Booster", true)
            // Without action text the whole note row is the tap target. With action text only the
            // appended link is clickable.
            if (actionBtnText == null) {
                binding.noteView.setThrottledClick {
                    openDetailPage(R.string.order_detail_tapped_note_button)
                    presenter.onActionClicked()
                }

                binding.noteView.setValue(noteMsg)
            } else {
                // The movement method must be set before the spannable value, or taps on the
                // clickable span would not be dispatched.
                binding.noteView.setValueMovementMethod(LinkMovementMethod.getInstance())

                // The leading space keeps the action text from running into the end of the note.
                binding.noteView.setValue(createSpannableWithButton(noteMsg, " " + actionBtnText, null) {
                    openDetailPage(R.string.order_detail_tapped_note_button)
                    presenter.onActionClicked()
                })
            }
            binding.fragmentTransferDetailsNoteGroup.isVisible = true
        } else {
            binding.fragmentTransferDetailsNoteGroup.isVisible = false
        }
    }

    override fun showCancelSuccess(message: String) {
        // The dialog is shown through the child fragment manager, so it belongs to this fragment.
        DefaultSimpleDialog.showMessage(
                childFragmentManager,
                DialogType.SUCCESS,
                message
        )
    }

    override fun showEmailResentSuccess() {
        DefaultSimpleDialog.showMessage(
                childFragmentManager,
                DialogType.SUCCESS,
                getString(R.string.check_email_to_verify_request)
        )
    }

    /**
     * Shared by the cancel and note taps. It closes any open keyboard, then records the tap under
     * this page's title.
     */
    fun openDetailPage(@StringRes title: Int) {
        hideKeyboard()
        component.trackTap(title, R.string.transfer_detail_page_title, null, null)
    }
}
