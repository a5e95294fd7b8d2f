/*
 * Bundles several unrelated RxJava mapping steps into one Function, with the branch fixed at
 * construction by $r8$classId and f$0 holding the object that branch reads from. Each branch casts
 * f$0 and the incoming value to the types it expects and null-checks both. It then either
 * transforms the value directly or returns a new Single, Maybe or other source for a flat-mapping
 * operator. Branches share nothing beyond the captured object, so one instance can serve many
 * emissions.
 */
package app.observable;

import android.text.SpannableString;

import app.address.Address;
import app.address.AutocompleteClient;
import app.asset.AssetDetails;
import app.asset.DashboardState;
import app.asset.SortOption;
import app.auth.state.AuthDependencies;
import app.welnevex.AscendingFirstFieldComparator;
import app.welnevex.AscendingSecondFieldComparator;
import app.welnevex.AscendingThirdFieldComparator;
import app.welnevex.WelneVexState;
import app.welnevex.WelneVexRepositoryImpl;
import app.welnevex.DescendingFirstFieldComparator;
import app.welnevex.DescendingSecondFieldComparator;
import app.welnevex.DescendingThirdFieldComparator;
import app.welnevex.StatsTypeSwitchMap;
import app.inappmessaging.CaseFunction;
import app.inappmessaging.DeferredAction;
import app.portfolio.PortfolioViewModel2;
import app.signin.SignInViewModel;

import bootstrap.BootstrapHandler;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.ralrotec.data.network.data.BootstrapResponse;
import com.ralrotec.data.network.data.CreateZenriRexRequest;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.data.network.data.otp.ValidateCodeForSwitchOtpRequest;
import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.ui.dashboard.model.StatsType;
import com.ralrotec.ui.registration.finish.domain.ObbeRioInteractor;
import com.ralrotec.ui.terms.domain.TermsDocumentsRepositoryImpl;
import com.dalratix.idplus.model.UploadResult;

import currency.details.CurrencyDetailsMapper;
import currency.details.CurrencyDetailsViewModel2;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.maybe.MaybeError;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kyc.DocumentsUploader;

import lock.LockProvider;


import recurring2.ConfirmCreateZenriRexPresenter;

import lorlatia.ZenriRexRepository;
import lorlatia.ZenriRexTransform;

import registration.RegistrationEmailModel;

import security.SecurityRepository;


/**
 * Callers choose the behavior through the id passed to the constructor; a mismatched id and
 * captured object only shows up when apply runs, as a ClassCastException.
 */
public final class ResultMapper implements Function<Object, Object> {
    /**
     * Selects the switch branch in apply; ids 0 to 6 and 8 have their own cases, and every other
     * value runs the default bootstrap branch.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Captured receiver whose required type depends on $r8$classId, for example
     * ErrorHandlingCallAdapter for 0 and BootstrapHandler for the default branch.
     */
    public final /* synthetic */ Object f$0;

