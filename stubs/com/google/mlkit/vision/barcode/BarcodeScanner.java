// Stand-in for ML Kit's BarcodeScanner (its bundled scanner is a native library that a JVM can't load): reads barcodes with ZXing.
package com.google.mlkit.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.InputImagePixels;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds at most one barcode of the asked formats in an image (ZXing's readers, trying hard, with both of its
 * binarizers). A found code is reported as text (Barcode.TYPE_TEXT) with its raw value; the caller parses it.
 */
public class BarcodeScanner implements Closeable {
    private static final int[] ML_FORMATS = {Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93,
            Barcode.FORMAT_CODABAR, Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8,
            Barcode.FORMAT_ITF, Barcode.FORMAT_QR_CODE, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E,
            Barcode.FORMAT_PDF417, Barcode.FORMAT_AZTEC};
    private static final BarcodeFormat[] ZXING_FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    BarcodeScanner(BarcodeScannerOptions options) {
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        for (int i = 0; i < ML_FORMATS.length; i++) {
            if (options.getFormats() == Barcode.FORMAT_ALL_FORMATS || (options.getFormats() & ML_FORMATS[i]) != 0) {
                formats.add(ZXING_FORMATS[i]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public synchronized Task<List<Barcode>> process(InputImage image) {
        // a closed scanner fails the task, as ML Kit's does
        if (executor.isShutdown()) return Tasks.forException(new IllegalStateException("closed"));
        return Tasks.call(executor, () -> detect(image));
    }

    @Override
    public void close() {
        executor.shutdown();
    }

    private List<Barcode> detect(InputImage image) {
        InputImagePixels pixels = InputImagePixels.of(image);
        if (pixels == null) return Collections.emptyList();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(pixels.luminance, pixels.width, pixels.height,
                0, 0, pixels.width, pixels.height, false);
        for (BinaryBitmap bitmap : new BinaryBitmap[]{new BinaryBitmap(new HybridBinarizer(source)),
                new BinaryBitmap(new GlobalHistogramBinarizer(source))}) {
            try {
                List<Barcode> found = new ArrayList<>();
                found.add(new Barcode(new Found(reader.decodeWithState(bitmap))));
                return found;
            } catch (NotFoundException notFound) {
                // try the other binarizer
            } finally {
                reader.reset();
            }
        }
        return Collections.emptyList();
    }

    /** One read code as ML Kit's Barcode sees it. */
    private static final class Found implements BarcodeSource {
        private final Result result;

        Found(Result result) {
            this.result = result;
        }

        @Override public int getFormat() {
            for (int i = 0; i < ZXING_FORMATS.length; i++) if (ZXING_FORMATS[i] == result.getBarcodeFormat()) return ML_FORMATS[i];
            return Barcode.FORMAT_UNKNOWN;
        }

        @Override public int getValueType() {
            return Barcode.TYPE_TEXT;
        }

        /**
         * Spans only ZXing's result points, so the box can fall inside the code's edges, and it is
         * null when ZXing gave no points.
         */
        @Override public Rect getBoundingBox() {
            Rect box = null;
            for (Point p : getCornerPoints()) {
                if (box == null) box = new Rect(p.x, p.y, p.x, p.y);
                else box.union(p.x, p.y);
            }
            return box;
        }

        /**
         * These are ZXing's result points (finder pattern centres for a QR code, two points on the
         * scan line for a 1D code), so they can be fewer or other than the four corners ML Kit
         * gives.
         */
        @Override public Point[] getCornerPoints() {
            ResultPoint[] points = result.getResultPoints() == null ? new ResultPoint[0] : result.getResultPoints();
            List<Point> out = new ArrayList<>();
            for (ResultPoint p : points) if (p != null) out.add(new Point((int) p.getX(), (int) p.getY()));
            return out.toArray(new Point[0]);
        }

        @Override public String getRawValue() {
            return result.getText();
        }

        /**
         * Same text as the raw value; ML Kit may give a shorter, friendlier form for a parsed
         * type.
         */
        @Override public String getDisplayValue() {
            return result.getText();
        }

        /**
         * Without ZXing's raw bytes this falls back to the text's UTF-8 bytes, where ML Kit gives
         * null when the bytes can't be determined.
         */
        @Override public byte[] getRawBytes() {
            return result.getRawBytes() != null ? result.getRawBytes() : result.getText().getBytes(StandardCharsets.UTF_8);
        }

        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
    }
}
