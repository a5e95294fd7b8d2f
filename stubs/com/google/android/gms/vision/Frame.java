// Stand-in for Google Mobile Vision's Frame (com.google.android.gms:play-services-vision, not served): a still image with its size and rotation.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;

    private final Bitmap bitmap;
    private final Metadata metadata;

    private Frame(Bitmap bitmap, Metadata metadata) {
        this.bitmap = bitmap;
        this.metadata = metadata;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
        private final int width;
        private final int height;
        private final int rotation;

        Metadata(int width, int height, int rotation) {
            this.width = width;
            this.height = height;
            this.rotation = rotation;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /** One of the ROTATION_ constants. */
        public int getRotation() {
            return rotation;
        }
    }

    public static class Builder {
        private Bitmap bitmap;
        private int rotation = ROTATION_0;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        /**
         * Only a Bitmap can be set in this stub; Mobile Vision's builder also takes NV21 image
         * data, and its Metadata also carries an id, timestamp and format.
         */
        public Frame build() {
            if (bitmap == null) throw new IllegalStateException("Missing image data.");
            return new Frame(bitmap, new Metadata(bitmap.getWidth(), bitmap.getHeight(), rotation));
        }
    }
}