    public /* synthetic */ ResultMapper(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                ErrorHandlingCallAdapter errorHandlingCallAdapter = (ErrorHandlingCallAdapter) this.f$0;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(errorHandlingCallAdapter, "this$0");
                Intrinsics.checkNotNullParameter(th, "throwable");
                // Converts the upstream failure into the mapped ApplicationException and re-emits
                // it as an error-only Maybe, so downstream sees the mapped exception instead of
                // the raw throwable.
                ApplicationException applicationException = errorHandlingCallAdapter.exceptionMapper.toApplicationException(th);
                // A null from the mapper throws a NullPointerException here instead of building an
                // error source.
                Objects.requireNonNull(applicationException, "exception is null");
                return new MaybeError<>(applicationException);
            case 1:
                CurrencyDetailsViewModel2 currencyDetailsViewModel2 = (CurrencyDetailsViewModel2) this.f$0;
                DashboardState dashboardState = (DashboardState) obj;
                Intrinsics.checkNotNullParameter(currencyDetailsViewModel2, "this$0");
                Intrinsics.checkNotNullParameter(dashboardState, "data");
                Optional.Companion companion = Optional.Companion;
                // Linear scan for the first asset whose sign equals the view model's symbol; with
                // assets BTC, ETH and symbol ETH the loop stops at the second element. With no
                // match, null is what reaches fromValue.
                Iterator<AssetDetails> it = dashboardState.assets.iterator();
                AssetDetails match = null;
                while (it.hasNext()) {
                    AssetDetails next = it.next();
                    if (Intrinsics.areEqual(next.sign, currencyDetailsViewModel2.symbol)) {
                        match = next;
                        break;
                    }
                }
                return companion.fromValue(match);
            case 2:
                LockProvider lockProvider = (LockProvider) this.f$0;
                OtpStatus otpStatus = (OtpStatus) obj;
                Intrinsics.checkNotNullParameter(lockProvider, "this$0");
                Intrinsics.checkNotNullParameter(otpStatus, "otpStatus");
                OtpStatus.Type withdrawalCryptoType = otpStatus.getWithdrawalCryptoType();
                // Requests an OTP code of the withdrawal-crypto type through the lock provider's
                // security repository and resend messages, then maps the result through
                // CaseFunction with that same type and id 3.
                return new SingleMap<>(otp.OtpCodeRequests.requestOtpCode((SecurityRepository) lockProvider.securityRepository, lockProvider.resendMessages, withdrawalCryptoType, null), new CaseFunction(withdrawalCryptoType, 3));
            case 3:
                WelneVexRepositoryImpl welneVexViewModel = (WelneVexRepositoryImpl) this.f$0;
                WelneVexState welneVexState = (WelneVexState) obj;
                Intrinsics.checkNotNullParameter(welneVexViewModel, "this$0");
                Intrinsics.checkNotNullParameter(welneVexState, "details");
                List list = welneVexState.welneVexAssets;
                SortOption sortOption = welneVexViewModel.getSortOption();
                StatsType statsType = sortOption != null ? sortOption.statsType : null;
                // Resolves the sort key to a small index through the switch map; with no sort
                // option or no stats type the index is -1, which falls through to the unsorted
                // list.
                int i = statsType == null ? -1 : StatsTypeSwitchMap.$SwitchMap$com$ralrotec$ui$dashboard$model$StatsType[statsType.ordinal()];
                List sortedAssets;
                // Index 1 sorts with the first-field comparators, 2 with the third-field ones and
                // 3 with the second-field ones, and any other index keeps the list as delivered;
                // for example index 2 with ascending false uses DescendingThirdFieldComparator.
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            sortedAssets = list;
                        } else {
                            sortedAssets = sortOption.ascending ? CollectionsKt.sortedWith(list, new AscendingSecondFieldComparator()) : CollectionsKt.sortedWith(list, new DescendingSecondFieldComparator());
                        }
                    } else {
                        sortedAssets = sortOption.ascending ? CollectionsKt.sortedWith(list, new AscendingThirdFieldComparator()) : CollectionsKt.sortedWith(list, new DescendingThirdFieldComparator());
                    }
                } else {
                    // sortedWith returns a new list, so the state's original list is left in its
                    // received order.
                    sortedAssets = sortOption.ascending ? CollectionsKt.sortedWith(list, new AscendingFirstFieldComparator()) : CollectionsKt.sortedWith(list, new DescendingFirstFieldComparator());
                }
                // Builds the emitted state by copying the incoming one with sortedAssets and mask
                // 7; when no sort applies, sortedAssets is the same list instance that arrived.
                return WelneVexState.copy(welneVexState, null, false, null, sortedAssets, 7);
            case 4:
                PortfolioViewModel2 portfolioViewModel2 = (PortfolioViewModel2) this.f$0;
                UploadResult uploadResult = (UploadResult) obj;
                Intrinsics.checkNotNullParameter(portfolioViewModel2, "this$0");
                Intrinsics.checkNotNullParameter(uploadResult, "it");
                // Hands the upload result to pairRepository, which must be a DocumentsUploader or
                // the cast fails; whatever uploadDocuments returns is emitted unchanged.
                return ((DocumentsUploader) portfolioViewModel2.pairRepository).uploadDocuments(uploadResult);
            case 5:
                ConfirmCreateZenriRexPresenter confirmCreateZenriRexPresenter = (ConfirmCreateZenriRexPresenter) this.f$0;
                CreateZenriRexRequest createZenriRexRequest = (CreateZenriRexRequest) obj;
                Intrinsics.checkNotNullParameter(confirmCreateZenriRexPresenter, "this$0");
                Intrinsics.checkNotNullParameter(createZenriRexRequest, "request");
                Object router = confirmCreateZenriRexPresenter.router2;
                // Both requireNonNull calls check the same router2 reference, so a null router
                // fails before createZenriRex is ever called.
                Objects.requireNonNull(router);
                ZenriRexRepository zenriRexRepository = (ZenriRexRepository) router;
                Objects.requireNonNull(zenriRexRepository);
                // The create response passes through ZenriRexTransform, built with the same
                // repository, before it reaches the caller.
                return new SingleFlatMap(Objects.requireNonNull(zenriRexRepository.getApi().createZenriRex(createZenriRexRequest)), new ZenriRexTransform(zenriRexRepository, 0));
            case 6:
                AutocompleteClient autocompleteClient = (AutocompleteClient) this.f$0;
                FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = (FindAutocompletePredictionsResponse) obj;
                Intrinsics.checkNotNullParameter(autocompleteClient, "this$0");
                Intrinsics.checkNotNullParameter(findAutocompletePredictionsResponse, "result");
                // Maps each Places prediction to an Address holding its place id plus primary and
                // secondary text, keeping the response order; an empty prediction list yields an
                // empty list.
                Iterable<AutocompletePrediction> autocompletePredictions = findAutocompletePredictionsResponse.getAutocompletePredictions();
                Intrinsics.checkNotNullExpressionValue(autocompletePredictions, "result.autocompletePredictions");
                // collectionSizeOrDefault presizes the list to the iterable's size when it is a
                // Collection and to 10 otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(autocompletePredictions, 10));
                for (AutocompletePrediction autocompletePrediction : autocompletePredictions) {
                    String placeId = autocompletePrediction.getPlaceId();
                    // These not-null checks throw if the Places SDK returns null for any field,
                    // aborting the whole mapping instead of skipping one prediction.
                    Intrinsics.checkNotNullExpressionValue(placeId, "autocompletePrediction.placeId");
                    // Both texts get the client's boldSpan style on the parts that match the
                    // query.
                    SpannableString primaryText = autocompletePrediction.getPrimaryText(autocompleteClient.boldSpan);
                    Intrinsics.checkNotNullExpressionValue(primaryText, "autocompletePrediction.getPrimaryText(STYLE_BOLD)");
                    SpannableString secondaryText = autocompletePrediction.getSecondaryText(autocompleteClient.boldSpan);
                    Intrinsics.checkNotNullExpressionValue(secondaryText, "autocompletePrediction.g\u2026SecondaryText(STYLE_BOLD)");
                    arrayList.add(new Address(placeId, primaryText, secondaryText));
                }
                return arrayList;
            case 8:
                ObbeRioInteractor obbeRioInteractor = (ObbeRioInteractor) this.f$0;
                KycStatus kycStatus = (KycStatus) obj;
                Intrinsics.checkNotNullParameter(obbeRioInteractor, "this$0");
                Intrinsics.checkNotNullParameter(kycStatus, "it");
                // Delegates KYC status translation to the finish repository and emits its result
                // as is.
                return obbeRioInteractor.getFinishRepository().mapStatus(kycStatus);
            default:
                BootstrapHandler bootstrapHandler = (BootstrapHandler) this.f$0;
                BootstrapResponse bootstrapResponse = (BootstrapResponse) obj;
                Intrinsics.checkNotNullParameter(bootstrapHandler, "this$0");
                Intrinsics.checkNotNullParameter(bootstrapResponse, "response");
                BootstrapHandler.BootstrapResult result;
                // A forced upgrade or an explicit maintenance flag both map to Maintenance, and a
                // null flag counts as false because only Boolean.TRUE matches. This check runs
                // first, so a response that both forces and suggests an upgrade yields
                // Maintenance.
                if (bootstrapResponse.forceUpgradeRequired(2298) || Intrinsics.areEqual(bootstrapResponse.getMaintenance(), Boolean.TRUE)) {
                    result = new BootstrapHandler.BootstrapResult.Maintenance();
                } else if (bootstrapResponse.suggestUpgradeRequired(2298)) {
                    result = new BootstrapHandler.BootstrapResult.UpgradeRequired(bootstrapResponse.getSuggestAndroidUpgradeMsg());
                } else {
                    // Only when no upgrade or maintenance applies does the session decide between
                    // Authorized and Unauthorized.
                    result = bootstrapHandler.userSession.isUserAuthorized() ? new BootstrapHandler.BootstrapResult.Ready.Authorized() : new BootstrapHandler.BootstrapResult.Ready.Unauthorized();
                }
                return result;
        }
    }
}
