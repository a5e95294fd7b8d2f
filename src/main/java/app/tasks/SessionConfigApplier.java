/*
 * Merges a use case's camera configuration into a session-config builder. Callbacks, capture
 * listeners and options are taken from the use case's own SessionConfig if it has one. Then any
 * Camera2 options it sets are layered on top: template type, state and capture callbacks, event
 * callbacks and request tag. Missing options fall back to defaults, so the builder always gets a
 * template type and one callback of each kind.
 */
package app.tasks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;

import app.camera.base.CaptureListener;
import app.camera.config.Camera2Options;
import app.camera.config.EventCallbacks;
import app.ui2.RequestOptions;

import java.util.List;
import java.util.Objects;

public final class SessionConfigApplier implements SessionConfig.d_2 {
    /**
     * Holds no state, so a single shared instance can serve every caller.
     */
    public final static SessionConfigApplier INSTANCE = new SessionConfigApplier();

    @Override
    public void a(androidx.camera.core.impl.r_2<?> useCaseConfig, SessionConfig.b_2 builder) {
        SessionConfig sessionConfig = useCaseConfig.i(null);
        Config config = androidx.camera.core.impl.n_2.w;
        // The template type starts from the default SessionConfig and is replaced by the use
        // case's own SessionConfig when there is one.
        int templateType = SessionConfig.a().f.c;
        if (sessionConfig != null) {
            templateType = sessionConfig.f.c;
            for (CameraDevice.StateCallback stateCallback : sessionConfig.b) {
                // Callbacks are added only when absent, so running this twice on one builder does
                // not register them twice.
                if (!builder.c.contains(stateCallback)) {
                    builder.c.add(stateCallback);
                }
            }
            for (CameraCaptureSession.StateCallback stateCallback2 : sessionConfig.c) {
                if (!builder.d.contains(stateCallback2)) {
                    builder.d.add(stateCallback2);
                }
            }
            List<CaptureListener> captureListeners = sessionConfig.f.d;
            builder.b.a(captureListeners);
            config = sessionConfig.f.b;
        }
        androidx.camera.core.impl.e_2.a_2 captureBuilder = builder.b;
        Objects.requireNonNull(captureBuilder);
        // The capture builder's options are replaced, not merged: they come from the use case's
        // SessionConfig, or from n_2.w when there is none.
        captureBuilder.b = androidx.camera.core.impl.m_2.z(config);
        Object templateOption = Camera2Options.TEMPLATE_TYPE;
        // An explicit TEMPLATE_TYPE option wins. For example, if the option is absent the template
        // from step 414 is kept.
        int intValue = useCaseConfig.d(Camera2Options.TEMPLATE_TYPE, templateType).intValue();
        builder.b.c = intValue;
        // A new default callback is created when the option is unset, so a default one is always
        // registered.
        CameraDevice.StateCallback deviceStateCallback = useCaseConfig.d(Camera2Options.DEVICE_STATE_CALLBACK, new DefaultDeviceStateCallback());
        if (!builder.c.contains(deviceStateCallback)) {
            builder.c.add(deviceStateCallback);
        }
        CameraCaptureSession.StateCallback sessionStateCallback = useCaseConfig.d(Camera2Options.SESSION_STATE_CALLBACK, new DefaultSessionStateCallback());
        if (!builder.d.contains(sessionStateCallback)) {
            builder.d.add(sessionStateCallback);
        }
        CameraCaptureSession.CaptureCallback captureCallback = useCaseConfig.d(Camera2Options.SESSION_CAPTURE_CALLBACK, new DefaultCaptureCallback());
        // The capture callback is wrapped in an adapter before it is added.
        builder.a(new CaptureCallbackAdapter(captureCallback));
        androidx.camera.core.impl.m_2 mutableOptions = androidx.camera.core.impl.m_2.y();
        Config.a_2 eventCallbacksOption = Camera2Options.EVENT_CALLBACKS;
        // Event callbacks default to an empty set and the request tag defaults to null; both are
        // copied into a fresh option set at the priority given by m_2.x.
        EventCallbacks eventCallbacks = useCaseConfig.d(eventCallbacksOption, EventCallbacks.createEmpty());
        Config.OptionPriority priority = androidx.camera.core.impl.m_2.x;
        mutableOptions.A(eventCallbacksOption, priority, eventCallbacks);
        Config.a_2 requestTagOption = Camera2Options.REQUEST_TAG;
        mutableOptions.A(requestTagOption, priority, useCaseConfig.d(requestTagOption, null));
        builder.b.c(mutableOptions);
        RequestOptions requestOptions = RequestOptions.Builder.from(useCaseConfig).build();
        // Request options built from the whole use-case config are added last.
        builder.b.c(requestOptions);
    }
}
