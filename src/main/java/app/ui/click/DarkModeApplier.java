package app.ui.click;

import com.ralrotec.ui.appearance.DarkModeSetting;

import h.e_2;

public final class DarkModeApplier {
    public final void applyDarkMode(DarkModeSetting darkModeSetting) {
        // A null setting throws NullPointerException here; an enum value not listed changes
        // nothing.
        switch (darkModeSetting) {
            case DARK:
                e_2.z(2);
                return;
            case LIGHT:
                e_2.z(1);
                return;
            case FOLLOW_SYSTEM:
                e_2.z(-1);
                return;
            default:
                return;
        }
    }
}
