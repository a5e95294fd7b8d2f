/*
 * Lets a screen react to lifecycle events by overriding only the callbacks it needs, since each
 * callback has an empty default. ObserverDefaults mirrors every callback as a static no-op that
 * takes the observer explicitly.
 */
package app.navigation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public interface ScreenLifecycleObserver extends DefaultLifecycleObserver {
    /**
     * The first callback in the create, start, resume, pause, stop, destroy sequence; it is empty,
     * so implementers override it only when needed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @Override
    default void onCreate(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    default void onStart(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    default void onResume(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    default void onPause(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    default void onStop(LifecycleOwner owner) {
    }

    /**
     * The last callback in the sequence, the counterpart of onCreate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    default void onDestroy(LifecycleOwner owner) {
    }

    /** No-op default implementations of the lifecycle callbacks. */
    public final class ObserverDefaults {
        /**
         * Takes the observer as its first argument, so it can be called without an instance; like
         * the interface default, its body does nothing.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public static void onStart(ScreenLifecycleObserver screenLifecycleObserver, LifecycleOwner owner) {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public static void onResume(ScreenLifecycleObserver screenLifecycleObserver, LifecycleOwner owner) {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public static void onPause(ScreenLifecycleObserver screenLifecycleObserver, LifecycleOwner owner) {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public static void onDestroy(ScreenLifecycleObserver screenLifecycleObserver, LifecycleOwner owner) {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public static void onCreate(ScreenLifecycleObserver screenLifecycleObserver, LifecycleOwner owner) {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public static void onStop(ScreenLifecycleObserver screenLifecycleObserver, LifecycleOwner owner) {
        }
    }
}
