/*
 * Models what an appearance screen shows: Show carries the chosen DarkModeSetting, while
 * HiddenState carries nothing and offers one shared instance. Show compares by its setting alone.
 */
package app.ui.click;

import app.camera.support.StringBuilders;

import com.ralrotec.ui.appearance.DarkModeSetting;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppearanceState {
    public AppearanceState() {
    }

    public /* synthetic */ AppearanceState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Show extends AppearanceState {
        public final DarkModeSetting darkModeSetting;

        public Show(DarkModeSetting darkModeSetting) {
            super(null);
            this.darkModeSetting = darkModeSetting;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Show)) {
                return false;
            }
            Show show = (Show) obj;
            return this.darkModeSetting == show.darkModeSetting;
        }

        @Override
        public int hashCode() {
            // Calls hashCode on darkModeSetting, so a Show built with null throws here while
            // equals still works.
            return this.darkModeSetting.hashCode();
        }

        @Override
        public String toString() {
            return StringBuilders.newBuilder("Show(darkModeSetting=").append(this.darkModeSetting).append(')').toString();
        }
    }

    public static final class HiddenState extends AppearanceState {
        /**
         * HiddenState does not override equals, so checks must compare against this instance; a
         * new HiddenState() is not equal to it.
         */
        public static final HiddenState instance = new HiddenState();

        public HiddenState() {
            super(null);
        }
    }
}
