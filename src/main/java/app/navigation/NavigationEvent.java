/*
 * Defines the navigation requests passed around the app as value types: moving to a screen, an
 * action tied to a screen, opening a URL, carrying a phone number, starting a flow, and going
 * back. Every type except Back compares and hashes by its fields, so equal requests are
 * interchangeable. Back is a single shared instance with identity equality. Each subtype shown
 * passes a null marker to the parent constructor.
 */
package app.navigation;

import app.camera.support.StringBuilders;

import com.ralrotec.navigation.Screen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
public abstract class NavigationEvent {
    public static final class ScreenNavigation extends NavigationEvent {
        /**
         * When true, AuthNavigationInterceptor keeps this screen instead of swapping in its
         * interstitial.
         */
        public final boolean force;
        public final Screen screen;

        /**
         * Bit 2 of the mask resets {@code force} to its default, false.
         */
        public ScreenNavigation(Screen screen, boolean force, int defaultsMask) {
            super((DefaultConstructorMarker) null);
            // Only bit 2 is read. For example, new ScreenNavigation(s, true, 2) yields force
            // false, while a mask of 0 keeps the given value.
            boolean resolvedForce = (defaultsMask & 2) != 0 ? false : force;
            this.screen = screen;
            this.force = resolvedForce;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ScreenNavigation)) {
                return false;
            }
            ScreenNavigation screenNavigation = (ScreenNavigation) obj;
            if (!Intrinsics.areEqual(this.screen, screenNavigation.screen)) {
                return false;
            }
            if (this.force == screenNavigation.force) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is the screen's hash times 31, plus 1 when forced, so the two force values
            // for one screen differ by 1. The screen must be non-null here.
            int hashCode = this.screen.hashCode() * 31;
            return hashCode + (this.force ? 1 : 0);
        }

        @Override
        public String toString() {
            return StringBuilders.of("ScreenNavigation(screen=").append(this.screen).append(", force=").append(this.force).append(')').toString();
        }

        /**
         * Not forced: the form the Kotlin callers use (force defaults to false).
         */
        public ScreenNavigation(Screen screen) {
            this(screen, false);
        }

        /**
         * Sets both fields directly, with no mask handling.
         */
        public ScreenNavigation(Screen screen, boolean force) {
            super((DefaultConstructorMarker) null);
            this.screen = screen;
            this.force = force;
        }
    }

    public static final class Action extends NavigationEvent {
        public final int action;
        public final Screen screen;

        public Action(int action, Screen screen) {
            super((DefaultConstructorMarker) null);
            this.action = action;
            this.screen = screen;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Action)) {
                return false;
            }
            Action action2 = (Action) obj;
            if (this.action != action2.action) {
                return false;
            }
            if (!Intrinsics.areEqual(this.screen, action2.screen)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the screen's hash plus the action times 31, so action 2 adds 62. Equal
            // actions with equal screens hash alike, as equals requires.
            return this.screen.hashCode() + (this.action * 31);
        }

        @Override
        public String toString() {
            StringBuilder builder = StringBuilders.of("Action(action=");
            builder.append(this.action);
            builder.append(", screen=");
            builder.append(this.screen);
            builder.append(')');
            return builder.toString();
        }
    }

/**
 * Equality and hashing use only the URL, which must be non-null for hashCode.
 */
public static final class OpenUrl extends NavigationEvent {
    public final String url;

    public OpenUrl(String url) {
        super((DefaultConstructorMarker) null);
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, ((OpenUrl) obj).url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.of("OpenURL(url=");
        return builder.append(this.url).append(')').toString();
    }
}

/**
 * Holds a phone number string; equality and hashing use only that string, and toString prints it
 * as Phone(...).
 */
public static final class Phone2 extends NavigationEvent {
    public final String phoneNumber;

    public Phone2(String phoneNumber) {
        super((DefaultConstructorMarker) null);
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Phone2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneNumber, ((Phone2) obj).phoneNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.phoneNumber.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.of("Phone(phoneNumber=");
        return builder.append(this.phoneNumber).append(')').toString();
    }
}

/**
 * AuthNavigationInterceptor builds these for redirects: the auth redirect uses closeCurrent false,
 * and a registration redirect copies the second half of the flow's pair.
 */
public static final class Flow extends NavigationEvent {
    public final boolean closeCurrent;
    public final Screen screen;

    public Flow(Screen screen, boolean closeCurrent) {
        super((DefaultConstructorMarker) null);
        this.screen = screen;
        this.closeCurrent = closeCurrent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Flow)) {
            return false;
        }
        Flow flow = (Flow) obj;
        if (!Intrinsics.areEqual(this.screen, flow.screen)) {
            return false;
        }
        if (this.closeCurrent == flow.closeCurrent) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as ScreenNavigation: the screen's hash times 31, plus 1 when
        // closeCurrent is set.
        int hashCode = this.screen.hashCode() * 31;
        return hashCode + (this.closeCurrent ? 1 : 0);
    }

    @Override
    public String toString() {
        return StringBuilders.of("Flow(screen=").append(this.screen).append(", closeCurrent=").append(this.closeCurrent).append(')').toString();
    }
}

public static final class Back extends NavigationEvent {
    /**
     * Back keeps Object equality, so two separately built Back events are unequal; INSTANCE is the
     * shared one to compare against.
     */
    public static final Back INSTANCE = new Back();

    public Back() {
        super((DefaultConstructorMarker) null);
    }
}

    /**
     * Neither constructor does any work; the marker argument is ignored.
     */
    public NavigationEvent() {
    }

    public NavigationEvent(DefaultConstructorMarker marker) {
    }
}
