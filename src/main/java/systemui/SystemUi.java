package systemui;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Window set-up of the phone-verification pages: the window resizes for the keyboard, so the pages
 * can follow the keyboard's height.
 */
public final class SystemUi {
    private SystemUi() {
    }

    public static void setupWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** The height the page's window can take, in dp (the keyboard callbacks measure in dp). */
    public static int getWindowOffset(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.round(metrics.heightPixels / metrics.density);
    }
}
