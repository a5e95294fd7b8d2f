/*
 * Defines the actions passed to DetailsHandler.handleAction. There is a shared Close instance, an
 * InitialView carrying a transaction id, and a fieldless Retry. InitialView and Retry compare by
 * value, so equal actions are interchangeable.
 */
package lorvitor;

import app.camera.support.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public abstract class DetailsAction {

    public static final class Close extends DetailsAction {
        /**
         * Close has no fields, so this one shared instance serves every close request. Its equals
         * is not overridden, so only reference identity matches.
         */
        public static final DetailsAction.Close instance = new DetailsAction.Close();

        public Close() {
        }
    }

    public static final class InitialView extends DetailsAction {
        public final String transactionId;

        public InitialView(String transactionId) {
            this.transactionId = transactionId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DetailsAction.InitialView)) {
                return false;
            }
            DetailsAction.InitialView initialView = (DetailsAction.InitialView) other;
            // areEqual compares null-safely, but hashCode still calls transactionId.hashCode, so
            // build InitialView with a non-null id.
            if (!Intrinsics.areEqual(transactionId, initialView.transactionId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return transactionId.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.create("InitialView(transactionId=").append(transactionId).append(')').toString();
        }
    }

    public static final class Retry extends DetailsAction {

        protected Retry() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DetailsAction.Retry)) {
                return false;
            }
            // Any two Retry objects are equal, because none carries state.
            return true;
        }

        // A Retry holds no transaction id, so every Retry has the same hash.
        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public String toString() {
            // The text is fixed because there is no id field to print.
            return "Retry(transactionId=null)";
        }
    }

}
