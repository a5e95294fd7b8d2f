// Stand-in for androidx.appcompat.app.AppCompatDelegate under its shortened name: z = setDefaultNightMode, handing on to it.
package h;

import androidx.appcompat.app.AppCompatDelegate;

public final class e_2 {
    private e_2() {
    }

    public static void z(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
