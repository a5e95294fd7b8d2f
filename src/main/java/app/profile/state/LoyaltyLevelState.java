/*
 * Models whether the profile shows a loyalty badge: Hidden shows no badge, and Show carries the
 * LoyaltyBadge to display. ProfileLoyaltyDisplayState.Show wraps one of these, so their equality
 * decides whether two display states match.
 */
package app.profile.state;

import app.settings.LoyaltyBadge;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents the current loyalty level or state of the user
 */
public abstract class LoyaltyLevelState {

    public LoyaltyLevelState() {}

    public LoyaltyLevelState(DefaultConstructorMarker marker) {}

    /**
     * Hide the loyalty level
     */
    public static final class Hidden extends LoyaltyLevelState {
        /**
         * Hidden has no fields and no equals, so comparisons rely on identity. Use this instance
         * rather than creating new Hidden objects.
         */
        public static final LoyaltyLevelState.Hidden INSTANCE = new LoyaltyLevelState.Hidden();

        public Hidden() {
            super(null);
        }
    }

    /**
     * Show the loyalty level
     */
    public static final class Show extends LoyaltyLevelState {
        /** The {@link LoyaltyBadge} to show. */
        public final LoyaltyBadge loyaltyLevel;

        public Show(LoyaltyBadge loyaltyLevel) {
            super(null);
            this.loyaltyLevel = loyaltyLevel;
        }

        /**
         * Uses value equality on the badge, through the null-safe Intrinsics.areEqual. Two Show
         * states with equal badges are equal even when built separately.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoyaltyLevelState.Show)) {
                return false;
            }
            LoyaltyLevelState.Show other = (LoyaltyLevelState.Show) o;
            if (!Intrinsics.areEqual(loyaltyLevel, other.loyaltyLevel)) {
                return false;
            }
            return true;
        }

        /**
         * Needs a non-null badge, since it calls hashCode on it directly.
         */
        @Override
        public int hashCode() {
            return loyaltyLevel.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("Show(loyaltyLevel=").append(loyaltyLevel).append(')').toString();
        }
    }
}
