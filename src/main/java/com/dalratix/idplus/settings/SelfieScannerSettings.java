/*
 * Holds the tuning values for selfie capture as a Serializable bean with public boxed fields, so
 * unset values are null rather than zero or false. Unlike the document settings, these fields
 * carry no Gson annotations, so any JSON mapping relies on the field names as they are. Access
 * goes through plain getters and setters, or through the fields directly. equals and hashCode
 * cover the same eleven fields, so instances compare by value.
 */
package com.dalratix.idplus.settings;

import java.io.Serializable;
import java.util.Objects;

public class SelfieScannerSettings implements Serializable {
    /**
     * Public and boxed: any code can set a field to null, and unboxing it later throws a
     * NullPointerException.
     */
    public Boolean selfieManualCapture;
    /**
     * Float values are compared with Float.equals in equals below, so NaN matches NaN but 0.0f
     * does not match -0.0f.
     */
    public Float eyeMotionThreshold;
    public Float faceMotionThreshold;
    public Integer blurIntensityThreshold;
    public Integer eyeIntensityThreshold;
    public Integer initialTimeOutToManualInSec;
    public Integer roiFocusThreshold;
    public Boolean enableInitialOverlay;
    public Boolean enableManualOverlay;
    public Boolean showConfirmationScreen;
    public Boolean enableHelp;


    /**
     * Returns the boxed value unchanged; a null result means the value was never set.
     */
    public Integer getBlurIntensityThreshold() {
        return blurIntensityThreshold;
    }


    public Boolean getEnableHelp() {
        return enableHelp;
    }

    public Boolean getEnableInitialOverlay() {
        return enableInitialOverlay;
    }

    public Boolean getEnableManualOverlay() {
        return enableManualOverlay;
    }

    public Integer getEyeIntensityThreshold() {
        return eyeIntensityThreshold;
    }

    public Float getEyeMotionThreshold() {
        return eyeMotionThreshold;
    }

    public Float getFaceMotionThreshold() {
        return faceMotionThreshold;
    }

    public Integer getInitialTimeOutToManualInSec() {
        return initialTimeOutToManualInSec;
    }

    public Integer getRoiFocusThreshold() {
        return roiFocusThreshold;
    }

    public Boolean getSelfieManualCapture() {
        return selfieManualCapture;
    }

    public Boolean getShowConfirmationScreen() {
        return showConfirmationScreen;
    }

    /**
     * Equality holds only when all eleven fields match, with two nulls in the same field counting
     * as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelfieScannerSettings)) {
            return false;
        }
        SelfieScannerSettings that = (SelfieScannerSettings) o;
        // Each field goes through Objects.equals, so for example Integer 128 equals another boxed
        // 128, where a comparison with == could fail outside the small-value cache.
        return !(!Objects.equals(getSelfieManualCapture(), that.getSelfieManualCapture()) ||
                !Objects.equals(getEyeMotionThreshold(), that.getEyeMotionThreshold()) ||
                !Objects.equals(getFaceMotionThreshold(), that.getFaceMotionThreshold()) ||
                !Objects.equals(getBlurIntensityThreshold(), that.getBlurIntensityThreshold()) ||
                !Objects.equals(getEyeIntensityThreshold(),that.getEyeIntensityThreshold()) ||
                !Objects.equals(getInitialTimeOutToManualInSec(),that.getInitialTimeOutToManualInSec()) ||
                !Objects.equals(getRoiFocusThreshold(),that.getRoiFocusThreshold()) ||
                !Objects.equals(getEnableInitialOverlay(), that.getEnableInitialOverlay()) ||
                !Objects.equals(getEnableManualOverlay(), that.getEnableManualOverlay()) ||
                !Objects.equals(getShowConfirmationScreen(), that.getShowConfirmationScreen()) ||
                !Objects.equals(getEnableHelp(), that.getEnableHelp()));
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, which keeps equal settings in the
        // same hash bucket.
        return Objects.hash(getSelfieManualCapture(), getEyeMotionThreshold(), getFaceMotionThreshold(),
                getBlurIntensityThreshold(), getEyeIntensityThreshold(), getInitialTimeOutToManualInSec(),
                getRoiFocusThreshold(), getEnableInitialOverlay(), getEnableManualOverlay(),
                getShowConfirmationScreen(), getEnableHelp());
    }

    /**
     * Accepts null and any value, negatives included, without checks.
     */
    public void setBlurIntensityThreshold(Integer blurIntensityThreshold) {
        this.blurIntensityThreshold = blurIntensityThreshold;
    }

    public void setEnableHelp(Boolean enableHelp) {
        this.enableHelp = enableHelp;
    }

    public void setEnableInitialOverlay(Boolean enableInitialOverlay) {
        this.enableInitialOverlay = enableInitialOverlay;
    }

    public void setEnableManualOverlay(Boolean enableManualOverlay) {
        this.enableManualOverlay = enableManualOverlay;
    }

    public void setEyeIntensityThreshold(Integer eyeIntensityThreshold) {
        this.eyeIntensityThreshold = eyeIntensityThreshold;
    }

    public void setEyeMotionThreshold(Float eyeMotionThreshold) {
        this.eyeMotionThreshold = eyeMotionThreshold;
    }

    public void setFaceMotionThreshold(Float faceMotionThreshold) {
        this.faceMotionThreshold = faceMotionThreshold;
    }

    public void setInitialTimeOutToManualInSec(Integer initialTimeOutToManualInSec) {
        this.initialTimeOutToManualInSec = initialTimeOutToManualInSec;
    }

    public void setRoiFocusThreshold(Integer roiFocusThreshold) {
        this.roiFocusThreshold = roiFocusThreshold;
    }

    public void setSelfieManualCapture(Boolean selfieManualCapture) {
        this.selfieManualCapture = selfieManualCapture;
    }

    public void setShowConfirmationScreen(Boolean showConfirmationScreen) {
        this.showConfirmationScreen = showConfirmationScreen;
    }
}
