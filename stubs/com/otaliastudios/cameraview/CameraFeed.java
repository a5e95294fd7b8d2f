// Stand-in for the device camera (this host has none): hands preview frames and pictures of what it is shown to a CameraView's frame processors and listeners, as the camera engine does on a device.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The camera looks at a document (or a face) on a dark surface, upright in portrait, filling nine tenths of the
 * view's width: the picture given to show(), or a plain light card. Preview frames are NV21 in the sensor's
 * landscape orientation (turned a quarter to the left), as a phone's back camera gives them. The documents a
 * user would hold up (a licence front with a face, a licence back with a PDF417 code, a passport page with an
 * MRZ) are drawn by the methods below; drawing them needs Robolectric's native graphics.
 */
public final class CameraFeed {
    private static final int BACKGROUND = Color.rgb(40, 40, 40);
    private static final int CARD = Color.rgb(220, 220, 220);
    private static final int SKIN = Color.rgb(224, 172, 105);
    private static volatile Bitmap shown;

    private CameraFeed() {
    }

    /** What the camera shows from now on; null for the plain card. */
    public static void show(Bitmap document) {
        shown = document;
    }

    /** A licence front (85.6 x 54 mm): the holder's photo (a face) beside the name and birth date. */
    public static Bitmap licenceFront(String name, String birthDate) {
        Bitmap card = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.rgb(227, 234, 245));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(30, 58, 138));
        canvas.drawRect(0, 0, 856, 80, paint);
        drawFace(canvas, new RectF(40, 120, 300, 480));
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        canvas.drawText("DRIVER LICENSE", 40, 58, withColor(paint, Color.WHITE));
        canvas.drawText(name, 340, 200, withColor(paint, Color.BLACK));
        canvas.drawText("DOB " + birthDate, 340, 280, paint);
        return card;
    }

    /** A licence back: the PDF417 code holding data (an AAMVA record) across the card. */
    public static Bitmap licenceBack(String data) {
        Bitmap card = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.PDF417_DIMENSIONS, new Dimensions(6, 6, 3, 90));
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix code;
        try {
            code = new PDF417Writer().encode(data, BarcodeFormat.PDF_417, 776, 400, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        float sx = 776f / code.getWidth(), sy = 400f / code.getHeight();
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) canvas.drawRect(40 + x * sx, 70 + y * sy, 40 + (x + 1) * sx, 70 + (y + 1) * sy, black);
            }
        }
        return card;
    }

    /** A passport's photo page (125 x 88 mm): the photo, and the two lines of its machine-readable zone. */
    public static Bitmap passportPage(String mrzLine1, String mrzLine2) {
        Bitmap page = Bitmap.createBitmap(1250, 880, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.rgb(250, 248, 240));
        drawFace(canvas, new RectF(60, 120, 380, 560));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextSize(40);
        paint.setTextScaleX(1f);
        // 44 characters across the page, with a margin on each side
        paint.setTextScaleX(1130f / paint.measureText(mrzLine1.isEmpty() ? "<" : mrzLine1));
        if (!mrzLine1.isEmpty()) canvas.drawText(mrzLine1, 60, 740, paint);
        if (!mrzLine2.isEmpty()) canvas.drawText(mrzLine2, 60, 820, paint);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextScaleX(1f);
        canvas.drawText("PASSPORT", 440, 160, paint);
        return page;
    }

    /** A person's face close up, as the front camera sees the user taking a selfie. */
    public static Bitmap selfie() {
        Bitmap portrait = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        drawFace(new Canvas(portrait), new RectF(0, 0, 600, 800));
        return portrait;
    }

    private static Paint withColor(Paint paint, int color) {
        paint.setColor(color);
        return paint;
    }

    private static void drawFace(Canvas canvas, RectF photo) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(200, 210, 225));
        canvas.drawRect(photo, paint);
        float w = photo.width(), h = photo.height();
        paint.setColor(SKIN);
        canvas.drawOval(new RectF(photo.left + w * 0.15f, photo.top + h * 0.1f, photo.right - w * 0.15f, photo.bottom - h * 0.1f), paint);
        paint.setColor(Color.rgb(20, 20, 20));
        float eyeY = photo.top + h * 0.4f, r = w * 0.06f;
        canvas.drawCircle(photo.left + w * 0.35f, eyeY, r, paint);
        canvas.drawCircle(photo.right - w * 0.35f, eyeY, r, paint);
        paint.setColor(Color.rgb(150, 60, 60));
        canvas.drawRect(photo.left + w * 0.38f, photo.top + h * 0.68f, photo.right - w * 0.38f, photo.top + h * 0.72f, paint);
    }

    /** The upright view (width x height) as ARGB: the surface, and the document centred on it. */
    private static int[] view(int width, int height) {
        int[] argb = new int[width * height];
        Bitmap document = shown;
        int docW = document != null ? document.getWidth() : 856, docH = document != null ? document.getHeight() : 540;
        int[] doc = null;
        if (document != null) {
            doc = new int[docW * docH];
            document.getPixels(doc, 0, docW, 0, 0, docW, docH);
        }
        int w = width * 9 / 10, h = Math.min(height, w * docH / docW);
        int left = (width - w) / 2, top = (height - h) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean inside = x >= left && x < left + w && y >= top && y < top + h;
                argb[y * width + x] = !inside ? BACKGROUND
                        : doc == null ? CARD : doc[((y - top) * docH / h) * docW + (x - left) * docW / w];
            }
        }
        return argb;
    }

    /** An NV21 preview frame (width x height, the sensor's landscape) of what the camera shows. */
    public static byte[] documentFrame(int width, int height) {
        int[] upright = view(height, width);
        byte[] nv21 = new byte[width * height * 3 / 2];
        int frame = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = upright[x * height + (height - 1 - y)];
                int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                nv21[y * width + x] = (byte) clamp((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int uv = frame + (y >> 1) * width + x;
                    nv21[uv] = (byte) clamp((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
                    nv21[uv + 1] = (byte) clamp((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
                }
            }
        }
        return nv21;
    }

    /** What the camera shows, as the upright JPEG (width x height) a still capture returns. */
    public static byte[] documentPicture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(view(width, height), width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }

    /**
     * Hands one NV21 frame to every frame processor the view has, on the calling thread, then
     * releases it. Returns how many processors saw it.
     */
    public static int feedFrame(CameraView view, byte[] nv21, int width, int height) {
        List<FrameProcessor> processors = new ArrayList<>(view.mFrameProcessors);
        ByteBufferFrameManager manager = new ByteBufferFrameManager(1, null);
        manager.setUp(ImageFormat.NV21, new Size(width, height), new Angles());
        Frame frame = manager.getFrame(nv21, System.currentTimeMillis());
        try {
            for (FrameProcessor processor : processors) {
                processor.process(frame);
            }
        } finally {
            frame.release();
            manager.release();
        }
        return processors.size();
    }

    /** Answers a picture request: every camera listener of the view gets the JPEG as the result. */
    public static void deliverPicture(CameraView view, byte[] jpeg, int width, int height) {
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.isSnapshot = false;
        stub.rotation = 0;
        stub.size = new Size(width, height);
        stub.facing = view.getFacing() != null ? view.getFacing() : Facing.BACK;
        stub.data = jpeg;
        stub.format = PictureFormat.JPEG;
        PictureResult result = new PictureResult(stub);
        for (CameraListener listener : new ArrayList<>(view.mListeners)) {
            listener.onPictureTaken(result);
        }
    }
}
