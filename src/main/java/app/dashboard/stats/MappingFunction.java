/*
 * Serves several unrelated Rx map steps from one class, selected by caseId. target holds whatever
 * the step needs: the dashboard view model, an OTP status type, a captured asset list, the login
 * interactor or the transfer data source. Case 0 feeds the dashboard stream in
 * DashboardViewModel2; the default case turns personal info into a UserInfo and stores the user
 * ID.
 */
package app.dashboard.stats;

import kotlin.coroutines.EmptyCoroutineContext;
import app.account.LoginInteractor;
import app.account.TransferDataSourceImpl;
import app.asset.DashboardState;
import app.camera.support.HideLoadingAction;
import app.user.UserInfo;
import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.PersonalInfo;
import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.ui.dashboard.domain.DashboardPriceMapper;
import kyc.RegistrationState;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlinx.coroutines.rx2.RxConvertKt;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MappingFunction implements Function {
    public final int caseId;
    public final Object target;

    @Override
    public final Object apply(Object obj) {
        switch (this.caseId) {
            case 0:
                DashboardViewModel2 dashboardViewModel2 = (DashboardViewModel2) this.target;
                DashboardState dashboardState = (DashboardState) obj;
                Intrinsics.checkNotNullParameter(dashboardViewModel2, "this$0");
                Intrinsics.checkNotNullParameter(dashboardState, "dashboard");
                Observable prices = RxConvertKt.asObservable(dashboardViewModel2.priceRepository.getPriceFlow(), EmptyCoroutineContext.INSTANCE);
                // scan emits the seed dashboard first, then one state per price update, each
                // folded by DashboardPriceMapper into the previous one, so the dashboard shows
                // before any price arrives; switchMap upstream drops this stream when a new
                // dashboard comes.
                return prices.scan(dashboardState, DashboardPriceMapper.INSTANCE);
            case 1:
                OtpStatus.Type type = (OtpStatus.Type) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(bool, "it");
                // The Boolean is only null-checked; every value yields the same Optional of the
                // captured type.
                return Optional.Companion.fromValue(type);
            case 2:
                List assets = (List) this.target;
                List positions = (List) obj;
                Intrinsics.checkNotNullParameter(assets, "$assets");
                Intrinsics.checkNotNullParameter(positions, "positions");
                // Puts the captured assets first and the incoming positions second.
                return new Pair<>(assets, positions);
            case 3:
                LoginInteractor loginInteractor = (LoginInteractor) this.target;
                RegistrationState registrationState = (RegistrationState) obj;
                Intrinsics.checkNotNullParameter(loginInteractor, "this$0");
                Intrinsics.checkNotNullParameter(registrationState, "it");
                // Ignores the registration state and returns a Completable that finishes when the
                // transfer assets load, dropping the loaded value.
                return ((TransferDataSourceImpl) loginInteractor.transferDataSource).getTransferAssets().ignoreElement();
            default:
                TransferDataSourceImpl transferDataSourceImpl = (TransferDataSourceImpl) this.target;
                PersonalInfo personalInfo = (PersonalInfo) obj;
                Intrinsics.checkNotNullParameter(transferDataSourceImpl, "this$0");
                Intrinsics.checkNotNullParameter(personalInfo, "it");
                // Email and verification status come from stored preferences, not from the
                // personal info.
                String email = transferDataSourceImpl.preferencesManager.get(PreferenceValue.Secure.Email.INSTANCE);
                String verificationStatus = transferDataSourceImpl.preferencesManager.get(PreferenceValue.Unsecure.VerificationStatus.INSTANCE);
                String firstName = personalInfo.getFirstName();
                String lastName = personalInfo.getLastName();
                // A missing name counts as empty. First "A" and
                // last "B" give "A B"; a missing first name gives "B".
                String fullName = ((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim();
                String userID = personalInfo.getUserID();
                // The user ID is saved only when present, but UserInfo below still receives it
                // even when null.
                if (userID != null) {
                    transferDataSourceImpl.preferencesManager.put(userID, PreferenceValue.Secure.UserId.INSTANCE);
                }
                return new UserInfo(fullName, email, personalInfo.getUserID(), verificationStatus);
        }
    }

    public MappingFunction(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
