/*
 * Carries the options for document capture as a Serializable bean whose public fields are also
 * mapped to JSON keys of the same names through Gson annotations. Every option is a boxed type, so
 * an option absent from the input stays null rather than taking a default. Callers read and write
 * the fields either directly or through the matching getters and setters. equals and hashCode
 * cover the same thirteen properties, so instances can act as map keys or be compared to detect a
 * change of settings.
 */
package com.dalratix.idplus.settings;

import com.dalratix.idplus.threshold.Threshold;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentScannerSettings implements Serializable {

    @SerializedName("thresholdType")
    @Expose
    public Threshold thresholdType;

    @SerializedName("picFromGallery")
    @Expose
    public Boolean picFromGallery;

    @SerializedName("showCropper")
    @Expose
    public Boolean showCropper;

    @SerializedName("enableFlashCapture")
    @Expose
    public Boolean enableFlashCapture;

    @SerializedName("enableLevelling")
    @Expose
    public Boolean enableLevelling;

    @SerializedName("enableGlareDetection")
    @Expose
    public Boolean enableGlareDetection;

    @SerializedName("enableFocusDetection")
    @Expose
    public Boolean enableFocusDetection;

    @SerializedName("enableFaceDetection")
    @Expose
    public Boolean enableFaceDetection;

    /**
     * Boxed Integer, so null and 0 stay distinct; a caller unboxing a null value gets a
     * NullPointerException.
     */
    @SerializedName("initialTimeOutToManualInSec")
    @Expose
    public Integer initialTimeOutToManualInSec;

    @SerializedName("enableInitialOverlay")
    @Expose
    public Boolean enableInitialOverlay;

    @SerializedName("enableManualOverlay")
    @Expose
    public Boolean enableManualOverlay;

    @SerializedName("manualCapture")
    @Expose
    public Boolean manualCapture;

    @SerializedName("enableHelp")
    @Expose
    public Boolean enableHelp;

    /**
     * Every getter returns the raw boxed field, so a caller that writes "if
     * (getEnableFaceDetection())" throws when the field is null.
     */
    public Boolean getEnableFaceDetection() {
        return enableFaceDetection;
    }

    public Boolean getEnableFlashCapture() {
        return enableFlashCapture;
    }

    public Boolean getEnableFocusDetection() {
        return enableFocusDetection;
    }

    public Boolean getEnableGlareDetection() {
        return enableGlareDetection;
    }

    public Boolean getEnableHelp() {
        return enableHelp;
    }

    public Boolean getEnableInitialOverlay() {
        return enableInitialOverlay;
    }

    public Boolean getEnableLevelling() {
        return enableLevelling;
    }

    public Boolean getEnableManualOverlay() {
        return enableManualOverlay;
    }

    public Integer getInitialTimeOutToManualInSec() {
        return initialTimeOutToManualInSec;
    }

    public Boolean getManualCapture() {
        return manualCapture;
    }

    /**
     * Two instances are equal when all thirteen properties match. Two fresh instances whose fields
     * are all null are equal, since Objects.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DocumentScannerSettings)) {
            return false;
        }
        DocumentScannerSettings that = (DocumentScannerSettings) o;
        // thresholdType is compared with !=, that is by reference, while every other property goes
        // through Objects.equals. Two Integer timeouts of 300 are equal here even if they are
        // different boxed objects.
        return !(getThresholdType() != that.getThresholdType() ||
                !Objects.equals(getPicFromGallery(), that.getPicFromGallery()) ||
                !Objects.equals(getShowCropper(), that.getShowCropper()) ||
                !Objects.equals(getEnableFlashCapture(), that.getEnableFlashCapture()) ||
                !Objects.equals(getEnableLevelling(),that.getEnableLevelling()) ||
                !Objects.equals(getInitialTimeOutToManualInSec(),that.getInitialTimeOutToManualInSec()) ||
                !Objects.equals(getEnableInitialOverlay(), that.getEnableInitialOverlay()) ||
                !Objects.equals(getEnableManualOverlay(), that.getEnableManualOverlay()) ||
                !Objects.equals(getEnableFocusDetection(), that.getEnableFocusDetection()) ||
                !Objects.equals(getEnableGlareDetection(), that.getEnableGlareDetection()) ||
                !Objects.equals(getEnableFaceDetection(), that.getEnableFaceDetection()) ||
                !Objects.equals(getManualCapture(), that.getManualCapture()) ||
                !Objects.equals(getEnableHelp(), that.getEnableHelp()));
    }

    @Override
    public int hashCode() {
        // Hashes exactly the properties that equals compares, so equal instances always get equal
        // hashes. Changing a field after using the object as a hash key strands it under its old
        // hash.
        return Objects.hash(getThresholdType(), getPicFromGallery(), getShowCropper(),
                getEnableFlashCapture(), getEnableLevelling(), getInitialTimeOutToManualInSec(),
                getEnableInitialOverlay(), getEnableManualOverlay(), getEnableFocusDetection(),
                getEnableGlareDetection(), getEnableFaceDetection(), getManualCapture(), getEnableHelp());
    }

    public Boolean getPicFromGallery() {
        return picFromGallery;
    }

    public Boolean getShowCropper() {
        return showCropper;
    }

    public Threshold getThresholdType() {
        return thresholdType;
    }

    /**
     * Setters store the value as given, null included, with no range checks; the public fields can
     * also be assigned directly without going through them.
     */
    public void setEnableFaceDetection(Boolean enableFaceDetection) {
        this.enableFaceDetection = enableFaceDetection;
    }

    public void setEnableFlashCapture(Boolean enableFlashCapture) {
        this.enableFlashCapture = enableFlashCapture;
    }

    public void setEnableFocusDetection(Boolean enableFocusDetection) {
        this.enableFocusDetection = enableFocusDetection;
    }

    public void setEnableGlareDetection(Boolean enableGlareDetection) {
        this.enableGlareDetection = enableGlareDetection;
    }

    public void setEnableHelp(Boolean enableHelp) {
        this.enableHelp = enableHelp;
    }

    public void setEnableInitialOverlay(Boolean enableInitialOverlay) {
        this.enableInitialOverlay = enableInitialOverlay;
    }

    public void setEnableLevelling(Boolean enableLevelling) {
        this.enableLevelling = enableLevelling;
    }

    public void setEnableManualOverlay(Boolean enableManualOverlay) {
        this.enableManualOverlay = enableManualOverlay;
    }

    public void setInitialTimeOutToManualInSec(Integer initialTimeOutToManualInSec) {
        this.initialTimeOutToManualInSec = initialTimeOutToManualInSec;
    }

    public void setManualCapture(Boolean manualCapture) {
        this.manualCapture = manualCapture;
    }

    public void setPicFromGallery(Boolean picFromGallery) {
        this.picFromGallery = picFromGallery;
    }

    public void setShowCropper(Boolean showCropper) {
        this.showCropper = showCropper;
    }

    public void setThresholdType(Threshold thresholdType) {
        this.thresholdType = thresholdType;
    }
}
