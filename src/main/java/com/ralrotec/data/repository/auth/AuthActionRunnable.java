/*
 * Runs one of eight RxJava completion actions, picked by the int kind, on a target object whose
 * type depends on that kind. Each branch casts target, fails fast if it is null, then makes one
 * call on it: revoking auth, marking an order cancelled, posting a login event, hiding a loading
 * indicator or unsubscribing a live repository. A wrong pairing of kind and target fails with a
 * ClassCastException when run is called.
 */
package com.ralrotec.data.repository.auth;

import com.ralrotec.data.network.data.OrderInfo;
import com.ralrotec.ui.history.orders.model.Order;
import com.ralrotec.ui.lock.LockScreenViewModel;

import recurring2.ConfirmCreateZenriRexPresenter;

import java.math.BigDecimal;
import java.util.Date;

import kyc.KycStatusRepository;

import io.reactivex.functions.Action;

import orderDetails.OrderDetailsPresenter;

import app.history.orders.OrderDetailsFull;

import app.otp.OtpPresenter;

import zenrirex.details.ZenriRexDetailsPresenter;

import kotlin.jvm.internal.Intrinsics;

import verify.VerifyPresenter;

public final class AuthActionRunnable implements Action {
    /**
     * Cast to a different class in each branch, so it must match kind: for example kind 5 needs a
     * KycStatusRepository.
     */
    public final Object target;
    /**
     * 0 to 6 pick a branch, and any other value runs the OtpPresenter branch.
     */
    public final int kind;

    public AuthActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Action
    public final void run() {
        // Stays null unless the order branch builds a cancelled copy.
        OrderDetailsFull updatedDetails = null;
        switch (this.kind) {
            case 0:
                AuthRepositoryImpl repository = (AuthRepositoryImpl) this.target;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                repository.onRevoked();
                return;
            case 1:
                OrderDetailsPresenter orderPresenter = (OrderDetailsPresenter) this.target;
                Intrinsics.checkNotNullParameter(orderPresenter, "this$0");
                OrderDetailsFull orderDetailsFull = orderPresenter.orderDetails;
                // With no loaded details the presenter's details stay null and nothing is shown.
                if (orderDetailsFull != null) {
                    // Copy of the order with its status set to cancelled
                    Order order = orderDetailsFull.order;
                    OrderInfo.Status status = OrderInfo.Status.CANCELED;
                    String id = order.getId();
                    String idShort = order.getIdShort();
                    String pairSymbol = order.getPairSymbol();
                    String label = order.getLabel();
                    Date createdAt = order.getCreatedAt();
                    Date clearedAt = order.getClearedAt();
                    Date updatedAt = order.getUpdatedAt();
                    BigDecimal quantity = order.getQuantity();
                    BigDecimal totalValue = order.getTotalValue();
                    BigDecimal estimatedQuantity = order.getEstimatedQuantity();
                    BigDecimal estimatedTotalValue = order.getEstimatedTotalValue();
                    BigDecimal filledTotalValue = order.getFilledTotalValue();
                    BigDecimal filledQuantity = order.getFilledQuantity();
                    BigDecimal marketPrice = order.getMarketPrice();
                    BigDecimal limitPrice = order.getLimitPrice();
                    BigDecimal averagePrice = order.getAveragePrice();
                    OrderInfo.Type type = order.getType();
                    OrderInfo.Side side = order.getSide();
                    // The null checks cover only the fields the Order constructor treats as
                    // required; dates, quantities, total values, estimates and the market and
                    // limit prices may be null.
                    Intrinsics.checkNotNullParameter(id, "id");
                    Intrinsics.checkNotNullParameter(idShort, "idShort");
                    Intrinsics.checkNotNullParameter(pairSymbol, "pairSymbol");
                    Intrinsics.checkNotNullParameter(status, "status");
                    Intrinsics.checkNotNullParameter(label, "label");
                    Intrinsics.checkNotNullParameter(filledTotalValue, "filledTotalValue");
                    Intrinsics.checkNotNullParameter(filledQuantity, "filledQuantity");
                    Intrinsics.checkNotNullParameter(averagePrice, "averagePrice");
                    Intrinsics.checkNotNullParameter(type, "type");
                    Intrinsics.checkNotNullParameter(side, "side");
                    // Every field except status is copied unchanged, and the zenriRex and
                    // relatedDepositId parts of the details are reused as they are.
                    updatedDetails = new OrderDetailsFull(new Order(id, idShort, pairSymbol, status, label, createdAt, clearedAt, updatedAt, quantity, totalValue, estimatedQuantity, estimatedTotalValue, filledTotalValue, filledQuantity, marketPrice, limitPrice, averagePrice, type, side), orderDetailsFull.zenriRex, orderDetailsFull.relatedDepositId);
                }
                // The presenter keeps the cancelled copy, so later reads of orderDetails see
                // status CANCELED.
                orderPresenter.orderDetails = updatedDetails;
                if (updatedDetails != null) {
                    orderPresenter.view.showOrderDetails(updatedDetails);
                    return;
                }
                return;
            case 2:
                LockScreenViewModel viewModel = (LockScreenViewModel) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.postEvent(LockScreenViewModel.UiEvent.ShowLogin.INSTANCE);
                return;
            case 3:
                ConfirmCreateZenriRexPresenter confirmPresenter = (ConfirmCreateZenriRexPresenter) this.target;
                Intrinsics.checkNotNullParameter(confirmPresenter, "this$0");
                confirmPresenter.view.showLoadingIndicator(false);
                return;
            case 4:
                ZenriRexDetailsPresenter detailsPresenter = (ZenriRexDetailsPresenter) this.target;
                Intrinsics.checkNotNullParameter(detailsPresenter, "this$0");
                detailsPresenter.view.showLoading(false);
                return;
            case 5:
                KycStatusRepository kycRepository = (KycStatusRepository) this.target;
                Intrinsics.checkNotNullParameter(kycRepository, "this$0");
                kycRepository.liveRepository.unsubscribe();
                return;
            case 6:
                VerifyPresenter verifyPresenter = (VerifyPresenter) this.target;
                Intrinsics.checkNotNullParameter(verifyPresenter, "this$0");
                verifyPresenter.view.showLoading(false);
                return;
            // Covers kind 7 and any value outside 0 to 6.
            default:
                OtpPresenter otpPresenter = (OtpPresenter) this.target;
                Intrinsics.checkNotNullParameter(otpPresenter, "this$0");
                otpPresenter.view.showLoading(false);
                return;
        }
    }
}
