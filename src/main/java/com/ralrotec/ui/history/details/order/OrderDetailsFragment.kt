/*
 * Fills an order-details page from the OrderDetailsFull that the presenter pushes in, and wires
 * the cancel and navigation taps. showDetails sets every label and value and hides or shows rows
 * based on the order status, any recurring buy and any related deposit. The cancel tap calls the
 * orders API through the presenter's repository, drives showLoading around the request, and goes
 * back on success. onCreateView must inflate the binding before any view is used, and
 * onDestroyView clears it.
 */
package com.ralrotec.ui.history.details.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralrotec.R
import com.ralrotec.ui.history.details.transfer.TransferDetailsScreen
import com.ralrotec.ui.history.orders.domain.OrdersRepositoryImpl
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsScreen
import com.ralrotec.utils.setThrottledClick

import app.databinding.DoubleTextViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_order_details.*
import orderDetails.OrderDetailsPresenter
import orderDetails.OrderDetailsView
import app.history.orders.OrderDetailsFull
import ordermapping.toOperationOrder
import orders.OrderDetailsBase
import orderstatus.fillOrQuantityLabelResId
import orderstatus.filledOrQuantityLabelResId
import orderstatus.getStatusColor
import orderstatus.isActiveStatus
import orderstatus.isFilledStatus
import orderstatus.nameResId
import orderstatus.priceLabelResId
import orderstatus.resourceValue

class OrderDetailsFragment : OrderDetailsBase(), OrderDetailsView {
    lateinit var factory: OrderDetailsPresenter.Factory

    lateinit var presenter: OrderDetailsPresenter

    private var binding: DoubleTextViewBinding? = null

    /**
     * Lazily built from the "screen" argument, so factory must be set first; a missing argument or
     * one of another type throws on first access.
     */
    val initialPresenter by lazy {
        factory.create((arguments?.get("screen") as? OrderDetailsScreen)!!)
    }

    companion object {
        /**
         * String resource id passed as the origin to both screen tracking and the cancel event
         * log.
         */
        const val ORIGIN = R.string.order_detail_page_title
    }

    override fun showDetails(details: OrderDetailsFull) {
        val order = details.order.toOperationOrder()
        val typeLabel = getString(details.order.type.resourceValue)
        val sideLabel = getString(details.order.side.resourceValue)
        typeView.setValue("$typeLabel $sideLabel")
        orderIdView.setValue(details.order.id)
        // An order without a creation time reuses this row: the label switches to "cleared on" and
        // the value to clearedAt.
        if (order.createdAt.isNotEmpty()) {
            placeOnView.setLabel(getString(R.string.history_placed_on))
            placeOnView.setValue(order.createdAt)
        } else {
            placeOnView.setLabel(getString(R.string.history_cleared_on))
            placeOnView.setValue(order.clearedAt)
        }
        statusView.setLabel(getString(R.string.history_status))
        statusView.setValue(getString(details.order.status.nameResId))
        statusView.setValueColor(details.order.status.getStatusColor())

        executedOnView.setLabel(getString(R.string.history_executed_on))
        executedOnView.setValue(order.executedAt)
        priceView.setLabel(getString(details.order.type.priceLabelResId))
        priceView.setValue(order.price)
        filledOrQuantityView.setLabel(getString(details.order.type.filledOrQuantityLabelResId))
        filledOrQuantityView.setValue(order.filledOrQuantity)
        fillOrQuantityView.setLabel(getString(details.order.type.fillOrQuantityLabelResId))
        fillOrQuantityView.setValue(order.fillOrQuantity)
        orderTotalView.setValue(order.orderTotal)

        // These two rows never show together: a filled order shows its execution date, and any
        // other status shows the status row instead.
        executedOnView.visibility = if (details.order.status.isFilledStatus()) View.VISIBLE else View.GONE
        statusView.visibility = if (!details.order.status.isFilledStatus()) View.VISIBLE else View.GONE
        fragmentOrderDetailsForZenriRex.setValue(details.zenriRex?.buy?.description.orEmpty())
        fragmentOrderDetailsForZenriRex.visibility =
            if (details.zenriRex != null) View.VISIBLE else View.GONE
        fragmentOrderDetailsRelatedDeposit.setValue(details.relatedDepositId.orEmpty())
        fragmentOrderDetailsRelatedDeposit.visibility =
            if (details.relatedDepositId != null) View.VISIBLE else View.GONE

        // Reads the visibilities set just above, so it must stay after them; e.g. no recurring buy
        // but a deposit id gives a visible total divider and a hidden bottom divider.
        val haveDepositOrZenriRex = fragmentOrderDetailsForZenriRex.visibility == View.VISIBLE
                || fragmentOrderDetailsRelatedDeposit.visibility == View.VISIBLE
        fragmentOrderDetailsTotalDivider.visibility = if (haveDepositOrZenriRex) View.VISIBLE else View.GONE

        // The bottom divider follows the recurring buy row
        fragmentOrderDetailsBottomDivider.visibility =
            if (fragmentOrderDetailsForZenriRex.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // Cancel appears only for an order that is not inactive and whose status counts as active.
        cancelButton.visibility =
            if (!details.order.isInactive && details.order.status.isActiveStatus()) View.VISIBLE else View.GONE
    }

    /**
     * Also called by the cancel request through presenter.viewState, so the rows that can be
     * tapped are disabled while it runs.
     */
    override fun showLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        cancelButton.isEnabled = !loading

        fragmentOrderDetailsForZenriRex.isEnabled = !loading
        fragmentOrderDetailsRelatedDeposit.isEnabled = !loading
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedViewState: Bundle?
    ): View {
        // Records a view of this page each time the view is created, including after returning
        // from the back stack.
        component.trackValue(ORIGIN, null, null)
        binding = DoubleTextViewBinding.inflate(inflater, container, false)

        // Cannot be null here, because it was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        cancelButton.setThrottledClick {
            component.logEvent(
                R.string.order_detail_tapped_cancel_button,
                ORIGIN,
                null,
                null
            )
            val orderId = presenter.screen.orderId
            val ordersRepository = presenter.repositories.ordersRepository as OrdersRepositoryImpl
            // The subscription is held by the presenter; doFinally clears loading on both success
            // and error, and an error shows nothing more than that.
            presenter.addDisposable(
                ordersRepository.api.cancelOrder(orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { presenter.viewState.showLoading(true) }
                    .doFinally { presenter.viewState.showLoading(false) }
                    .subscribe({ presenter.router?.goBack() }, { presenter.viewState.showLoading(false) })
            )
        }

        fragmentOrderDetailsForZenriRex.setThrottledClick {
            // Does nothing until details have loaded or when the order has no recurring buy.
            val zenriRexId = presenter.orderDetails?.zenriRex?.buy?.id
            if (zenriRexId != null) {
                presenter.router?.open(ZenriRexDetailsScreen(zenriRexId))
            }
        }

        fragmentOrderDetailsRelatedDeposit.setThrottledClick {
            // When opened from the related transfer, go back instead of opening it again.
            val transferId = presenter.orderDetails?.relatedDepositId ?: return@setThrottledClick
            if (presenter.screen.fromRelatedTransfer) {
                presenter.router?.goBack()
            } else {
                presenter.router?.open(TransferDetailsScreen(transferId, true))
            }
        }
    }
}
