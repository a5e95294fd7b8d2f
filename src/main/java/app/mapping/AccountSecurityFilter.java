/*
 * Filters KYC status emissions by the owning gate's stored preferences: the status itself is only
 * cast and null-checked, and AppUtils.hasRegistrationStep on those preferences decides whether it
 * passes.
 */
package app.mapping;

import app.mainactivity.AccountSecurityGate;

import com.ralrotec.app.data.prefs.PreferencesManager;
import com.ralrotec.data.network.data.KycStatus;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

public final class AccountSecurityFilter implements Predicate {
    public final AccountSecurityGate owner;

    public AccountSecurityFilter(final AccountSecurityGate owner) {
        this.owner = owner;
    }

    @Override
    public final boolean test(final Object value) {
        AccountSecurityGate this$0 = owner;
        // A value that is not a KycStatus throws ClassCastException here, before the preference
        // check runs.
        KycStatus it = (KycStatus) value;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        PreferencesManager preferencesManager = (PreferencesManager) this$0.b;
        return AppUtils.hasRegistrationStep(preferencesManager);
    }
}
