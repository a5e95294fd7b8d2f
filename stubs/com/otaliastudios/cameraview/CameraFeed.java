// Stand-in for the device camera (this host has none): hands generated preview frames to a CameraView's frame processors, and a generated picture to its listeners, as the camera engine does on a device.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class CameraFeed {
    private static final int BACKGROUND_Y = 40;
    private static final int CARD_Y = 220;

    private CameraFeed() {
    }

    /**
     * An NV21 preview frame of a light ID card (85.6 x 54 mm proportions, 70% of the width) lying
     * centred on a dark surface.
     */
    public static byte[] documentFrame(int width, int height) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        int cardW = width * 7 / 10;
        int cardH = Math.min(height * 9 / 10, cardW * 54 / 86);
        int left = (width - cardW) / 2, top = (height - cardH) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean card = x >= left && x < left + cardW && y >= top && y < top + cardH;
                nv21[y * width + x] = (byte) (card ? CARD_Y : BACKGROUND_Y);
            }
        }
        for (int i = width * height; i < nv21.length; i++) nv21[i] = (byte) 128;
        return nv21;
    }

    /** The same scene as documentFrame, as the JPEG a still capture returns. */
    public static byte[] documentPicture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(BACKGROUND_Y, BACKGROUND_Y, BACKGROUND_Y));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(CARD_Y, CARD_Y, CARD_Y));
        int cardW = width * 7 / 10;
        int cardH = Math.min(height * 9 / 10, cardW * 54 / 86);
        int left = (width - cardW) / 2, top = (height - cardH) / 2;
        canvas.drawRect(left, top, left + cardW, top + cardH, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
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
