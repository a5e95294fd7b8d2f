/*
 * Camera frame processor for the selfie screen that passes a frame to front processing only while
 * detection is on and the face-scan flag is exactly FALSE.
 */
package com.dalratix.idplus.scanner.selfie;

import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

import kotlin.jvm.internal.Intrinsics;

public final class SelfieFrameListener implements FrameProcessor {
    public final SelfieActivity activity;

    @Override
    public final void process(Frame frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
        // The flag is set to TRUE before processing, so later frames are skipped until it is
        // reset; a null flag also skips, since it does not equal FALSE.
        if (activity.getDetecting() && Intrinsics.areEqual(activity.getFaceScanOk(), Boolean.FALSE)) {
            activity.setFaceScanOk(Boolean.TRUE);
            activity.executeFrontProcessing(frame);
        }
    }

    public SelfieFrameListener(SelfieActivity activity) {
        this.activity = activity;
    }
}
