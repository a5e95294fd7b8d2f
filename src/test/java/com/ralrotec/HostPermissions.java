/*
 * Shadows the platform's context implementation so that a permission check answers granted for
 * either of two listed normal permissions when the app's manifest requests it. Any other
 * permission, or a listed one the manifest does not request, gets the standard shadow's answer.
 */
package com.ralrotec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's install step (set in robolectric.properties): Android grants the normal permissions that the
 * manifest asks for when the app is installed, before the application starts; Robolectric grants none.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class HostPermissions extends ShadowContextImpl {
    private static final List<String> NORMAL =
        Arrays.asList("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");

    @RealObject private Context context;

    @Implementation
    @Override
    protected int checkCallingOrSelfPermission(String permission) {
        // Both conditions are needed: a listed permission missing from the manifest falls through,
        // as a device would not grant it either.
        return NORMAL.contains(permission) && requested(permission)
            ? PackageManager.PERMISSION_GRANTED
            : super.checkCallingOrSelfPermission(permission);
    }

    private boolean requested(String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // A manifest that requests no permissions leaves the array null, which counts as not
            // requested.
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
