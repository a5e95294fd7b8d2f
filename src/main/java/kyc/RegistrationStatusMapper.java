/*
 * Turns the server's KYC status into a RegistrationState and records a registration step in
 * preferences along the way. fetchState requests the status, passes it to the same success
 * consumer that ApiUsersHolder.load uses, then continues with a flat-map function. mapStatus
 * switches on the account verification status, and for unknown, not-performed and pending accounts
 * also looks at required data and sub-status. nextStep and emailNotConfirmed both write a step
 * before returning, so every mapStatus path saves one except the IdCheckRequested and portfolio
 * paths.
 */
package kyc;

import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleJust;
import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.AccountVerificationStatus;
import com.ralrotec.data.network.data.AccountVerificationSubStatus;
import com.ralrotec.data.network.data.EmailStatus;
import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.RequiredData;
import com.ralrotec.ui.registration.RegistrationStep;

import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;

import app.inappmessaging.MappingFunction;
import app.inappmessaging.CaseConsumer;
import app.observable.ActionFunction;
import app.portfolio2.PortfolioRepository;
import app.util.AppUtils;

public final class RegistrationStatusMapper {
    /**
     * Source of the portfolio stream that decides the state for an approved account with no e-mail
     * verification flag and no ID check request.
     */
    public final PortfolioRepository positionsRepository;
    public final ApiUsersHolder apiUsersHolder;
    public final PreferencesManager preferences;

