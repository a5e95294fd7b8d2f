/*
 * Produces the OTP setup state as a Single. The state is built from the OTP status in the security
 * repository and the phone in the session store. Both sources are zipped into a Pair by
 * ZipFunction.PAIR. The pair is then mapped by a ChainedMapper, which receives this object and so
 * can reach its public fields. These include the preferences and biometric managers. State is a
 * value object of the phone, the OTP status type and two touch-ID flags, and its equals, hashCode
 * and toString cover all four.
 */
package otp;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.otp.OtpStatus;

import androidx.biometric.BiometricManager;

import java.util.Objects;

import app.account.SessionStore;
import app.account.TransferDataSourceImpl;
import app.inappmessaging.ChainedMapper;
import security.SecurityRepository;

import io.reactivex.Single;

/**
 * Provides the OTP setup state.
 */
public final class OtpSetUpStateSource {

    public final PreferencesManager preferencesManager;

    public final BiometricManager biometricManager;

    public final SecurityRepository otpRepository;

    public final SessionStore phoneRepository;

    public OtpSetUpStateSource(
            PreferencesManager preferencesManager,
            BiometricManager biometricManager,
            SecurityRepository otpRepository,
            SessionStore phoneRepository
    ) {
        this.preferencesManager = preferencesManager;
        this.biometricManager = biometricManager;
        this.otpRepository = otpRepository;
        this.phoneRepository = phoneRepository;
    }

    public final Single<State> state() {
        // Zips the OTP status with the phone, then maps the pair to a State.
        return Single.zip(
                otpRepository.getOtpStatus(),
                ((TransferDataSourceImpl) phoneRepository).getPhone(),
                ZipFunction.PAIR
        ).map(new ChainedMapper(this, 6));
    }

    public static final class State {

        public final Phone phone;

        public final OtpStatus.Type otpStatusType;

        public final boolean isTouchIdEnabled;
        public final boolean isTouchIdAvailable;

        public State(
                Phone phone,
                OtpStatus.Type otpStatusType,
                boolean isTouchIdEnabled,
                boolean isTouchIdAvailable
        ) {
            this.phone = phone;
            this.otpStatusType = otpStatusType;
            this.isTouchIdEnabled = isTouchIdEnabled;
            this.isTouchIdAvailable = isTouchIdAvailable;
        }

        @Override
        public boolean equals(Object other) {
            // Phones are compared with Objects.equals, so two null phones are equal; the enum and
            // booleans are compared by value.
            if (this == other) {
                return true;
            }
            if (!(other instanceof State)) {
                return false;
            }

            State that = (State) other;
            if (!Objects.equals(phone, that.phone)) {
                return false;
            }
            if (otpStatusType != that.otpStatusType) {
                return false;
            }
            if (isTouchIdEnabled != that.isTouchIdEnabled) {
                return false;
            }
            return this.isTouchIdAvailable == that.isTouchIdAvailable;
        }

        @Override
        public int hashCode() {
            // The same four fields are folded with multiplier 31, with each boolean as 1 or 0 and
            // a null status as 0, so States that are equal get equal hashes.
            int result = phone.hashCode();
            result = 31 * result + (otpStatusType == null ? 0 : otpStatusType.hashCode());
            result = 31 * result + (isTouchIdEnabled ? 1 : 0);
            result = 31 * result + (isTouchIdAvailable ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("State(phone=");
            sb.append(phone);
            sb.append(", otpStatusType=").append(otpStatusType);
            sb.append(", isTouchIdEnabled=").append(isTouchIdEnabled);
            sb.append(", isTouchIdAvailable=").append(isTouchIdAvailable);
            sb.append(')');
            return sb.toString();
        }
    }
}
