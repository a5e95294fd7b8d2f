// Stand-in for ML Kit's BarcodeScanning (its bundled scanner is a native library that a JVM can't load): hands out the ZXing-backed BarcodeScanner.
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner(new BarcodeScannerOptions.Builder().setBarcodeFormats(0).build());
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
