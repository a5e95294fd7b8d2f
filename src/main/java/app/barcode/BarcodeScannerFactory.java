/*
 * Builds a scanner for the given options from a component looked up through h_2. It reuses one
 * cached session per options key and resolves an executor from the options before constructing
 * BarcodeScannerImpl.
 */
package app.barcode;

import aj.h_2;

import com.google.android.gms.internal.mlkit_vision_barcode.g2_2;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import app.barcode2.c_2;
import app.barcode2.e_2;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public class BarcodeScannerFactory {

    public static BarcodeScanner create(ScanOptions options) {
        BarcodeScannerImpl.a_2 component = h_2.c()
                .a(BarcodeScannerImpl.a_2.class);
        Objects.requireNonNull(component);

        g2_2 config = component.a;
        c_2 sessionsByOptions = component.b;
        Object cached;
        // One session per distinct set of options, created on first use
        synchronized ((Map) sessionsByOptions.b) {
            // The check and the insert happen under one lock on the map, so two threads asking for
            // equal options get the same session. Equality is ScanOptions.equals, which compares
            // only formatFlags.
            if (((Map) sessionsByOptions.b).containsKey(options)) {
                cached = ((Map) sessionsByOptions.b).get(options);
            } else {
                cached = sessionsByOptions.z(options);
                ((Map) sessionsByOptions.b).put(options, cached);
            }
        }
        e_2 session = (e_2) cached;
        Executor executor = component.c.a(options.executor);
        // A new scanner object is returned on every call, even when the session came from the
        // cache.
        return new BarcodeScannerImpl(config, options, session, executor);
    }
}
