/*
 * Each call() builds a new InitSetUpOtpRequest for the stored OTP type, with its boolean argument
 * always false.
 */
package otp;

import com.ralrotec.data.network.data.otp.InitSetUpOtpRequest;
import com.ralrotec.data.network.data.otp.OtpStatus;

import java.util.concurrent.Callable;

public final class InitSetUpOtpRequestCallable implements Callable {

    public final OtpStatus.Type type;

    public InitSetUpOtpRequestCallable(OtpStatus.Type type) {
        this.type = type;
    }

    @Override
    public final Object call() {
        return new InitSetUpOtpRequest(type, false);
    }
}
