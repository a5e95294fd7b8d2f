/*
 * Extends the plugin-forwarding activity with session reporting: it registers one activity
 * lifecycle delegate and drives the Sift library from its own callbacks. Sift opens and collects
 * on start unless the intent is a launcher start, pauses and resumes with the activity, and closes
 * on destroy.
 */
package app.activity;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Set;

import app.lifecycle.delegate.ActivityLifecycleDelegate;
import app.lifecycle.delegate.LifecycleCallbacks;
import kotlin.collections.CollectionsKt;

import lifecycle.delegates.DelegateRegistry;
import lifecycle.delegates.LifecycleDelegateComposite;
import siftscience.android.Sift;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base activity that reports to Sift across its lifecycle.
 */
public abstract class SiftBaseActivity extends PluginActivity {

    public LifecycleCallbacks sessionPlugin;

    public SiftBaseActivity() {
        new LinkedHashMap<>();
    }

    /**
     * The registry is cast to the composite and the delegate appended to its list directly, so the
     * caller must pass a LifecycleDelegateComposite; the same delegate is also kept in
     * sessionPlugin.
     */
    @Override
    public void registerPlugins(DelegateRegistry registry) {
        Intrinsics.checkNotNullParameter(registry, "plugins");
        ActivityLifecycleDelegate activityLifecycleDelegate = new ActivityLifecycleDelegate(this);
        ((LifecycleDelegateComposite) registry).delegates.add(activityLifecycleDelegate);
        sessionPlugin = activityLifecycleDelegate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Sift.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        Sift.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Sift.resume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        String action = getIntent().getAction();
        if (action != null && action.equals(Intent.ACTION_MAIN)) {
            Set<String> categories = getIntent().getCategories();
            String firstCategory;
            // Only the first category returned by the set is checked, and null categories count as
            // not from the launcher; for example, ACTION_MAIN with no categories still opens Sift.
            boolean launchedFromLauncher = categories != null
                    && (firstCategory = CollectionsKt.firstOrNull(categories)) != null
                    && firstCategory.equals(Intent.CATEGORY_LAUNCHER);
            // a launcher start does not open a Sift session here
            if (launchedFromLauncher) {
                return;
            }
        }
        Sift.open(this);
        Sift.collect();
    }
}
