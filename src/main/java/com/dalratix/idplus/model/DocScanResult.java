/*
 * Holds one document capture: the image bytes, a second image field for the flash shot, and four
 * scanner flags. It can be serialized, and instances compare and hash by the contents of both byte
 * arrays plus the flags.
 */
package com.dalratix.idplus.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * Result from a Document Scanner
 */
public class DocScanResult implements Serializable {
    public byte[] imageData;
    public byte[] imageDataFlash;
    public boolean autoCaptured;
    public boolean focus;
    public boolean glare;
    public boolean faceDetected;

    /**
     * The arrays are stored as given and returned by the getters without copying. Editing them
     * through either side changes equals and hashCode for this object.
     */
    public DocScanResult(byte[] imageData, byte[] imageDataFlash, boolean autoCaptured, boolean focus, boolean glare, boolean faceDetected) {
        this.imageData = imageData;
        this.imageDataFlash = imageDataFlash;
        this.autoCaptured = autoCaptured;
        this.focus = focus;
        this.glare = glare;
        this.faceDetected = faceDetected;
    }

    /**
     * @return image data
     */
    public byte[] getImageData() {
        return imageData;
    }

    /**
     * @return image data
     */
    public byte[] getImageDataFlash() {
        return imageDataFlash;
    }

    /**
     * @return autoCaptured
     */
    public boolean isAutoCaptured() {
        return autoCaptured;
    }

    /**
     * @return isFocus
     */
    public boolean isFocus() {
        return focus;
    }

    /**
     * @return isGlare
     */
    public boolean isGlare() {
        return glare;
    }

    /**
     * @return isFaceDetected
     */
    public boolean isFaceDetected() {
        return faceDetected;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DocScanResult)) return false;
        DocScanResult that = (DocScanResult) o;
        // Arrays.equals compares byte content, so separately built arrays with the same bytes
        // match, and two null arrays count as equal.
        return isAutoCaptured() == that.isAutoCaptured() &&
                isFocus() == that.isFocus() &&
                isGlare() == that.isGlare() &&
                isFaceDetected() == that.isFaceDetected() &&
                Arrays.equals(getImageData(), that.getImageData()) &&
                Arrays.equals(getImageDataFlash(), that.getImageDataFlash());
    }

    @Override
    public int hashCode() {
        // Follows equals exactly: the flags are hashed first, then each array's content hash is
        // folded in with 31. A null array adds 0.
        int result = Objects.hash(isAutoCaptured(), isFocus(), isGlare(), isFaceDetected());
        result = 31 * result + Arrays.hashCode(getImageData());
        result = 31 * result + Arrays.hashCode(getImageDataFlash());
        return result;
    }
}
