/*
 * A second multi-case RxJava Function: kind picks the branch, target is the captured object, and
 * apply receives the emitted value. Case 0 decides whether a campaign may be shown. Content with
 * k() set passes at once. Otherwise its campaign id is looked up among stored impressions, a read
 * failure counts as not found, and the content is emitted only if NegatingPredicate.NEGATE_FIRST
 * accepts the lookup result. The other branches forward the value to an API, repository or view
 * model, serve cached market pairs, or build pairs and state objects.
 */
package app.inappmessaging;

import com.ralrotec.data.network.data.MonthlyInterest;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.data.network.data.ConfirmIdentityRequestDTO;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.MonthlyInterest;
import com.ralrotec.data.network.data.OrderInfoDetails;
import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.ResetPasswordRequest;
import com.ralrotec.data.network.data.otp.OtpStatus;

import identity.ConfirmIdentityRepository;
import app.welnevex.WelneVexRepository;
import io.reactivex.internal.operators.mixed.MaybeFlatMapObservable;
import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.maybe.MaybeMap;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableAnySingle;
import io.reactivex.internal.operators.maybe.MaybeFilterSingle;
import io.reactivex.internal.operators.maybe.MaybeJust;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import app.portfolio.PortfolioViewModel2;
import orders.OrderDetailsLoader;
import otp.OtpSetUpStateSource;
import app.observable.MultiplexFunction;
import resetpassword.ResetPasswordPresenter;
import com.ralrotec.data.network.data.ZenriRex;
import lorlatia.ZenriRexRepository;
import app.dashboard.stats.MarketRepositoryImpl;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public final class ChainedMapper implements Function {
    /**
     * Selects the branch in apply; any value other than 0 to 8 falls to the reset-password
     * default.
     */
    public final int kind;
    public final Object target;

    public ChainedMapper(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object data) {
        final int kind = this.kind;
        // Read only in case 6, where it is the false branch of the biometric check.
        boolean z = false;
        switch (kind) {
            case 0: {
                CampaignResolver resolver = (CampaignResolver) target;
                CampaignProto$ThickContent content = (CampaignProto$ThickContent) data;
                Maybe result;
                // When k() is true no impression lookup is made and the content is emitted as is.
                if (content.k()) {
                    result = new MaybeJust<>(content);
                } else {
                    ImpressionStore impressionStore = resolver.impressionStore;
                    String campaignId;
                    // The campaign id comes from the vanilla payload when that is the payload
                    // case, and otherwise from the payload returned by j().
                    if (content.l().equals(CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
                        campaignId = content.o().i();
                    } else {
                        campaignId = content.j().i();
                    }
                    // Stored impressions are mapped to a list, flattened into single items and
                    // mapped to campaign ids; an empty impressions Maybe yields no ids.
                    Maybe impressions = impressionStore.loadImpressions();
                    MaybeMap impressionList =
                            new MaybeMap<>(impressions, ImpressionListMapper.INSTANCE);
                    MaybeFlatMapObservable observable =
                            new MaybeFlatMapObservable<>(impressionList, ImpressionFlattener.INSTANCE);
                    ObservableMap campaignIds = new ObservableMap<>(observable, CampaignIdExtractor.INSTANCE);
                    // A null campaign id throws NullPointerException with the message element is
                    // null here, before any stream is built.
                    Objects.requireNonNull(campaignId, "element is null");
                    Predicate sameCampaign = Functions.equalsWith(campaignId);
                    // Emits true at the first id equal to the campaign id, and false if the ids
                    // run out without a match.
                    ObservableAnySingle containsCampaign = new ObservableAnySingle<>(campaignIds, sameCampaign);
                    SingleDoOnError checked = new SingleDoOnError<>(containsCampaign, HeadlessLogConsumer.logImpressionReadFailure);
                    Single falseSingle = Single.just(Boolean.FALSE);
                    Function fallback = Functions.justFunction(falseSingle);
                    // Read failures are logged and then replaced with false, so an unreadable
                    // store behaves like a campaign with no stored impression.
                    SingleResumeNext next = new SingleResumeNext<>(checked, fallback);
                    ResultConsumer contentHandlers = new ResultConsumer(content, 1);
                    // ResultConsumer sees the boolean before it is filtered.
                    SingleDoOnSuccess handled = new SingleDoOnSuccess<>(next, contentHandlers);
                    // Emits the boolean only if NEGATE_FIRST accepts it and completes empty
                    // otherwise; the map that follows swaps the boolean for the content itself.
                    MaybeFilterSingle filtered = new MaybeFilterSingle<>(handled, NegatingPredicate.NEGATE_FIRST);
                    Function contentMapper = Functions.justFunction(content);
                    result = new MaybeMap<>(filtered, contentMapper);
                }
                return result;
            }

            case 1: {
                ConfirmIdentityRepository confirmation = (ConfirmIdentityRepository) target;
                ConfirmIdentityRequestDTO dto = ((ConfirmIdentityRequestDTO) data);

                return confirmation.authApi.verifyIdentity(dto);
            }
            case 2: {
                // The cache is checked when apply runs, not at subscription; a fetched response is
                // passed to CaseConsumer with case 4 on success.
                MarketRepositoryImpl dataSource = (MarketRepositoryImpl) target;
                // When cache.hasValue() holds, cache.firstOrError() is returned and no request is made. Otherwise
                // the request result passes through cacheUpdater.
                return dataSource.pairsCache.hasValue()
                        ? Single.just(dataSource.pairsCache.getValue())
                        : dataSource.apiMarketProvider.get().getMarketAssets()
                        .doOnSuccess(new CaseConsumer(dataSource, 4));

            }

            case 3: {
                OrderDetailsLoader loader = (OrderDetailsLoader) target;
                final OrderInfoDetails order = (OrderInfoDetails) data;
                // Without a ZenriRex id no request is made and the order is paired with null; with
                // an id, the fetched ZenriRex goes through a MultiplexFunction bound to the order.
                String zenriRexId = order.getZenriRexId();
                Single result;
                if (zenriRexId != null) {
                    Single zenriRex =
                            ((ZenriRexRepository) loader.zenriRexService).fetchZenriRex(zenriRexId);
                    MultiplexFunction pairBuilder = new MultiplexFunction(order, 5);
                    result = new SingleMap<>(zenriRex, pairBuilder);
                } else {
                    Pair pair = new Pair<>(order, null);
                    result = new SingleJust<>(pair);
                }
                return result;
            }

            case 4 : {
                WelneVexRepository viewModel = (WelneVexRepository) target;
                // Only the monthly interest field of the emitted value is forwarded.
                return viewModel.updateMonthlyInterest(((MonthlyInterest) data).getMonthlyInterest());
            }

            case 5 : {
                PortfolioViewModel2 viewModel = (PortfolioViewModel2) target;
                final KycStatus status = (KycStatus) data;
                // Status mapping is delegated to the view model's settings repository.
                return viewModel.settingsRepository.mapStatus(status);
            }

            case 6 :{
                OtpSetUpStateSource stateSource = (OtpSetUpStateSource) target;
                final Pair pair = (Pair) data;
                // The pair must hold the OtpStatus first and the Phone second.
                OtpStatus otpStatus = (OtpStatus) pair.component1();
                Phone phone = (Phone) pair.component2();
                // Builds the state from the phone, the login type, the stored TouchId preference
                // and whether canAuthenticate(255) returns 0.
                return new OtpSetUpStateSource.State(phone,
                        otpStatus.getLoginType(),
                        stateSource.preferencesManager.get(PreferenceValue.Unsecure.TouchId.INSTANCE).booleanValue(),
                        stateSource.biometricManager.canAuthenticate(255) == 0 ? true : z);
            }

            case 7 : {
                ZenriRexRepository editor = (ZenriRexRepository) target;
                final ZenriRex updated = (ZenriRex) data;
                // Delegates to withAssets on the target repository with the updated ZenriRex.
                return editor.withAssets(updated);
            }

            case 8 : {
                ZenriRexRepository repository = (ZenriRexRepository) target;
                final List lorlaTia = (List) data;
                // Loads assets and pairs, then ResponseMapper with case 5 combines them with the
                // emitted list.
                Single linkedData = repository.loadAssetsAndPairs();
                ResponseMapper combiner = new ResponseMapper(lorlaTia, 5);
                return new SingleMap<>(linkedData, combiner);
            }

            default : {
                // Any kind not matched above lands here, so target must be a
                // ResetPasswordPresenter.
                ResetPasswordPresenter resetter = (ResetPasswordPresenter) target;
                final ResetPasswordRequest request = (ResetPasswordRequest) data;
                return resetter.authApi.forgotPassword(request);
            }
        }

    }
}
