/*
 * Builds ScanSession objects from ScanOptions keys, giving every session the same ScannerContext.
 */
package app.barcode2;

import app.barcode.ScanOptions;

import common.ScannerContext;
import util.KeyedFactory;

public class ScanSessionFactory extends KeyedFactory {
    public final ScannerContext analyzer;

    public ScanSessionFactory(ScannerContext analyzer) {
        super(3);
        this.analyzer = analyzer;
    }

    public Object create(Object arg) {
        // Any argument that is not a ScanOptions throws ClassCastException here.
        ScanOptions options = (ScanOptions) arg;
        return new ScanSession(this.analyzer, options);
    }
}
