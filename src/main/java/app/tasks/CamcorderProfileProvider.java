/*
 * Builds camcorder-profile lookups for a set of camera ids, keyed by id. The constructor makes a
 * factory that delegates straight to the platform CamcorderProfile methods. It reuses the camera
 * manager if it is already a CameraManagerWrapper, or wraps one on the main-thread handler, and
 * then creates one CameraProfiles per id.
 */
package app.tasks;

import android.content.Context;
import android.media.CamcorderProfile;

import androidx.camera.core.CameraUnavailableException;

import app.camera.base.DeviceSurfaceManager;
import app.camera.compat.CameraManagerWrapper;
import app.camera.executor.MainThreadHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CamcorderProfileProvider implements DeviceSurfaceManager {
    /**
     * Shared by every CameraProfiles this provider creates.
     */
    public final CamcorderProfileFactory profileFactory;
    public final Map<String, CameraProfiles> profilesByName;

    public CamcorderProfileProvider(Context context, Object cameraManager, Set<String> cameraIds) throws CameraUnavailableException {
        // A thin adapter over the platform static methods.
        CamcorderProfileFactory factory = new CamcorderProfileFactory() {
            @Override
            public CamcorderProfile getProfile(int cameraId, int quality) {
                return CamcorderProfile.get(cameraId, quality);
            }

            @Override
            public boolean hasProfile(int cameraId, int quality) {
                return CamcorderProfile.hasProfile(cameraId, quality);
            }
        };
        this.profilesByName = new HashMap<String, CameraProfiles>();
        this.profileFactory = factory;
        // Any other object passed as the camera manager is ignored, and a fresh wrapper is built
        // from the context.
        CameraManagerWrapper cameraManagerWrapper = cameraManager instanceof CameraManagerWrapper
                ? (CameraManagerWrapper) cameraManager
                : CameraManagerWrapper.from(context, MainThreadHandler.getInstance());
        Objects.requireNonNull(context);
        // An empty id set leaves the map empty; duplicate ids cannot occur because the input is a
        // Set.
        for (String cameraId : cameraIds) {
            this.profilesByName.put(cameraId, new CameraProfiles(context, cameraId, cameraManagerWrapper, this.profileFactory));
        }
    }
}
