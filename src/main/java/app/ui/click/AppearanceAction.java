/*
 * Defines the fixed set of actions the appearance screen can send: Load, and the three choices
 * FollowSystem, Dark and Light. Each is a stateless subclass with one shared INSTANCE, so callers
 * pass these singletons and the presenter tells them apart with instanceof.
 */
package app.ui.click;

import kotlin.jvm.internal.DefaultConstructorMarker;
public abstract class AppearanceAction {
    /**
     * The marker argument is never read, and every subclass passes null.
     */
    public AppearanceAction(DefaultConstructorMarker marker) {
    }

    public static final class Load extends AppearanceAction {
        public static final Load INSTANCE = new Load();

        public Load() {
            super(null);
        }
    }

    public static final class FollowSystem extends AppearanceAction {
        public static final FollowSystem INSTANCE = new FollowSystem();

        public FollowSystem() {
            super(null);
        }
    }

    public static final class Dark extends AppearanceAction {
        public static final Dark INSTANCE = new Dark();

        public Dark() {
            super(null);
        }
    }

    public static final class Light extends AppearanceAction {
        public static final Light INSTANCE = new Light();

        public Light() {
            super(null);
        }
    }
}
