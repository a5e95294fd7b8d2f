/*
 * Routes each activity lifecycle callback to a c_2 built for the activity. onCreate goes to b,
 * onPostCreate to f and then e, onStart to e, onResume and onStop to a, and onDestroy to d.
 */
package app.lifecycle.delegate;

import android.app.Activity;
import android.os.Bundle;

import app.inject.c_2;

import lifecycle.delegates.LifecycleDelegateAdapter;

public final class ActivityLifecycleDelegate extends LifecycleDelegateAdapter implements LifecycleCallbacks {
    public final Activity activity;
    public final c_2<?> delegate;

    public ActivityLifecycleDelegate(Activity activity) {
        this.activity = activity;
        this.delegate = new c_2<>(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        this.delegate.b(bundle);
    }

    @Override
    public void onDestroy() {
        this.delegate.d();
        // c() follows d() only when the activity is finishing, so a destroy for a configuration
        // change calls d() alone.
        if (this.activity.isFinishing()) {
            this.delegate.c();
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        this.delegate.f(bundle);
        this.delegate.e();
    }

    @Override
    public void onResume() {
        this.delegate.a();
    }

    @Override
    public void onStart() {
        this.delegate.e();
    }

    @Override
    public void onStop() {
        this.delegate.a();
    }
}
