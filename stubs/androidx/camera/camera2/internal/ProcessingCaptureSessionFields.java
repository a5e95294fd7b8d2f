// Reaches CameraX's ProcessingCaptureSession output surfaces (a package-private class keeping them in the private
// mOutputSurfaces) for the close callback the shrinker merged into the app's ActionRunnable.
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.DeferrableSurface;

import java.lang.reflect.Field;
import java.util.List;

public final class ProcessingCaptureSessionFields {
    private ProcessingCaptureSessionFields() {
    }

    @SuppressWarnings("unchecked")
    public static List<DeferrableSurface> outputSurfaces(Object session) {
        try {
            Field field = ProcessingCaptureSession.class.getDeclaredField("mOutputSurfaces");
            field.setAccessible(true);
            return (List<DeferrableSurface>) field.get(session);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
