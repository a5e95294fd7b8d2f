/*
 * Defines the closed set of inputs that a LoyaltyStateSource receives through handleEvent. Load
 * and Dismiss are stateless signals, and LoyaltyLevelUpdated carries new loyalty data. Only
 * LoyaltyLevelUpdated has value equality; the other two compare by identity.
 */
package app.profile.state;

import com.ralrotec.data.network.data.loyalty.UsersLoyaltyInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an event that can be sent to a {@link LoyaltyStateSource} in order to update the state
 * associated with the user's loyalty level
 */
public abstract class LoyaltyEvent {

    public LoyaltyEvent() {}

    /**
     * Takes a marker argument and ignores it. Every subclass here passes null, so it behaves like
     * the no-argument constructor.
     */
    public LoyaltyEvent(DefaultConstructorMarker marker) {}

    public static final class Load extends LoyaltyEvent {
        /**
         * Load defines no equals, so equality is by identity and this shared instance is the value
         * to send and compare against. Dismiss works the same way.
         */
        public static final LoyaltyEvent.Load INSTANCE = new LoyaltyEvent.Load();

        public Load() {
            super(null);
        }
    }

    public static final class Dismiss extends LoyaltyEvent {
        public static final LoyaltyEvent.Dismiss INSTANCE = new LoyaltyEvent.Dismiss();

        public Dismiss() {
            super(null);
        }
    }

    /**
     * Carries the user's updated loyalty information.
     */
    public static final class LoyaltyLevelUpdated extends LoyaltyEvent {
        /** The user's current loyalty information. */
        public final UsersLoyaltyInfo usersLoyaltyInfo;

        public LoyaltyLevelUpdated(UsersLoyaltyInfo usersLoyaltyInfo) {
            super(null);
            this.usersLoyaltyInfo = usersLoyaltyInfo;
        }

        /**
         * Two updates are equal when their infos are equal under the null-safe
         * Intrinsics.areEqual, so sending the same info twice yields equal events.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoyaltyEvent.LoyaltyLevelUpdated)) {
                return false;
            }
            LoyaltyEvent.LoyaltyLevelUpdated other = (LoyaltyEvent.LoyaltyLevelUpdated) o;
            if (!Intrinsics.areEqual(usersLoyaltyInfo, other.usersLoyaltyInfo)) {
                return false;
            }
            return true;
        }

        /**
         * Calls hashCode on the info directly, so it needs a non-null info. Equal events hash
         * alike because both use the info's own hashCode.
         */
        @Override
        public int hashCode() {
            return usersLoyaltyInfo.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("LoyaltyLevelUpdated(usersLoyaltyInfo=").append(usersLoyaltyInfo).append(')').toString();
        }
    }
}
