/*
 * Fans each lifecycle callback out to a list of delegates in the order they were added, acting as
 * both a LifecycleDelegate and a registry. Callers register delegates through addDelegate, then
 * forward their own lifecycle calls to this one object. Back presses stop at the first delegate
 * that handles them; every other callback reaches all delegates.
 */
package lifecycle.delegates;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

public final class LifecycleDelegateComposite implements LifecycleDelegate, DelegateRegistry {
    /**
     * Must not change while a callback is being dispatched, since the for-each loops would then
     * throw ConcurrentModificationException.
     */
    public final ArrayList<LifecycleDelegate> delegates = new ArrayList<>();

    @Override
    public <T extends LifecycleDelegate> T addDelegate(T delegate) {
        // No duplicate check: adding the same delegate twice makes it receive each callback twice.
        delegates.add(delegate);
        return delegate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleDelegate delegate : delegates) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Short-circuits: with delegates A then B, if A returns true B is never asked; an empty
        // list returns false.
        for (LifecycleDelegate delegate : delegates) {
            if (delegate.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An exception from one delegate ends the loop, so later delegates miss the callback; this
        // holds for every loop here.
        for (LifecycleDelegate delegate : delegates) {
            delegate.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        // Runs in registration order, not reversed, so the first delegate added is torn down
        // first.
        for (LifecycleDelegate delegate : delegates) {
            delegate.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (LifecycleDelegate delegate : delegates) {
            delegate.onNewIntent(intent);
        }
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        for (LifecycleDelegate delegate : delegates) {
            delegate.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        for (LifecycleDelegate delegate : delegates) {
            delegate.onPause();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        for (LifecycleDelegate delegate : delegates) {
            delegate.onPostCreate(savedInstanceState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (LifecycleDelegate delegate : delegates) {
            delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        for (LifecycleDelegate delegate : delegates) {
            delegate.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // All delegates write into the same Bundle, so their keys must not clash.
        for (LifecycleDelegate delegate : delegates) {
            delegate.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        for (LifecycleDelegate delegate : delegates) {
            delegate.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleDelegate delegate : delegates) {
            delegate.onStop();
        }
    }

    @Override
    public void onRestart() {
        for (LifecycleDelegate delegate : delegates) {
            delegate.onRestart();
        }
    }

    @Override
    public void onViewCreated(View view) {
        for (LifecycleDelegate delegate : delegates) {
            delegate.onViewCreated(view);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reaches every delegate, including those keeping the interface's no-op default.
        for (LifecycleDelegate delegate : delegates) {
            delegate.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        // Like onRestoreInstanceState, delegates without an override just run the interface's
        // empty default.
        for (LifecycleDelegate delegate : delegates) {
            delegate.onDestroyView();
        }
    }
}
