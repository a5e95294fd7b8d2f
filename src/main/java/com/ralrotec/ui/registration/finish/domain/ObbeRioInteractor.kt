/*
 * Turns a stream of KYC status updates into verification screen states. observeState takes each
 * KycStatus from the status source and resolves it to a RegistrationState through a
 * Single-returning function. It then maps the result to a VerificationState with a mapper that is
 * given wasVerified, and passes every emitted state to a consumer bound to this interactor.
 * mapEventToState is the table from RegistrationState to VerificationState; two of its branches
 * read feature flags at the moment they map. The stateRelay is created here and handed out to
 * callers as both a field and a getter.
 */
package com.ralrotec.ui.registration.finish.domain

import com.ralrotec.app.data.prefs.PreferencesManager
import app.auth.SchedulerProvider
import app.featureflag.FeatureFlag
import app.featureflag.FeatureFlagProvider
import app.observable.MultiplexFunction
import app.rx.ClearableDisposer
import auth.AuthRepository
import relay.EventRelay as Relay
import io.reactivex.Observable
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import com.ralrotec.data.network.data.KycStatus
import kyc.ApiUsersHolder
import kyc.DocumentRepository
import kyc.KycStatusSource
import kyc.ObbeRioStateMapper
import kyc.RegistrationState
import kyc.RegistrationStatusMapper
import verification.ui.VerificationState
import com.ralrotec.data.network.data.repository.SwitchingConsumer

class ObbeRioInteractor constructor(
    @JvmField val registrationDataSource: ApiUsersHolder,
    @JvmField val authRepository: AuthRepository,
    val finishRepository: RegistrationStatusMapper,
    val verificationStatusRepository: KycStatusSource,
    @JvmField val documentRepository: DocumentRepository,
    @JvmField val identityRepository: SchedulerProvider,
    val featureFlagService: FeatureFlagProvider,
    @JvmField val preferencesManager: PreferencesManager
): ClearableDisposer(null, 1) {

    /**
     * Nothing in this class emits into the relay; it is only created here and exposed.
     */
    @JvmField val stateRelay = Relay<VerificationState>()

    /** The Java dispatchers read these through getters too. */
    fun getStateRelay() = stateRelay
    fun getPreferencesManager() = preferencesManager

    /**
     * With flatMapSingle, a failure in any inner Single ends the whole stream with that error.
     * Results can also arrive out of status order if the inner Singles finish at different times.
     */
    fun observeState(wasVerified: Boolean): Observable<VerificationState> {
        return verificationStatusRepository.observeKycStatus()
            .flatMapSingle(MultiplexFunction(this, 9) as Function<KycStatus, SingleSource<RegistrationState>>)
            .map(ObbeRioStateMapper(this, wasVerified) as Function<RegistrationState, VerificationState>)
            .doOnNext(SwitchingConsumer(this, 18))
    }

    /**
     * Returns a nullable VerificationState. NotComplete throws, and the error carries wasVerified
     * for whoever handles it. IdCheckRequested, and any subtype not listed here, map to null. For
     * VerifyEmail, the second argument is whether ChangeEmailOnboardingFlag is on when the state
     * is mapped.
     */
    fun RegistrationState.mapEventToState(wasVerified: Boolean) = when (this) {
        is RegistrationState.NotComplete -> throw RegistrationProcessStateNotCompleteError(wasVerified)
        is RegistrationState.EmailNotConfirmed -> VerificationState.VerifyEmail(
            this.email,
            this@ObbeRioInteractor.featureFlagService.isEnabled(FeatureFlag.ChangeEmailOnboardingFlag.instance)
        )
        is RegistrationState.AccountOpeningNotEntitled -> {
            // The flag is checked on every mapping, so the same state can map differently between
            // emissions. With WaitlistStateFlag on the result is ApprovalPending; with it off the
            // result is AccountUnsupported.
            if (featureFlagService.isEnabled(FeatureFlag.WaitlistStateFlag.instance)) {
                VerificationState.Approval.ApprovalPending.INSTANCE
            } else {
                VerificationState.Approval.AccountUnsupported.INSTANCE
            }
        }
        is RegistrationState.IdCheckRequested       -> null
        is RegistrationState.PendingDocuments     -> VerificationState.IdentityRequested()
        is RegistrationState.Verifying            -> VerificationState.AccountPendingList()
        is RegistrationState.UnusedState          -> VerificationState.Empty.INSTANCE
        is RegistrationState.Unused               -> VerificationState.Congratulations()
        is RegistrationState.ResubmitDocuments    -> VerificationState.ResubmitDocuments.INSTANCE
        is RegistrationState.ProcessingDocuments  -> VerificationState.DocumentsReviewing.INSTANCE
        is RegistrationState.UnderReview          -> VerificationState.AccountPending.INSTANCE
        is RegistrationState.NeedsManualReview    -> VerificationState.AccountPendingInfo.INSTANCE
        is RegistrationState.Rejected             -> VerificationState.Rejected.INSTANCE
        is RegistrationState.ErrorState           -> VerificationState.AccountDuplicate.INSTANCE
        is RegistrationState.ResubmitAddress    -> VerificationState.ResubmitAddress(message)
        else -> null
    }

    /**
     * For example, RegistrationProcessStateNotCompleteError(true) has the message "wasVerified =
     * true".
     */
    class RegistrationProcessStateNotCompleteError(val wasVerified: Boolean): IllegalStateException("wasVerified = $wasVerified")
}
