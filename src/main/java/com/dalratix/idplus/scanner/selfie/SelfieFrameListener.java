package com.dalratix.idplus.scanner.selfie;

import frames.Frame;
import frames.FrameProcessor;

import runtime.Intrinsics;

public final class SelfieFrameListener implements FrameProcessor {
    public final SelfieActivity activity;

    @Override
    public final void process(Frame frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
        // Only a false faceScanOk starts processing and null does not; setting it true first keeps
        // later frames out until it is reset to false.
        if (activity.detecting && Intrinsics.areEqual(activity.faceScanOk, Boolean.FALSE)) {
            activity.faceScanOk = Boolean.TRUE;
            SelfieActivity._access$executeFrontProcessing(activity, frame);
        }
    }

    public SelfieFrameListener(SelfieActivity activity) {
        this.activity = activity;
    }
}
