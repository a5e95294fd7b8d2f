/*
 * Mapping functions for Rx chains, one per fixed mode: unwrapping a result, turning transferable
 * assets into a transfer-direction state, converting orders for display, picking a primary phone,
 * and deriving a session state from pending documents. Each mode casts its input to the type it
 * expects, so passing another type throws ClassCastException.
 */
package portfolio;

import app.auth.Result2;
import app.auth.state.SessionState;
import io.reactivex.functions.Function;
import app.transfer.available.TransferAvailableAsset;
import app.ui.util.ImageUtils;
import com.ralrotec.data.network.data.UserPhonesResponse;
import com.ralrotec.ui.history.orders.model.Order;
import transfer.TransferDirectionState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * One Function whose behaviour is picked by mode. Each constant fixes one mode, and any mode
 * other than 0 to 3 takes the pending-docs branch.
 */
public final class ResultMapper implements Function {
    public static final ResultMapper unwrapResult = new ResultMapper(0);
    public static final ResultMapper assetsToBalance = new ResultMapper(1);
    public static final ResultMapper ordersToDisplay = new ResultMapper(2);
    public static final ResultMapper primaryPhone = new ResultMapper(3);
    public static final ResultMapper pendingDocsStatus = new ResultMapper(4);
    /**
     * Set at construction, and selects the branch in apply on every call.
     */
    public final int mode;

    @Override
    public final Object apply(final Object obj) {
        switch (this.mode) {
            case 0:
                Result2 input = (Result2) obj;
                Intrinsics.checkNotNullParameter(input, "it");
                // A success yields its data, and an error is thrown so the surrounding stream
                // fails with that exception; any other subtype throws
                // NoWhenBranchMatchedException.
                if (input instanceof Result2.Success) {
                    return ((Result2.Success) input).data;
                } else if (input instanceof Result2.Error) {
                    throw ((Result2.Error) input).exception;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            case 1:
                List assets = (List) obj;
                Intrinsics.checkNotNullParameter(assets, "assets");
                // Finds the first asset whose symbol is exactly USD; the result stays null when
                // none matches.
                Iterator assetIterator = assets.iterator();
                Object usdAsset;
                while (true) {
                    if (!assetIterator.hasNext()) {
                        usdAsset = null;
                        break;
                    }
                    usdAsset = assetIterator.next();
                    if (Intrinsics.areEqual(((TransferAvailableAsset) usdAsset).symbol, "USD")) {
                        break;
                    }
                }
                TransferAvailableAsset usdAsset2 = (TransferAvailableAsset) usdAsset;
                // Collects all non-USD assets in order. The two flags below are true only if at
                // least one of them allows deposit or withdrawal, and false when there are none.
                Collection otherAssets = new ArrayList();
                for (Object asset : (Iterable) assets) {
                    if (!Intrinsics.areEqual(((TransferAvailableAsset) asset).symbol, "USD")) {
                        otherAssets.add(asset);
                    }
                }
                boolean anyDepositEnabled2 = false;
                if (!otherAssets.isEmpty()) {
                    for (Object asset : otherAssets) {
                        if (((TransferAvailableAsset) asset).depositEnabled) {
                            anyDepositEnabled2 = true;
                            break;
                        }
                    }
                }
                boolean anyWithdrawEnabled2 = false;
                if (!otherAssets.isEmpty()) {
                    for (Object asset : otherAssets) {
                        if (((TransferAvailableAsset) asset).withdrawEnabled) {
                            anyWithdrawEnabled2 = true;
                            break;
                        }
                    }
                }
                // Without a USD asset, both USD flags are false.
                boolean usdDepositEnabled = usdAsset2 == null ? false : usdAsset2.depositEnabled;
                boolean usdWithdrawEnabled = usdAsset2 == null ? false : usdAsset2.withdrawEnabled;
                BigDecimal usdBalance;
                // True only if the available-to-withdraw amount is strictly above zero; a null or
                // zero amount gives false. Example: USD with 0 available, deposit on and withdraw
                // off, plus BTC with withdraw on, gives (true, false, false, true, false).
                boolean hasUsdBalanceToWithdraw = usdAsset2 != null && (usdBalance = usdAsset2.availableToWithdraw) != null
                        && usdBalance.compareTo(BigDecimal.ZERO) == 1;
                return new TransferDirectionState(usdDepositEnabled, usdWithdrawEnabled, anyDepositEnabled2, anyWithdrawEnabled2, hasUsdBalanceToWithdraw);
            case 2:
                List orders = (List) obj;
                Intrinsics.checkNotNullParameter(orders, "orders");
                Iterable orderItems = orders;
                // Initial capacity is the input size, or 10 if the input is not a collection;
                // orders are converted in input order.
                Collection mappedOrders = new ArrayList(CollectionsKt.collectionSizeOrDefault(orderItems, 10));
                for (Object order : orderItems) {
                    mappedOrders.add(ImageUtils.toOperationOrder((Order) order));
                }
                return (List) mappedOrders;
            case 3:
                UserPhonesResponse info = (UserPhonesResponse) obj;
                Intrinsics.checkNotNullParameter(info, "info");
                return info.getPrimaryPhone();
            // Any non-empty pending-documents list maps to LoggedOut, and only an empty list maps
            // to LoggedIn; for example, one pending document gives LoggedOut.
            default:
                List allPendingDocs = (List) obj;
                Intrinsics.checkNotNullParameter(allPendingDocs, "allPendingDocs");
                return !allPendingDocs.isEmpty() ? SessionState.LoggedOut.INSTANCE : SessionState.LoggedIn.INSTANCE;
        }
    }

    public ResultMapper(int i) {
        this.mode = i;
    }
}
