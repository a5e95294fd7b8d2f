package app.navigation;

import com.ralrotec.navigation.Screen;

public interface Navigator {
    void goBack();

    void finish();

    void navigateTo(Screen screen, boolean force, NavAnimation navAnimation);

    void navigateWithTransition(Screen screen, int transition);

    void open(Screen screen);

    void openExternalUrl(String url);

    void handle(NavigationEvent navigationEvent);

    /** Opens a dialog screen (error/warning dialog, pop-up): dialogs open like any screen, through their action. */
    default void showDialog(Screen dialogScreen) {
        open(dialogScreen);
    }

    public final class NavigatorDefaults {
        /** Navigates without a custom animation when bit 4 is set; the handler is ignored. */
        public static void navigateTo$default(Navigator navigator, Screen screen, boolean force, NavAnimation navAnimation, int mask, Object handler) {
            navigator.navigateTo(screen, force, (mask & 4) != 0 ? null : navAnimation);
        }
    }
}
