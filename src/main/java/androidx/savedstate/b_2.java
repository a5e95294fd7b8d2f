/*
 * Ties a saved-state holder to its owner's lifecycle. Method a restores it during the owner's
 * INITIALIZED state, and method b writes it back out under one fixed bundle key. Method a runs at
 * most once and must run before the owner's lifecycle moves on: a lifecycle-state check rejects
 * late calls, and a flag on field b rejects repeat calls. Method b merges the bundle that a stored
 * with the current output of each entry in field b's map. Restored entries are carried forward
 * unless a map entry writes the same key.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.Map;

public final class b_2 {

    public final c_2 a;
    public final a_2 b;

    public b_2(c_2 owner) {
        a = owner;
        b = new a_2();
    }

    /**
     * Restores the registry from the given bundle; only allowed while the owner is still initializing.
     */
    public void a(Bundle savedState) {
        Lifecycle lifecycle = a.getLifecycle();
        // The check runs before any observer is added, so a late call throws without changing the
        // lifecycle.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.addObserver(new Recreator(a));
        a_2 registry = b;
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null savedState leaves the stored bundle unset, but the flag is still set below, so a
        // first run with no state still counts as the restore.
        if (savedState != null) {
            registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.addObserver(new SavedStateRegistry$1(registry));
        registry.c = true;
    }

    /**
     * Writes the restored state and the state of every registered provider into the given bundle.
     */
    public void b(Bundle outBundle) {
        a_2 registry = b;
        Bundle components = new Bundle();
        Bundle restored = registry.b;
        if (restored != null) {
            // Restored entries go in first so that a map entry with the same key, put in the loop
            // below, replaces them.
            components.putAll(restored);
        }
        p.b_2.d_2 iterator = registry.a.d();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((a_2.b_2) entry.getValue()).a());
        }
        // This is the same key that method a reads, so a bundle written here can be handed back to
        // a on the next start.
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }

}
