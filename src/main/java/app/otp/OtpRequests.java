package app.otp;

import com.ralrotec.data.network.data.Optional;
import com.ralrotec.data.network.data.Phone;
import com.ralrotec.data.network.data.otp.OtpStatus;

import app.account.SessionStore;
import app.account.TransferDataSourceImpl;
import io.reactivex.Single;
import security.SecurityRepository;

/**
 * Sending a two-step verification code.
 */
public final class OtpRequests {
    private OtpRequests() {
    }

    /**
     * Asks the server to send a code for the user's two-step verification. An SMS code then yields the phone it
     * was sent to (for the "code sent to" message); any other type yields nothing. The last argument is unused.
     */
    public static Single<Optional<Phone>> sendCode(SecurityRepository otpRepository, SessionStore sessionStore, OtpStatus.Type type, Object unused) {
        Single<Optional<Phone>> phone = type == OtpStatus.Type.SMS
                ? ((TransferDataSourceImpl) sessionStore).getPhone().map(value -> (Optional<Phone>) new Optional.Value<>(value))
                : Single.just(new Optional.None<>());
        return otpRepository.getApi().getOtpToken().andThen(phone);
    }
}
