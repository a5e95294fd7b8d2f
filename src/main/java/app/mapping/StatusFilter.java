/*
 * Supplies RxJava filters as shared instances keyed by an integer kind: kind 0 passes OTP statuses
 * with no login type, kind 1 passes every verification state, and kind 2 or any other kind passes
 * KYC statuses that PreferenceManagerHelperKt.isVerified accepts.
 */
package app.mapping;

import com.ralrotec.data.network.data.KycStatus;
import com.ralrotec.data.network.data.otp.OtpStatus;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import prefs.PreferenceManagerHelperKt;

import verification.ui.VerificationState;

public final class StatusFilter implements Predicate {
    public static final StatusFilter otpNoLoginType = new StatusFilter(0);
    public static final StatusFilter alwaysTrue = new StatusFilter(1);
    public static final StatusFilter kycVerified = new StatusFilter(2);

    // Selects which check test() performs.
    public final int kind;

    public StatusFilter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(final Object value) {
        switch (kind) {
            case 0:
                OtpStatus otpStatus = (OtpStatus) value;
                Intrinsics.checkNotNullParameter(otpStatus, "otpStatus");
                // E.g. a status with any non-null login type returns false.
                return otpStatus.getLoginType() == null;
            case 1:
                VerificationState it = (VerificationState) value;
                Intrinsics.checkNotNullParameter(it, "it");
                // The state is only null-checked; any non-null state passes.
                return true;
            default:
                KycStatus it2 = (KycStatus) value;
                Intrinsics.checkNotNullParameter(it2, "it");
                return PreferenceManagerHelperKt.isVerified(it2);
        }
    }
}
