/*
 * Sets AppCompat's process-wide default night mode from a DarkModeSetting: DARK forces night,
 * LIGHT forces day, FOLLOW_SYSTEM defers to the device.
 */
package app.ui.click;

import com.ralrotec.ui.appearance.DarkModeSetting;

import androidx.appcompat.app.AppCompatDelegate;

public final class DarkModeApplier {
    public final void applyDarkMode(DarkModeSetting darkModeSetting) {
        // A null setting throws NullPointerException at the switch; any value not matched below
        // leaves the mode unchanged.
        switch (darkModeSetting) {
            case DARK:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                return;
            case LIGHT:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                return;
            case FOLLOW_SYSTEM:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                return;
            default:
                return;
        }
    }
}
