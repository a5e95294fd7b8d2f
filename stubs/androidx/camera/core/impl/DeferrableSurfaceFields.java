// Reaches CameraX's DeferrableSurface lock and termination completer, which the served CameraX keeps private
// (mLock / mTerminationCompleter), for the completer callback the shrinker merged into the app's dispatcher.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.lang.reflect.Field;

public final class DeferrableSurfaceFields {
    private DeferrableSurfaceFields() {
    }

    public static Object lock(DeferrableSurface surface) {
        return read(surface, "mLock");
    }

    public static void setTerminationCompleter(DeferrableSurface surface, CallbackToFutureAdapter.Completer<?> completer) {
        try {
            field("mTerminationCompleter").set(surface, completer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(DeferrableSurface surface, String name) {
        try {
            return field(name).get(surface);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = DeferrableSurface.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
