package otpservice;

import com.ralrotec.data.network.data.otp.InitSetUpOtpRequest;
import com.ralrotec.data.network.data.otp.InitSetUpOtpResponse;
import com.ralrotec.data.network.data.otp.OtpStatus;

import javax.inject.Inject;

import app.account.SessionStore;
import app.mapping.StateMapper;
import io.reactivex.Single;
import security.SecurityRepository;

/**
 * What the two-step verification prompt works through: the session store that knows the user's phone, and the
 * security repository that starts setting up a second factor.
 */
public final class OtpService {
    public final SessionStore accountService;
    public final SecurityRepository securityRepository;

    @Inject
    public OtpService(SessionStore accountService, SecurityRepository securityRepository) {
        this.accountService = accountService;
        this.securityRepository = securityRepository;
    }

    /** Starts setting up the given second factor (not replacing one): the answer says how to confirm it. */
    @SuppressWarnings("unchecked")
    public Single<InitSetUpOtpResponse> setUpOtp(OtpStatus.Type type) {
        return securityRepository.getApi().initOtpSetup(new InitSetUpOtpRequest(type, false))
                .map(dto -> (InitSetUpOtpResponse) StateMapper.initOtpMapper.apply(dto));
    }
}
