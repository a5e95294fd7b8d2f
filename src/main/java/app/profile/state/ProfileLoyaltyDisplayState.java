/*
 * The top-level state the profile screen observes from the StateFlow of LoyaltyStateSource. Its
 * only variant, Show, wraps a LoyaltyLevelState.
 */
package app.profile.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents the loyalty display state of the profile
 */
public abstract class ProfileLoyaltyDisplayState {

    public ProfileLoyaltyDisplayState() {}

    public ProfileLoyaltyDisplayState(DefaultConstructorMarker marker) {}

    /**
     * Shows the given loyalty state
     */
    public static final class Show extends ProfileLoyaltyDisplayState {
        /** The {@link LoyaltyLevelState} to show. */
        public final LoyaltyLevelState loyaltyDisplayState;

        public Show(LoyaltyLevelState loyaltyDisplayState) {
            super(null);
            this.loyaltyDisplayState = loyaltyDisplayState;
        }

        /**
         * Equality delegates to the wrapped state, which matters because StateFlow drops a new
         * value equal to the current one. For example, a fresh Show(LoyaltyLevelState.Show(b))
         * with an equal badge b is not re-emitted after an identical one, while
         * Show(Hidden.INSTANCE) replacing it is.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ProfileLoyaltyDisplayState.Show)) {
                return false;
            }
            ProfileLoyaltyDisplayState.Show other = (ProfileLoyaltyDisplayState.Show) o;
            if (!Intrinsics.areEqual(loyaltyDisplayState, other.loyaltyDisplayState)) {
                return false;
            }
            return true;
        }

        /**
         * Assumes the wrapped state is non-null.
         */
        @Override
        public int hashCode() {
            return loyaltyDisplayState.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("Show(loyaltyDisplayState=").append(loyaltyDisplayState).append(')').toString();
        }
    }
}
