/*
 * Account state that reports the loyalty tier under the fixed name loyalty_tier and requires a
 * non-null value.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyTierState extends AccountState {
    public LoyaltyTierState(String value) {
        super("loyalty_tier", value, null);
        Intrinsics.checkNotNullParameter(value, "value");
    }
}
