/*
 * Models whether the open-orders indicator is hidden or shown with a count. Hidden is a shared
 * singleton with no fields, and Visible carries the number of open orders and compares by value.
 */
package actions;

import app.camera.support.StringBuilders;

import kotlin.jvm.internal.DefaultConstructorMarker;
public abstract class OpenOrdersState {

    /**
     * Hidden does not override equals, so two Hidden objects are equal only when they are the same
     * object, such as INSTANCE.
     */
    public static final class Hidden extends OpenOrdersState {
        public static final Hidden INSTANCE = new Hidden();

        public Hidden() {
            super(null);
        }
    }

    public static final class Visible extends OpenOrdersState {
        public final int openOrders;

        public Visible(int openOrders) {
            super(null);
            this.openOrders = openOrders;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Visible) {
                    return this.openOrders == ((Visible) other).openOrders;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the count itself, which matches equals comparing only openOrders.
            return this.openOrders;
        }

        @Override
        public String toString() {
            // The text starts with Show, not Visible, e.g. Show(openOrders=3).
            return StringBuilders.newBuilder("Show(openOrders=").append(this.openOrders).append(')').toString();
        }
    }

    public OpenOrdersState() {
    }

    /**
     * The marker argument is ignored; subclasses pass null here.
     */
    public OpenOrdersState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
