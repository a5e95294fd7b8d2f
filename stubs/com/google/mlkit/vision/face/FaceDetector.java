// Stand-in for ML Kit face detection's FaceDetector (com.google.mlkit:face-detection is not served): a plain skin-tone detector.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds at most one face: the bounding box of the skin-toned pixels (YCbCr skin range), reported
 * when it covers at least minFaceSize of the image width and a twentieth of its area. With
 * classification on, each eye's open probability is the share of dark pixels in that half of the
 * box's upper band (open eyes show dark iris and pupil; closed lids show skin).
 */
public class FaceDetector implements Closeable {
    private static final int STEP = 4;
    private final FaceDetectorOptions options;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        return Tasks.call(executor, () -> detect(image));
    }

    @Override
    public void close() {
        executor.shutdown();
    }

    private List<Face> detect(InputImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] ycc = toYCbCr(image, w, h);
        List<Face> faces = new ArrayList<>();
        if (ycc == null) return faces;
        int minX = w, minY = h, maxX = -1, maxY = -1, skin = 0, samples = 0;
        for (int y = 0; y < h; y += STEP) {
            for (int x = 0; x < w; x += STEP) {
                samples++;
                int p = ycc[y * w + x];
                int cb = (p >> 8) & 0xFF, cr = p & 0xFF;
                if (cr >= 133 && cr <= 173 && cb >= 77 && cb <= 127) {
                    skin++;
                    minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX < 0 || skin * 20 < samples || (maxX - minX) < options.getMinFaceSize() * w) return faces;
        Float left = null, right = null;
        if (options.getClassificationMode() == FaceDetectorOptions.CLASSIFICATION_MODE_ALL) {
            int bandTop = minY + (maxY - minY) / 5, bandBottom = minY + (maxY - minY) / 2;
            int mid = (minX + maxX) / 2;
            left = darkShare(ycc, w, minX, mid, bandTop, bandBottom);
            right = darkShare(ycc, w, mid, maxX, bandTop, bandBottom);
        }
        faces.add(new Face(left, right));
        return faces;
    }

    private static float darkShare(int[] ycc, int w, int x0, int x1, int y0, int y1) {
        int dark = 0, all = 0;
        for (int y = y0; y <= y1; y += STEP) {
            for (int x = x0; x <= x1; x += STEP) {
                all++;
                if (((ycc[y * w + x] >> 16) & 0xFF) < 60) dark++;
            }
        }
        // a tenth of dark pixels in the band already reads as a fully open eye
        return all == 0 ? 0f : Math.min(1f, dark * 10f / all);
    }

    /** Packs Y, Cb, Cr of each pixel into one int (Y << 16 | Cb << 8 | Cr). */
    private static int[] toYCbCr(InputImage image, int w, int h) {
        int[] out = new int[w * h];
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null) {
            int[] argb = new int[w * h];
            bitmap.getPixels(argb, 0, w, 0, 0, w, h);
            for (int i = 0; i < argb.length; i++) {
                int r = (argb[i] >> 16) & 0xFF, g = (argb[i] >> 8) & 0xFF, b = argb[i] & 0xFF;
                int y = (int) (0.299 * r + 0.587 * g + 0.114 * b);
                int cb = (int) (128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
                int cr = (int) (128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
                out[i] = (clamp(y) << 16) | (clamp(cb) << 8) | clamp(cr);
            }
            return out;
        }
        ByteBuffer buffer = image.getByteBuffer();
        if (buffer == null || image.getFormat() != InputImage.IMAGE_FORMAT_NV21) return null;
        byte[] nv21 = new byte[buffer.remaining()];
        buffer.duplicate().get(nv21);
        int frame = w * h;
        if (nv21.length < frame + frame / 2) return null;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int uv = frame + (y >> 1) * w + (x & ~1);
                int cr = nv21[uv] & 0xFF, cb = nv21[uv + 1] & 0xFF;
                out[y * w + x] = ((nv21[y * w + x] & 0xFF) << 16) | (cb << 8) | cr;
            }
        }
        return out;
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
