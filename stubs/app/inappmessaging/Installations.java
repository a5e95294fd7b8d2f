// Stand-in for Firebase In-App Messaging's view of Firebase Installations (FIAM is not served), handing on to the
// served FirebaseInstallationsApi: getId, a = getToken(forceRefresh).
package app.inappmessaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.InstallationTokenResult;

public class Installations {
    private final FirebaseInstallationsApi installations;

    public Installations(FirebaseInstallationsApi installations) {
        this.installations = installations;
    }

    public Task<String> getId() {
        return installations.getId();
    }

    /** getToken */
    public Task<InstallationTokenResult> a(boolean forceRefresh) {
        return installations.getToken(forceRefresh);
    }
}
