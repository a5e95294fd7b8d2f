// Stand-in for ML Kit's TextRecognizer (its recognizer is a native library that a JVM can't load): reads text with Tesseract.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.InputImagePixels;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the text of an image with the system's Tesseract library (libtesseract, English data) through JNA.
 * Paragraphs become blocks and each text line a line. Where the library or its English data is not installed,
 * every image has no text.
 */
public class TextRecognizer implements Closeable {
    /** The few calls of Tesseract's C API that reading a grey image takes. */
    interface Tesseract extends Library {
        Pointer TessBaseAPICreate();
        int TessBaseAPIInit3(Pointer api, String dataPath, String language);
        void TessBaseAPISetImage(Pointer api, byte[] data, int width, int height, int bytesPerPixel, int bytesPerLine);
        void TessBaseAPISetSourceResolution(Pointer api, int ppi);
        Pointer TessBaseAPIGetUTF8Text(Pointer api);
        void TessDeleteText(Pointer text);
        void TessBaseAPIDelete(Pointer api);
    }

    private static Tesseract library;
    private static boolean loaded;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Pointer api;

    TextRecognizer() {
    }

    private static synchronized Tesseract library() {
        if (!loaded) {
            loaded = true;
            try {
                library = Native.load("tesseract", Tesseract.class);
            } catch (UnsatisfiedLinkError notInstalled) {
                library = null;
            }
        }
        return library;
    }

    public synchronized Task<Text> process(InputImage image) {
        // a closed recognizer fails the task, as ML Kit's does
        if (executor.isShutdown()) return Tasks.forException(new IllegalStateException("closed"));
        return Tasks.call(executor, () -> recognize(image));
    }

    @Override
    public synchronized void close() {
        if (executor.isShutdown()) return;
        executor.execute(() -> {
            if (api != null) library().TessBaseAPIDelete(api);
            api = null;
        });
        executor.shutdown();
    }

    private Text recognize(InputImage image) {
        String read = "";
        InputImagePixels pixels = InputImagePixels.of(image);
        Tesseract tesseract = library();
        if (pixels != null && tesseract != null) {
            if (api == null) {
                Pointer created = tesseract.TessBaseAPICreate();
                if (tesseract.TessBaseAPIInit3(created, null, "eng") == 0) api = created;
                else tesseract.TessBaseAPIDelete(created);
            }
            if (api != null) {
                tesseract.TessBaseAPISetImage(api, pixels.luminance, pixels.width, pixels.height, 1, pixels.width);
                tesseract.TessBaseAPISetSourceResolution(api, 300);
                Pointer text = tesseract.TessBaseAPIGetUTF8Text(api);
                if (text != null) {
                    read = text.getString(0, "UTF-8");
                    tesseract.TessDeleteText(text);
                }
            }
        }
        List<Text.TextBlock> blocks = new ArrayList<>();
        for (String paragraph : read.trim().split("\\n\\s*\\n")) {
            List<Text.Line> lines = new ArrayList<>();
            for (String line : paragraph.split("\\n")) if (!line.trim().isEmpty()) lines.add(new Text.Line(line.trim()));
            if (!lines.isEmpty()) blocks.add(new Text.TextBlock(lines));
        }
        return new Text(read.trim(), blocks);
    }
}
