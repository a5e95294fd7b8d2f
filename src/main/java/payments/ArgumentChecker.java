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
     * Only SMS codes are sent by the server (an authenticator code comes from the user's TOTP app): for
     * SMS the token is requested (for the pending operation when one is given) and true is emitted once
     * it was sent; for any other type false, with no request.
     */
    public static Single<Boolean> fetchPaymentBank(SecurityRepository repository, OtpStatus.Type type, String operationId) {
        if (type != OtpStatus.Type.SMS) {
            return Single.just(Boolean.FALSE);
        }
        Completable request = operationId == null
                ? repository.getApi().getOtpToken()
                : repository.getApi().getPendingOtpOperation(operationId);
        return request.toSingleDefault(Boolean.TRUE);
    }
}
