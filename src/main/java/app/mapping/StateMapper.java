/*
 * Provides RxJava map functions as shared singleton instances, each fixed to an integer kind that
 * apply() switches on to cast the input and return its converted form. Conversions cover
 * discarding an OTP status to Unit, turning a submit action into a boolean, extracting dashboard
 * filters, unwrapping optional asset details, wrapping transfer assets as adapter items, reading
 * email-verification and live KYC statuses, converting OTP setup responses, and replacing an error
 * with an empty bootstrap response.
 */
package app.mapping;

import com.ralrotec.data.network.data.AccountVerificationStatus;
import com.ralrotec.data.network.data.AccountVerificationSubStatus;
import com.ralrotec.data.network.data.BootstrapResponse;
import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.VerifyEmailResponse;
import com.ralrotec.data.network.data.otp.InitSetUpOtpResponseDTO;
import com.ralrotec.data.network.data.otp.InitSetUpOtpResponseKt;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.data.network.data.socket.model.VerificationStatusLive;
import com.ralrotec.ui.currency.main.domain.SubmitAction;
import com.ralrotec.ui.funds.select.currency.presentation.FundAvailableAssetAdapter;

import app.asset.AssetDetails;
import app.asset.DashboardState;


import app.transfer.available.TransferAvailableAsset;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import io.reactivex.functions.Function;

import result.Result2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StateMapper implements Function {
    /**
     * Each constant holds a fixed kind and no other state, so one instance can serve every stream
     * that needs that mapping.
     */
    public static final StateMapper otpStatusMapper = new StateMapper(0);
    public static final StateMapper submitActionMapper = new StateMapper(1);
    public static final StateMapper dashboardPairMapper = new StateMapper(2);
    public static final StateMapper optionalValueMapper = new StateMapper(3);
    public static final StateMapper assetListMapper = new StateMapper(4);
    public static final StateMapper allAssetsMapper = new StateMapper(5);
    public static final StateMapper verifyEmailMapper = new StateMapper(6);
    public static final StateMapper kycStatusMapper = new StateMapper(7);
    public static final StateMapper initOtpMapper = new StateMapper(8);
    public static final StateMapper errorMapper = new StateMapper(9);

    // Selects which mapping apply() performs.
    public final int kind;

    public StateMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object apply(final Object value) {
        switch (kind) {
            case 0:
                OtpStatus it = (OtpStatus) value;
                Intrinsics.checkNotNullParameter(it, "it");
                // The status only passes the null check and is dropped; Unit just signals that a
                // status arrived.
                return Unit.INSTANCE;
            case 1:
                SubmitAction screen = (SubmitAction) value;
                Intrinsics.checkNotNullParameter(screen, "screen");
                boolean z;
                // Market and Limit map to true and None to false; a constant outside these three
                // throws NoWhenBranchMatchedException.
                switch (screen) {
                    case Market:
                    case Limit:
                        z = true;
                        break;
                    case None:
                        z = false;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return z;
            case 2:
                DashboardState dashboard = (DashboardState) value;
                Intrinsics.checkNotNullParameter(dashboard, "dashboard");
                return new Pair<>(dashboard.periodFilters, dashboard.selectedFilter);
            case 3:
                Optional.Value it2 = (Optional.Value) value;
                Intrinsics.checkNotNullParameter(it2, "optionalDetails");
                // Only the Value variant of Optional is accepted; its content is cast to
                // AssetDetails.
                return (AssetDetails) it2.getValue();
            case 4:
                List<TransferAvailableAsset> assets = (List) value;
                Intrinsics.checkNotNullParameter(assets, "assets");
                // The list is presized to the input's size and keeps its order, e.g. three assets
                // give three items in the same sequence.
                ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assets, 10));
                Iterator iterator = assets.iterator();
                while (iterator.hasNext()) {
                    TransferAvailableAsset it3 = (TransferAvailableAsset) iterator.next();
                    arrayList.add(new FundAvailableAssetAdapter.Item(it3));
                }
                return arrayList;
            case 6:
                VerifyEmailResponse it4 = (VerifyEmailResponse) value;
                Intrinsics.checkNotNullParameter(it4, "it");
                return it4.getStatusForResponse();
            case 7:
                Result2.Success kycStatusLive = (Result2.Success) value;
                Intrinsics.checkNotNullParameter(kycStatusLive, "kycStatusLive");
                // Unwraps the VerificationStatusLive held by the success result into a (status,
                // sub-status) pair.
                AccountVerificationStatus status = ((VerificationStatusLive) kycStatusLive.value).getStatus();
                AccountVerificationSubStatus subStatus = ((VerificationStatusLive) kycStatusLive.value).getSubStatus();
                return new Pair<>(status, subStatus);
            case 8:
                InitSetUpOtpResponseDTO dto = (InitSetUpOtpResponseDTO) value;
                Intrinsics.checkNotNullParameter(dto, "dto");
                return InitSetUpOtpResponseKt.toEntity(dto);
            // Reached by kind 9 and by any kind without its own case, including allAssetsMapper's
            // kind 5; the value is cast to Throwable and replaced by a BootstrapResponse whose
            // eight fields are all null.
            default:
                Throwable it5 = (Throwable) value;
                Intrinsics.checkNotNullParameter(it5, "it");
                return new BootstrapResponse(null, null, null, null, null, null, null, null);
        }
    }
}
