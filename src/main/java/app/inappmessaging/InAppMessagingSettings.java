/*
 * Holds the in-app messaging components and decides whether automatic data collection is on. The
 * answer comes from the first source that holds a setting: the stored auto_init preference, then
 * the manifest metadata flag, then the value seeded from the app at construction. The constructor
 * also registers an EventListener for zf.a_2 analytics events.
 */
package app.inappmessaging;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class InAppMessagingSettings {

    public Components components;
    /**
     * Seeded from app.g() at construction; used as the last fallback when neither the preferences
     * nor the metadata hold a value.
     */
    public AtomicBoolean autoInitEnabled;

    public InAppMessagingSettings(
            zf.c_2 app,
            Components components,
            bh.d_2 analyticsEventsManager) {
        this.components = components;
        this.autoInitEnabled = new AtomicBoolean(app.g());

        analyticsEventsManager.a(zf.a_2.class, new EventListener(this));
    }

    /** Check if data collection by FIAM is enabled. */
    public boolean isAutoDataCollectionEnabled() {
        zf.c_2 app = components.firebaseApp;
        // app.a() is called before each read of the app's a field, which is then cast to
        // Application.
        app.a();
        Application application = (Application) app.a;
        boolean hasAutoInitKey =
                application
                        .getSharedPreferences("com.google.firebase.inappmessaging",
                                Context.MODE_PRIVATE)
                        .contains("auto_init");

        // A stored preference wins over the manifest; the default of true in getBoolean applies
        // only if the key is gone between the two reads.
        if (hasAutoInitKey) {
            zf.c_2 app2 = components.firebaseApp;
            app2.a();
            return ((Application) app2.a)
                    .getSharedPreferences("com.google.firebase.inappmessaging",
                            Context.MODE_PRIVATE)
                    .getBoolean("auto_init", true);
        }

        zf.c_2 app3 = components.firebaseApp;
        app3.a();
        application = (Application) app3.a;
        boolean hasAutoInitMetadataKey = false;
        PackageManager packageManager;
        // A NameNotFoundException is swallowed and leaves the flag false, so the method falls
        // through to autoInitEnabled.
        try {
            packageManager = application.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null
                        && applicationInfo.metaData != null
                        && applicationInfo.metaData
                        .containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                    hasAutoInitMetadataKey = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // The metadata is read a second time to get the value; if that lookup fails, the method
        // returns true.
        if (hasAutoInitMetadataKey) {
            zf.c_2 app4 = components.firebaseApp;
            app4.a();
            application = (Application) app4.a;
            try {
                packageManager = application.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null
                            && applicationInfo.metaData != null
                            && applicationInfo.metaData
                            .containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                        return applicationInfo.metaData
                                .getBoolean("firebase_inapp_messaging_auto_data_collection_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            return true;
        }

        // Reached only when neither the preferences nor the metadata hold a setting.
        return autoInitEnabled.get();
    }

}
