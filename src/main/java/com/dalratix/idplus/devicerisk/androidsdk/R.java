package com.dalratix.idplus.devicerisk.androidsdk;

/**
 * The device-risk module's resource ids: nested classes inherit the app's fields, like the
 * libraries' R classes that the build writes.
 */
public final class R {
    private R() {}
    public static class string extends com.ralrotec.R.string {}
}
