/*
 * Rebuilds a camera use case's session after a session error, using the camera id, config and
 * resolution captured at construction. On an error it first checks i for the stored camera id. If
 * that check fails, the error is ignored; otherwise it builds through z, passes the result of d()
 * to y, and then calls l.
 */
package app.camera.support;

import android.util.Size;

import androidx.camera.core.impl.SessionConfig;

public final class CameraSessionCallback implements SessionConfig.ErrorListener {
    public final androidx.camera.core.q_2 useCase;
    public final String cameraId;
    public final androidx.camera.core.impl.o_2 config;
    public final Size resolution;

    @Override
    public final void onError(SessionConfig sessionConfig, SessionConfig.SessionError sessionError) {
        androidx.camera.core.q_2 useCase = this.useCase;
        String cameraId = this.cameraId;
        androidx.camera.core.impl.o_2 config = this.config;
        Size resolution = this.resolution;
        // The fields are copied to locals, so each rebuild uses exactly the values given to the
        // constructor.
        if (useCase.i(cameraId)) {
            SessionConfig.b_2 pipelineBuilder = useCase.z(cameraId, config, resolution);
            useCase.y(pipelineBuilder.d());
            useCase.l();
        }
    }

    public CameraSessionCallback(androidx.camera.core.q_2 useCase, String cameraId, androidx.camera.core.impl.o_2 config, Size resolution) {
        this.useCase = useCase;
        this.cameraId = cameraId;
        this.config = config;
        this.resolution = resolution;
    }
}
