/*
 * Decides whether a transfer direction requires a one-time code for a given OTP status type.
 */
package app.funds.confirm;

import com.ralrotec.data.network.data.otp.OtpStatus;
import com.ralrotec.data.network.data.otp.OtpStatusKt;
import com.ralrotec.ui.funds.base.model.TransferDirection;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class TransferDirectionUtils {

    public static final boolean isCodeNeeded(TransferDirection $this$isCodeNeeded, OtpStatus.Type type) {
        Intrinsics.checkNotNullParameter($this$isCodeNeeded, "<this>");
        // WITHDRAW defers to the code-needed flag of the status type, and DEPOSIT never needs a
        // code. A null direction is already rejected by the check above.
        switch ($this$isCodeNeeded) {
            case WITHDRAW:
                return OtpStatusKt.getCodeNeeded(type);
            case DEPOSIT:
                return false;
        }
        // Thrown only when the direction matches neither case of the switch.
        throw new NoWhenBranchMatchedException();
    }
}
