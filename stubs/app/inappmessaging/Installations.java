// Stand-in for Firebase In-App Messaging's view of Firebase Installations (FIAM is not served), handing on to the
// served FirebaseInstallationsApi: getId, a = getToken(forceRefresh).
package app.inappmessaging;

import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.InstallationTokenResult;

public class Installations {
    private final FirebaseInstallationsApi installations;

    public Installations(FirebaseInstallationsApi installations) {
        this.installations = installations;
    }

    public sd.j_2<String> getId() {
        return sd.j_2.wrap(installations.getId());
    }

    /** getToken */
    public sd.j_2<InstallationTokenResult> a(boolean forceRefresh) {
        return sd.j_2.wrap(installations.getToken(forceRefresh));
    }
}
