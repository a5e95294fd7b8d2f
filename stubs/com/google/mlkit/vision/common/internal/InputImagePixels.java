// Part of the ML Kit barcode and text stand-ins: an InputImage's pixels as upright 8-bit luminance.
package com.google.mlkit.vision.common.internal;

import android.graphics.Bitmap;

import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;

public final class InputImagePixels {
    /** Width and height of the upright image, then its luminance, row by row. */
    public final int width;
    public final int height;
    public final byte[] luminance;

    private InputImagePixels(int width, int height, byte[] luminance) {
        this.width = width;
        this.height = height;
        this.luminance = luminance;
    }

    /** The image's luminance turned by its rotation, or null for a format without pixels here (a camera Image). */
    public static InputImagePixels of(InputImage image) {
        int w = image.getWidth(), h = image.getHeight();
        byte[] y = new byte[w * h];
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null) {
            int[] argb = new int[w * h];
            bitmap.getPixels(argb, 0, w, 0, 0, w, h);
            for (int i = 0; i < argb.length; i++) {
                int c = argb[i];
                y[i] = (byte) ((((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000);
            }
        } else {
            ByteBuffer buffer = image.getByteBuffer();
            if (buffer == null || buffer.remaining() < w * h) return null;
            buffer.duplicate().get(y); // NV21 and YV12 both begin with the full luminance plane
        }
        int rotation = image.getRotationDegrees();
        if (rotation == 0) return new InputImagePixels(w, h, y);
        boolean swap = rotation == 90 || rotation == 270;
        int rw = swap ? h : w, rh = swap ? w : h;
        byte[] r = new byte[w * h];
        for (int sy = 0; sy < h; sy++) {
            for (int sx = 0; sx < w; sx++) {
                int dx, dy;
                if (rotation == 90) { dx = h - 1 - sy; dy = sx; }
                else if (rotation == 180) { dx = w - 1 - sx; dy = h - 1 - sy; }
                else { dx = sy; dy = w - 1 - sx; }
                r[dy * rw + dx] = y[sy * w + sx];
            }
        }
        return new InputImagePixels(rw, rh, r);
    }
}
