// Stand-in for FirebaseApp as Firebase Performance's internals read it (the served FirebaseApp keeps these members
// private): its context and options, checkActive() failing once the app is deleted.
package app.firebase;

import android.content.Context;

public class AppHandle {
    public final Context context;
    public final Options options;
    public volatile boolean deleted;

    public AppHandle(Context context, String applicationId) {
        this.context = context;
        this.options = new Options(applicationId);
    }

    public void checkActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public static final class Options {
        public final String applicationId;

        Options(String applicationId) {
            this.applicationId = applicationId;
        }
    }
}
