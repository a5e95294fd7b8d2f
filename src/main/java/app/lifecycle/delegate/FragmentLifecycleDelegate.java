/*
 * Routes fragment lifecycle callbacks to a c_2 built for the fragment, and on destroy decides
 * whether c() runs as well. c() runs when the host activity is null or finishing. Otherwise it
 * runs when the fragment or any parent fragment is being removed, unless the flag set in
 * onPostCreate is still up.
 */
package app.lifecycle.delegate;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.inject.c_2;

import lifecycle.delegates.LifecycleDelegateAdapter;

public final class FragmentLifecycleDelegate extends LifecycleDelegateAdapter implements LifecycleCallbacks {
    public final Fragment fragment;
    public final c_2<?> delegate;
    /**
     * Set by onPostCreate and cleared by onResume, onStop and the onDestroy that uses it. While it
     * is set, onDestroy skips the removal check once.
     */
    public boolean skipNextDestroyCheck;

    public FragmentLifecycleDelegate(Fragment fragment) {
        this.fragment = fragment;
        this.delegate = new c_2<>(fragment);
    }

    @Override
    public void onCreate(Bundle bundle) {
        this.delegate.b(bundle);
    }

    @Override
    public void onDestroy() {
        boolean isRemoving;
        boolean activityActive;
        Activity activity = this.fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activityActive = true;
        } else {
            activityActive = false;
        }
        if (!activityActive) {
            this.delegate.c();
        } else if (this.skipNextDestroyCheck) {
            this.skipNextDestroyCheck = false;
        } else {
            isRemoving = false;
            // Walk up the parent chain to see whether any parent fragment is being removed
            Fragment parentFragment = this.fragment.getParentFragment();
            // Stops at the first parent that is being removed. For example, a child whose
            // grandparent is being removed gets true even though its own parent is not.
            while (!isRemoving && parentFragment != null) {
                isRemoving = parentFragment.isRemoving();
                parentFragment = parentFragment.getParentFragment();
            }
            if (this.fragment.isRemoving() || isRemoving) {
                this.delegate.c();
            }
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        this.skipNextDestroyCheck = true;
        this.delegate.f(bundle);
        this.delegate.e();
    }

    @Override
    public void onDestroyView() {
        this.delegate.e();
        this.delegate.d();
    }

    @Override
    public void onResume() {
        this.skipNextDestroyCheck = false;
        this.delegate.a();
    }

    @Override
    public void onStart() {
        this.delegate.e();
    }

    @Override
    public void onStop() {
        this.skipNextDestroyCheck = false;
        this.delegate.a();
    }
}
