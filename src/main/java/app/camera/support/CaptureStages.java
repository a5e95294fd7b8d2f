/*
 * Creates immutable lists of capture stages. The factory wraps a single DefaultCaptureStage in the
 * holder, whose a() returns the same read-only list on every call.
 */
package app.camera.support;

import androidx.camera.core.impl.CaptureStage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CaptureStages {

    public static b0.q_2 createDefaultStages() {
        return new UnmodifiableCaptureStages(Arrays.asList(new CaptureStage.DefaultCaptureStage()));
    }

    public static final class UnmodifiableCaptureStages implements b0.q_2 {
        public final List<CaptureStage> captureStages;

        public UnmodifiableCaptureStages(List<CaptureStage> stages) {
            // The input is copied into a new ArrayList before being wrapped, so later changes to
            // the caller's list are not seen. A null or empty list throws
            // IllegalArgumentException.
            if (stages != null && !stages.isEmpty()) {
                this.captureStages = Collections.unmodifiableList(new ArrayList(stages));
                return;
            }
            throw new IllegalArgumentException("Cannot set an empty CaptureStage list.");
        }

        @Override
        public List<CaptureStage> a() {
            return captureStages;
        }
    }
}
