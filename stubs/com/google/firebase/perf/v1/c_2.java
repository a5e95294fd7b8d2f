// Stand-in for Firebase Performance's ApplicationInfo message under its short name (the served message's
// builder members are protected): s() = newBuilder; h sets the Google app id, l the Android app info.
package com.google.firebase.perf.v1;

public final class c_2 {
    public String googleAppId = "";
    public a_2 androidAppInfo;

    public static b_2 s() {
        return new b_2();
    }

    public static void h(c_2 info, String googleAppId) {
        info.googleAppId = googleAppId;
    }

    public static void l(c_2 info, a_2 androidAppInfo) {
        info.androidAppInfo = androidAppInfo;
    }

    public static final class b_2 {
        public c_2 instance = new c_2();

        public void copyOnWrite() {
        }

        public c_2 build() {
            return instance;
        }
    }
}
