/*
 * Runs a whole app session outside the normal test run. main hands the nested Session class to
 * JUnitCore, which runs it under Robolectric; main then prints any failure traces and a summary,
 * and exits with 0 or 1. Session starts a local backend server with one verified user and points
 * the app's stored base, socket and pricing URLs, and the LaunchDarkly flag source, at it. It then
 * starts the launcher activity and saves its drawn screen. If the application has no
 * getPreferencesManager method, the session still runs, just without those server settings.
 */
package com.ralrotec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android would, with Robolectric as the host: the manifest's application is created,
 * the launcher activity (resolved from the manifest's MAIN/LAUNCHER filter) is started and left to settle,
 * and a PNG of its screen is written to -Dapp.screenshot (default target/screen.png).
 * Its name matches no surefire pattern, so `mvn test` does not run it; README.md gives the start command.
 */
public class AppLauncher {
    public static void main(String[] args) {
        // JUnitCore honours Session's RunWith annotation, so the Robolectric runner sets up the
        // Android environment.
        Result r = JUnitCore.runClasses(Session.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.println("app session " + (r.wasSuccessful() ? "finished" : "FAILED") + " in " + r.getRunTime() + " ms");
        // The exit status lets a calling script tell a failed session from a finished one.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Session {
        @Test
        @SuppressWarnings("unchecked")
        public void run() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            // The backend stand-in on a free port of this machine, reached through the app's own URL setting.
            server.StandInServer standIn = server.StandInServer.start();
            // This is the user named in the log-in line printed below.
            standIn.backend.createVerifiedUser("demo@example.com", "demo-pass-1", "10000");
            try {
                // Looked up by reflection on the application. A missing method lands in the catch
                // below, and the session goes on without the server settings.
                com.ralrotec.app.data.prefs.PreferencesManager prefs = (com.ralrotec.app.data.prefs.PreferencesManager)
                        app.getClass().getMethod("getPreferencesManager").invoke(app);
                new app.settings.PreferencesUrlStore(prefs).setBaseUrl(standIn.baseUrl());
                new app.settings.PreferencesUrlStore(prefs).setUserSocketUrl(standIn.userSocketUrl());
                // The pricing socket URL is written straight into the preferences under its own
                // key, not through the URL store.
                prefs.put(standIn.pricingSocketUrl(), com.ralrotec.app.data.prefs.PreferenceValue.Unsecure.PricingEngineSocketUrl.INSTANCE);
                // Set as a system property before the launcher activity is built below.
                System.setProperty(com.launchdarkly.sdk.android.LDClient.FLAG_SOURCE, standIn.baseUrl() + "sse/flags");
                System.out.println("backend stand-in: " + standIn.baseUrl() + " (log in as demo@example.com / demo-pass-1)");
            } catch (ReflectiveOperationException e) {
                System.out.println("backend stand-in not joined: the application has no preferences manager (" + e + ")");
            }
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // This unchecked cast is what the SuppressWarnings on run covers.
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup takes the activity through create, start and resume, and the try closes the
            // controller once the screenshot is written.
            try (ActivityController<? extends Activity> c = Robolectric.buildActivity(launcher, launch).setup()) {
                // Runs the tasks posted to the main looper, so the screen has settled before it is
                // drawn.
                shadowOf(Looper.getMainLooper()).idle();
                Activity shown = c.get();
                System.out.println("launcher activity: " + shown.getClass().getName());
                View decor = shown.getWindow().getDecorView();
                // At least 1 by 1, because Bitmap.createBitmap rejects a zero width or height,
                // which a decor view that has not been laid out would give.
                Bitmap b = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(b));
                File f = new File(System.getProperty("app.screenshot", "target/screen.png")).getAbsoluteFile();
                // Creates the target folder, or the chosen one, if it is missing; an existing
                // folder is left as it is.
                f.getParentFile().mkdirs();
                try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
                System.out.println("screenshot: " + f);
            }
        }
    }
}
