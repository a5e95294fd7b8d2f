// Stand-in for Firebase In-App Messaging's TestDeviceHelper under its short name (FIAM is not served): whether this
// device is a test device (b) or a fresh install (c), the number of fetches counted while fresh (d), and the
// preferences the two flags are kept in (a: b = setBooleanPreference).
package app.inappmessaging;

import android.content.SharedPreferences;

public class h2_2 {
    public final Preferences a;
    public boolean b;
    public boolean c;
    public int d;

    public h2_2(Preferences preferences) {
        this.a = preferences;
        this.b = preferences.get("test_device", false);
        this.c = preferences.get("fresh_install", true);
    }

    public static final class Preferences {
        private final SharedPreferences preferences;

        public Preferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        boolean get(String key, boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }

        /** setBooleanPreference */
        public void b(String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
