// Stands in for ML Kit face detection's Face (com.google.mlkit:face-detection is not served): one detected face with its eye-open probabilities
package com.google.mlkit.vision.face;

import androidx.annotation.Nullable;

public class Face {
    @Nullable private final Float leftEyeOpenProbability;
    @Nullable private final Float rightEyeOpenProbability;

    /** A probability is null when the detector did not classify that eye. */
    public Face(@Nullable Float leftEyeOpenProbability, @Nullable Float rightEyeOpenProbability) {
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
    }

    @Nullable
    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    @Nullable
    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }
}
