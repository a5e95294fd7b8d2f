// Stands in for Iterable's IterableApi under its short name (com.iterable:iterableapi is not served): the marketing-message client's state (key, user, auth token, config); it reaches no server
package com.iterable.iterableapi;

import android.content.Context;
import android.content.SharedPreferences;

/** IterableApi.sharedInstance is a view of the same instance, n. */
public final class c_2 {
    public static final c_2 n = new c_2();

    private static final String PREFERENCES = "com.iterable.iterableapi";

    /** The application context. */
    public Context a;
    /** The configuration. */
    public e_2 b;
    /** The API key. */
    public String c;
    /** The signed-in user's email. */
    public String d;
    /** The signed-in user's id. */
    public String e;
    /** The user's auth token. */
    public String f;
    /** The request client. */
    public final IterableApiClient i = new IterableApiClient(new c_3(this));
    /** The in-app message manager. */
    public j_2 j;
    /** Told when the app goes to the foreground or background; there is no remote inbox to sync. */
    public final b_2.AppStateListener m = new b_2.AppStateListener() {
        @Override
        public void onSwitchToForeground() {
        }

        @Override
        public void onSwitchToBackground() {
        }
    };

    private IterableAuthManager authManager;
    private String deviceToken;

    private c_2() {
    }

    /** True once a key is set and a user (email or id) is signed in. */
    public boolean a() {
        return g();
    }

    public IterableAuthManager b() {
        if (authManager == null) {
            authManager = new IterableAuthManager(this);
        }
        return authManager;
    }

    public j_2 c() {
        if (j == null) {
            j = new j_2(this, b != null ? b.e : null, b != null ? b.f : 0.0);
        }
        return j;
    }

    /** The stored identity: keys itbl_email, itbl_userid and itbl_authtoken. */
    public SharedPreferences d() {
        return a.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The name this app's push integration registers under: its package name. */
    public String e() {
        return a != null ? a.getPackageName() : null;
    }

    public boolean g() {
        return c != null && (d != null || e != null);
    }

    /** Registers a new device token for the signed-in user. */
    public void i(String token) {
        deviceToken = token;
        if (g()) {
            new o_2().execute(new IterablePushRegistrationData(d, e, f, e(),
                    IterablePushRegistrationData.PushRegistrationAction.ENABLE));
        }
    }

    /** Registers the last device token again, if there is one. */
    public void k() {
        if (deviceToken != null) {
            i(deviceToken);
        }
    }

    /** Sets the auth token and stores the identity. */
    public void l(String authToken, boolean forceRefresh) {
        f = authToken;
        m();
    }

    /** Stores the current identity for the next start. */
    public void m() {
        if (a == null) {
            return;
        }
        d().edit()
                .putString("itbl_email", d)
                .putString("itbl_userid", e)
                .putString("itbl_authtoken", f)
                .apply();
    }

    /** Hands the request client the API it serves. */
    public static final class c_3 {
        public final c_2 this$0;

        c_3(c_2 api) {
            this.this$0 = api;
        }
    }
}
