/*
 * Camera frame analyzer that sends each frame to an ML Kit barcode scanner set to QR codes only
 * and reports a code once it has been seen in enough frames in a row. Each scan's success goes to
 * one shared ConsecutiveResultListener, failure goes to a ScannerFailureListener that calls
 * onError, and completion closes the frame through CloseImageProxyListener. Because the same
 * listener instance handles every frame, its lastValue and consecutiveCount carry over from frame
 * to frame and form the streak that decides when onResult is called.
 */
package qrcodescanner;

import android.media.Image;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.util.List;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import tasks.CloseImageProxyListener;

public class QrCodeAnalyzer implements ImageAnalysis.Analyzer {
    public final Function1<String, Unit> onResult;
    public final Function1<Exception, Unit> onError;
    public final BarcodeScanner barcodeScanner;
    public final ConsecutiveResultListener resultListener;

    public QrCodeAnalyzer(Function1<? super String, Unit> onResult,
                          Function1<? super Exception, Unit> onError) {
        this.onResult = (Function1<String, Unit>) onResult;
        this.onError = (Function1<Exception, Unit>) onError;

        BarcodeScannerOptions scanOptions = new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build();
        this.barcodeScanner = BarcodeScanning.getClient(scanOptions);

        // One anonymous instance is created per analyzer, so every frame updates the same streak
        // state.
        this.resultListener = new QrCodeAnalyzer.ConsecutiveResultListener() {
        };
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        Image mediaImage = imageProxy.getImage();
        if (mediaImage != null) {
            int rotation = imageProxy.getImageInfo().getRotationDegrees();
            InputImage image = InputImage.fromMediaImage(mediaImage, rotation);

            // The complete listener runs after success or failure, so the frame is closed in both
            // cases once ML Kit is done with it.
            barcodeScanner.process(image)
                    .addOnSuccessListener(resultListener)
                    .addOnFailureListener(new ScannerFailureListener(this))
                    .addOnCompleteListener(new CloseImageProxyListener(imageProxy));
        }
    }

    // listener for repeated codes scanned in a row
    // only issue result if same code scanned for a certain amount of times
    public abstract class ConsecutiveResultListener implements OnSuccessListener<List<Barcode>> {
        // keep track of last value
        public String lastValue;
        // how many times we scan the same code in a row
        public int consecutiveCount = 0;

        @Override
        public void onSuccess(List<Barcode> barcodes) {
            // Only the first barcode counts; a null or empty list gives a null result.
            Barcode firstBarcode = barcodes != null ? CollectionsKt.firstOrNull(barcodes)
                    : null;
            String result = firstBarcode != null ? firstBarcode.getRawValue() : null;

            // A frame with no readable code leaves lastValue and consecutiveCount unchanged, so it
            // does not break a streak.
            if (result != null) {
                Timber.d("QrCode raw value " + result + " and lastValue = " + lastValue);
                // if same code as before, increase count
                if (Intrinsics.areEqual(lastValue, result)) {
                    Timber.d("QrCode " + consecutiveCount + " consecutive result");
                    consecutiveCount++;

                } else { // if different code than before, reset count
                    lastValue = result;
                    consecutiveCount = 1;
                    Timber.d("QrCode reset count");
                }
            }

            // The check is for exactly 15: with code A seen 14 times and then B, the count resets
            // to 1 for B, and A needs 15 new matching frames in a row to reach this branch.
            if (consecutiveCount == 15) { // if same result several times in a row, return value
                Timber.d(Intrinsics.stringPlus("QrCode, invoke success for ", lastValue));
                String it = lastValue;
                if (it != null) {
                    onResult.invoke(it);
                }
            }

        }
    }
}
