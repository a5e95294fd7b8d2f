/*
 * Models a result as one of four nested states: Idle, Loading, a Success carrying a count, or a
 * Failure carrying a Throwable.
 */
package app.transfers.state;

import app.camera.support.StringBuilders;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResultState {
    public ResultState() {}

    public static final class Success extends ResultState {
        public final int count;

        public Success(int count) {
            super(null);
            this.count = count;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            // Equality and hashCode use count alone, so Success(3) equals any other Success(3) and
            // hashes to 3.
            return this.count == ((Success) other).count;
        }

        @Override
        public int hashCode() {
            return this.count;
        }

        @Override
        public String toString() {
            return StringBuilders.newBuilder("Success(count=").append(this.count).append(')').toString();
        }
    }

    public static final class Loading extends ResultState {
        /**
         * Loading and Idle keep Object's identity equality, so checks should compare with INSTANCE
         * or use instanceof.
         */
        public static final Loading INSTANCE = new Loading();
        public Loading() {
            super(null);
        }
    }

    public static final class Idle extends ResultState {
        public static final Idle INSTANCE = new Idle();
        public Idle() {
            super(null);
        }
    }

    public static final class Failure extends ResultState {
        public final Throwable error;

        public Failure(Throwable error) {
            super(null);
            this.error = error;
        }
    }

    /**
     * Every subclass reaches this overload through super(null); the marker argument is ignored.
     */
    public ResultState(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
