/*
 * Immutable description of one camera frame: its width, height, rotation and camera facing. Values
 * are fixed either through the constructor or through Builder, whose setters each return the
 * builder so calls chain before build.
 */
package com.dalratix.idplus.scanner.base;

/**
 * Size, rotation and camera facing of one camera frame handed to a detector.
 */
public class FrameMetadata {

    private final int width;
    private final int height;
    private final int rotation;
    private final int cameraFacing;

    public FrameMetadata(int width, int height, int rotation, int cameraFacing) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.cameraFacing = cameraFacing;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    /**
     * Unset values stay 0.
     */
    public static class Builder {
        private int width;
        private int height;
        private int rotation;
        private int cameraFacing;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setCameraFacing(int cameraFacing) {
            this.cameraFacing = cameraFacing;
            return this;
        }

        /**
         * Copies the builder's current values, so later setter calls leave an already built
         * FrameMetadata unchanged and one builder can build several.
         */
        public FrameMetadata build() {
            return new FrameMetadata(width, height, rotation, cameraFacing);
        }
    }
}
