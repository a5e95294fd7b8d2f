package payments;

import com.ralrotec.data.network.data.otp.OtpStatus;

import io.reactivex.Completable;
import io.reactivex.Single;
import security.SecurityRepository;

/**
 * Asks the server for a two-step code before a bank withdrawal.
 */
public final class ArgumentChecker {
    private ArgumentChecker() {
    }

    /**
     * Asks the server for a code (for the pending operation when one is given; the same token request as
     * app.otp.OtpRequests.sendCode) and emits whether it went out as an SMS: an authenticator code comes
     * from the user's TOTP app instead.
     */
    public static Single<Boolean> fetchPaymentBank(SecurityRepository repository, OtpStatus.Type type, String operationId) {
        Completable request = operationId == null
                ? repository.getApi().getOtpToken()
                : repository.getApi().getPendingOtpOperation(operationId);
        return request.toSingleDefault(type == OtpStatus.Type.SMS);
    }
}
