// Stand-in for Firebase Performance's AndroidApplicationInfo message under its short name (the served
// message's builder members are protected): n() = newBuilder; h / i / j set the package name, SDK version and
// version name.
package com.google.firebase.perf.v1;

public final class a_2 {
    public String packageName = "";
    public String sdkVersion = "";
    public String versionName = "";

    public static b_2 n() {
        return new b_2();
    }

    public static void h(a_2 info, String packageName) {
        info.packageName = packageName;
    }

    public static void i(a_2 info, String sdkVersion) {
        info.sdkVersion = sdkVersion;
    }

    public static void j(a_2 info, String versionName) {
        info.versionName = versionName;
    }

    public static final class b_2 {
        public a_2 instance = new a_2();

        public void copyOnWrite() {
        }

        public a_2 build() {
            return instance;
        }
    }
}
