// Stand-in for Firebase In-App Messaging's cache-write log step (FIAM is not served).
package app.common;

import android.util.Log;

import io.reactivex.functions.Action;

public final class DisappearMapper {
    public static final Action mapper = () -> Log.d("FIAM.Headless", "Campaign cache updated");

    private DisappearMapper() {
    }
}
