package actions;

import com.ralrotec.navigation.Screen;

/** What an actions list asks of its screen: nothing, show a value, or open a screen. */
public final class ActionList {
    private ActionList() {
    }

    public abstract static class Action {
        public static final class Idle extends Action {
            public static final Idle INSTANCE = new Idle();
        }

        public static final class Display extends Action {
            public final Object value;

            public Display(Object value) {
                this.value = value;
            }
        }

        public static final class Perform extends Action {
            public final Screen screen;

            public Perform(Screen screen) {
                this.screen = screen;
            }
        }
    }
}
