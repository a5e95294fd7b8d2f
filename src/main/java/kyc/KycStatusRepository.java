/*
 * Provides the account's KYC status in three ways: getKycStatus builds a snapshot from stored
 * preferences, observeKycStatus starts from that snapshot and follows the live verification flow
 * while the status is not final, and getVerificationStatus asks the account API once. Each call
 * rebuilds the snapshot, so changed preferences show up on the next call. Callback objects built
 * from this repository and a number are attached at fixed points of the live and network
 * pipelines.
 */
package kyc;

import kotlin.coroutines.EmptyCoroutineContext;
import app.network.api.UserAccountApi;

import app.dispatch.CallbackDispatcher;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.AccountVerificationStatus;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.repository.VerificationStatusLiveRepository;
import com.ralrotec.data.repository.auth.AuthActionRunnable;

import app.observable.ActionFunction;

import javax.inject.Provider;

import app.inappmessaging.CaseConsumer;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.internal.operators.mixed.ObservableSwitchMapSingle;
import kotlinx.coroutines.rx2.RxConvertKt;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.functions.Functions;

import kotlin.Pair;

import app.mapping.StateMapper;
import app.mapping.StatusFilter;

import prefs.PreferenceManagerHelperKt;

import result.Result2;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.operators.observable.ObservableFilter;

public final class KycStatusRepository implements KycStatusSource {
    public final VerificationStatusLiveRepository liveRepository;
    /**
     * getVerificationStatus asks this provider on every call instead of keeping one API object.
     */
    public final Provider<UserAccountApi> apiUsersProvider;
    public final PreferencesManager preferencesManager;

    public KycStatusRepository(VerificationStatusLiveRepository liveRepository, Provider<UserAccountApi> apiUsersProvider, PreferencesManager preferencesManager) {
        this.liveRepository = liveRepository;
        this.apiUsersProvider = apiUsersProvider;
        this.preferencesManager = preferencesManager;
    }

    @Override
    public KycStatus getKycStatus() {
        AccountVerificationStatus verificationStatus = PreferenceManagerHelperKt.getAccountVerificationStatus(preferencesManager);
        // A missing stored status becomes UNKNOWN, so the snapshot never holds a null status; the
        // last two constructor fields stay null.
        KycStatus status = new KycStatus(verificationStatus == null ? AccountVerificationStatus.UNKNOWN : verificationStatus, PreferenceManagerHelperKt.getAccountVerificationSubStatus(preferencesManager), null, null);
        status.setEmailNotVerified(preferencesManager.get(PreferenceValue.Unsecure.EmailIsNotVerified.INSTANCE));
        return status;
    }

    /**
     * For a non-final status, the live flow becomes an Observable that keeps only Result2.Success
     * items, maps them with StateMapper.kycStatusMapper and turns any error into completion. The
     * stored status and sub-status pair is emitted first, so subscribers get a value at once.
     * ActionFunction maps each pair to a Single, and a newer pair drops a pending one; results
     * must pass StatusFilter.kycVerified, and repeats in a row are dropped.
     */
    @Override
    public Observable<KycStatus> observeKycStatus() {
        AccountVerificationStatus verificationStatus = PreferenceManagerHelperKt.getAccountVerificationStatus(preferencesManager);
        // This is the same snapshot as getKycStatus, rebuilt so the stream can start from it and
        // so the final-status check can use it.
        final KycStatus statusKyc = new KycStatus(verificationStatus == null ? AccountVerificationStatus.UNKNOWN : verificationStatus, PreferenceManagerHelperKt.getAccountVerificationSubStatus(preferencesManager), null, null);
        statusKyc.setEmailNotVerified(preferencesManager.get(PreferenceValue.Unsecure.EmailIsNotVerified.INSTANCE));
        // Only a non-final status is followed through live updates; otherwise the stored status is emitted once
        return (!PreferenceManagerHelperKt.isFinalStatus(statusKyc) ? new ObservableFilter<>(new ObservableSwitchMapSingle<>(RxConvertKt.asObservable(liveRepository.getVerificationStatusFlow(), EmptyCoroutineContext.INSTANCE).ofType(Result2.Success.class).map(StateMapper.kycStatusMapper).doOnNext(new CallbackDispatcher(this, 16)).onErrorResumeNext(Functions.justFunction(ObservableEmpty.INSTANCE)).doOnError(new CaseConsumer(this, 18)).doOnComplete(new AuthActionRunnable(this, 5)).startWith(new Pair<>(statusKyc.getAccountVerificationStatus(), statusKyc.getAccountVerificationSubStatus())), new ActionFunction(this, 11), false), StatusFilter.kycVerified).distinctUntilChanged() : new io.reactivex.internal.operators.observable.ObservableJust<>(statusKyc));
    }

    /**
     * A null from the provider throws at once; a successful result reaches the callback in
     * doOnSuccess before subscribers see it.
     */
    @Override
    public Single<KycStatus> getVerificationStatus() {
        UserAccountApi api = apiUsersProvider.get();
        Intrinsics.checkNotNullExpressionValue(api, "apiUsersProvider.get()");
        return api.getKycStatus().doOnSuccess(new app.camera.support.CallbackDispatcher(this, 15));
    }
}
