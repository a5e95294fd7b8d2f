/*
 * Forwards each Android lifecycle callback the activity receives to one shared composite of plugin
 * delegates, so subclasses add behaviour by registering delegates instead of overriding callbacks.
 * In onCreate the framework's work runs first, then registerPlugins fills the composite, then the
 * composite receives onCreate. Every later callback goes through that same composite. Most
 * callbacks call super before the plugins, while back presses and menu selections reach the
 * plugins first.
 */
package app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import java.util.LinkedHashMap;

import androidx.appcompat.app.AppCompatActivity;
import lifecycle.delegates.DelegateRegistry;
import lifecycle.delegates.LifecycleDelegateComposite;
import kotlin.jvm.internal.Intrinsics;

/**
 * Activity that forwards its lifecycle callbacks to registered plugins.
 */
public abstract class PluginActivity extends AppCompatActivity {

    /**
     * Holds every registered delegate for the activity's lifetime; all forwarded callbacks go
     * through this one instance.
     */
    public final LifecycleDelegateComposite plugins = new LifecycleDelegateComposite();

    public PluginActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        plugins.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Plugins get the first chance at a back press; the default back handling runs only when
        // the composite returns false.
        boolean handledByPlugins = plugins.onBackPressed();
        if (!handledByPlugins) {
            super.onBackPressed();
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after the content view has been set, so plugins receive the window's decor view
        // with the layout already in place.
        plugins.onViewCreated(getWindow().getDecorView());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before plugins.onCreate, or delegates added here would miss the
        // create callback.
        registerPlugins(plugins);
        plugins.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        plugins.onRestart();
        plugins.onDestroy();
    }


    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        plugins.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The plugins' result is discarded; the return value comes only from the superclass.
        plugins.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        plugins.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        plugins.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Plugins see resume from onResumeFragments, which runs after the activity's fragments
        // have resumed.
        plugins.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        plugins.onPostCreate(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        plugins.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        plugins.onStop();
    }

    /**
     * The default registers nothing beyond the null check; subclasses override it to add their
     * delegates.
     */
    public void registerPlugins(DelegateRegistry plugins) {
        Intrinsics.checkNotNullParameter(plugins, "plugins");
    }
}