    /**
     * Maps each verification status ordinal to a branch number from 1 to 6 for mapStatus; any
     * constant not listed keeps the default 0.
     */
    public static abstract class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] iArr = new int[AccountVerificationStatus.values().length];
            iArr[AccountVerificationStatus.UNKNOWN.ordinal()] = 1;
            iArr[AccountVerificationStatus.PENDING.ordinal()] = 2;
            iArr[AccountVerificationStatus.APPROVED.ordinal()] = 3;
            iArr[AccountVerificationStatus.NOT_PERFORMED.ordinal()] = 4;
            iArr[AccountVerificationStatus.REJECTED.ordinal()] = 5;
            iArr[AccountVerificationStatus.ACCT_OPENING_NOT_ENTITLED.ordinal()] = 6;
            $EnumSwitchMapping$0 = iArr;
        }
    }

    public RegistrationStatusMapper(PortfolioRepository portfolioRepository, ApiUsersHolder apiUsersHolder, PreferencesManager preferencesManager) {
        this.positionsRepository = portfolioRepository;
        this.apiUsersHolder = apiUsersHolder;
        this.preferences = preferencesManager;
    }

    /**
     * Always records VERIFYING, then reads the stored e-mail and puts it into the state, with z as
     * isApproved.
     */
    public final RegistrationState.EmailNotConfirmed emailNotConfirmed(boolean z) {
        AppUtils.saveRegistrationStep(this.preferences, RegistrationStep.VERIFYING);
        String str = this.preferences.get(PreferenceValue.Secure.Email.INSTANCE);
        return new RegistrationState.EmailNotConfirmed(str, z);
    }

    public final RegistrationState.NotComplete nextStep(RequiredData requiredData) {
        // Checks required data in a fixed priority: name, phone, address, birth date, SSN, else
        // VERIFYING. Example: name not required but phone and address both required gives PHONE. A
        // null requiredData, or one with none of these set, gives VERIFYING. Each getter is
        // null-checked, so a missing part just skips that step.
        RegistrationStep registrationStep = requiredData != null && requiredData.getPersonalInfo() != null && requiredData.getPersonalInfo().isNameRequired() ? RegistrationStep.NAME : requiredData != null && requiredData.getPhone() != null && requiredData.getPhone().isRequired() ? RegistrationStep.PHONE : requiredData != null && requiredData.getAddress() != null && requiredData.getAddress().isRequired() ? RegistrationStep.ADDRESS : requiredData != null && requiredData.getPersonalInfo() != null && requiredData.getPersonalInfo().getDateOfBirth() ? RegistrationStep.BIRTHDAY : (requiredData == null || requiredData.getPersonalInfo() == null || !requiredData.getPersonalInfo().getSsn()) ? RegistrationStep.VERIFYING : RegistrationStep.SSN;
        // The step is saved before the state is returned, so the stored step matches
        // NotComplete.nextStep.
        AppUtils.saveRegistrationStep(this.preferences, registrationStep);
        return new RegistrationState.NotComplete(registrationStep);
    }

    public final Single<RegistrationState> fetchState() {
        ApiUsersHolder apiUsersHolder = this.apiUsersHolder;
        CaseConsumer caseConsumer = new CaseConsumer(apiUsersHolder, 17);
        ActionFunction actionFunction = new ActionFunction(this, 10);
        // Same chain as apiUsersHolder.load() followed by flatMap. An error from the request skips
        // both the consumer and the function.
        return apiUsersHolder.getApiUsers().getKycStatus().doOnSuccess(caseConsumer).flatMap(actionFunction);
    }

    public final Single<RegistrationState> mapStatus(KycStatus kycStatus) {
        Single<RegistrationState> rVar;
        // A status whose constant is not in WhenMappings yields 0, falls to the last branch and
        // throws NoWhenBranchMatchedException.
        int i11 = WhenMappings.$EnumSwitchMapping$0[kycStatus.getAccountVerificationStatus().ordinal()];
        if (i11 == 1) {
            RequiredData requiredData = kycStatus.getRequiredData();
            // Branch 1 (UNKNOWN) and branch 4 (NOT_PERFORMED) run the same steps. A missing
            // requiredData counts as nothing required.
            boolean zIsSomeRequiredExceptEmailVerification = requiredData == null ? false : requiredData.isSomeRequiredExceptEmailVerification();
            RegistrationState registrationStateEmailNotConfirmed;
            if (zIsSomeRequiredExceptEmailVerification) {
                registrationStateEmailNotConfirmed = nextStep(requiredData);
            } else {
                EmailStatus email = requiredData == null ? null : requiredData.getEmail();
                // With no other data required, the e-mail verification flag decides. Set gives
                // EmailNotConfirmed(false); unset or missing gives Verifying.
                if (email == null || !email.getVerification()) {
                    AppUtils.saveRegistrationStep(this.preferences, RegistrationStep.VERIFYING);
                    registrationStateEmailNotConfirmed = RegistrationState.Verifying.INSTANCE;
                } else {
                    registrationStateEmailNotConfirmed = emailNotConfirmed(false);
                }
            }
            // Every SingleJust branch computes its state, and writes preferences, when mapStatus
            // is called, not when the Single is subscribed.
            rVar = new SingleJust<>(registrationStateEmailNotConfirmed);
        } else if (i11 == 2) {
            RegistrationState registrationState;
            // An unverified e-mail takes precedence over any sub-status; emailNotConfirmed saves
            // VERIFYING itself.
            if (kycStatus.isEmailNotVerified()) {
                registrationState = emailNotConfirmed(false);
            } else {
                AccountVerificationSubStatus subStatus = kycStatus.getAccountVerificationSubStatus();
                AppUtils.saveRegistrationStep(this.preferences, RegistrationStep.VERIFYING);
                // Checked before the switch, because switching on a null enum throws
                // NullPointerException. A missing sub-status reads as UnderReview.
                if (subStatus == null) {
                    registrationState = RegistrationState.UnderReview.INSTANCE;
                } else {
                    switch (subStatus) {
                        case PENDING_DOCUMENTS:
                            registrationState = RegistrationState.PendingDocuments.INSTANCE;
                            break;
                        case RESUBMIT_DOCUMENTS:
                            registrationState = RegistrationState.ResubmitDocuments.INSTANCE;
                            break;
                        case UNDER_REVIEW:
                        case NEEDS_REVIEW:
                            registrationState = RegistrationState.UnderReview.INSTANCE;
                            break;
                        case PROCESSING_DOCUMENTS:
                            registrationState = RegistrationState.ProcessingDocuments.INSTANCE;
                            break;
                        case ERROR:
                            registrationState = RegistrationState.ErrorState.INSTANCE;
                            break;
                        case NEEDS_MANUAL_REVIEW:
                            registrationState = RegistrationState.NeedsManualReview.INSTANCE;
                            break;
                        case RESUBMIT_ADDRESS:
                            registrationState = new RegistrationState.ResubmitAddress(kycStatus.getMessage());
                            break;
                        // Any sub-status not listed above maps to Rejected.
                        default:
                            registrationState = RegistrationState.Rejected.INSTANCE;
                            break;
                    }
                }
            }
            rVar = new SingleJust<>(registrationState);
        } else if (i11 == 3) {
            RequiredData requiredData2 = kycStatus.getRequiredData();
            EmailStatus email3 = requiredData2 == null ? null : requiredData2.getEmail();
            boolean verification = email3 != null && email3.getVerification();
            if (verification) {
                // isApproved is true only when the sub-status is APPROVED; any other sub-status
                // with the e-mail flag set gives false.
                rVar = new SingleJust<>(emailNotConfirmed(kycStatus.getAccountVerificationSubStatus() == AccountVerificationSubStatus.APPROVED));
            } else if (kycStatus.getAccountVerificationSubStatus() == AccountVerificationSubStatus.IDCHECK_REQUESTED) {
                // This path and the portfolio path below write no registration step.
                rVar = new SingleJust<>(new RegistrationState.IdCheckRequested(kycStatus.getMessage()));
            } else {
                // The only branch whose state comes from another source: it maps the portfolio
                // Single's value with POSITION_STATUS.
                rVar = new SingleMap<>(this.positionsRepository.watchPortfolio(), MappingFunction.POSITION_STATUS);
            }
        } else if (i11 == 4) {
            RequiredData requiredData3 = kycStatus.getRequiredData();
            boolean zIsSomeRequiredExceptEmailVerification2 = requiredData3 == null ? false : requiredData3.isSomeRequiredExceptEmailVerification();
            RegistrationState registrationStateEmailNotConfirmed2;
            if (zIsSomeRequiredExceptEmailVerification2) {
                registrationStateEmailNotConfirmed2 = nextStep(requiredData3);
            } else {
                EmailStatus email2 = requiredData3 == null ? null : requiredData3.getEmail();
                if (email2 == null || !email2.getVerification()) {
                    AppUtils.saveRegistrationStep(this.preferences, RegistrationStep.VERIFYING);
                    registrationStateEmailNotConfirmed2 = RegistrationState.Verifying.INSTANCE;
                } else {
                    registrationStateEmailNotConfirmed2 = emailNotConfirmed(false);
                }
            }
            rVar = new SingleJust<>(registrationStateEmailNotConfirmed2);
        } else if (i11 == 5) {
            // Rejected and account-opening-not-entitled both save VERIFYING before returning their
            // singleton.
            AppUtils.saveRegistrationStep(this.preferences, RegistrationStep.VERIFYING);
            rVar = new SingleJust<>(RegistrationState.Rejected.INSTANCE);
        } else {
            if (i11 != 6) {
                throw new NoWhenBranchMatchedException();
            }
            AppUtils.saveRegistrationStep(this.preferences, RegistrationStep.VERIFYING);
            rVar = new SingleJust<>(RegistrationState.AccountOpeningNotEntitled.INSTANCE);
        }
        return rVar;
    }
}
