/*
 * Holds a bit mask of wanted barcode formats plus an executor, and turns the mask into a protocol
 * message listing the matching format enums. Equality and hashing use only the mask, so options
 * with equal masks land on the same entry when used as a map key.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.c2_2;
import com.google.android.gms.internal.mlkit_vision_barcode.l2_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zzen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class ScanOptions {

    /**
     * Each key is one bit, from 1 to 4096, so formatFlags can combine several formats with bitwise
     * OR.
     */
    public final static Map<Integer, zzen> barcodeFormats;

    public final int formatFlags;

    public final Executor executor;

    public ScanOptions(
            int formatFlags,
            Executor executor,
            ca.c_2 applicationModule
    ) {
        this.formatFlags = formatFlags;
        this.executor = executor;
    }



    public final c2_2 toProto() {
        List<zzen> values = new ArrayList<>();

        // No flags means every known format
        if (formatFlags == 0) {
            values.addAll(barcodeFormats.values());
        } else {
            for (Map.Entry<Integer, zzen> v : barcodeFormats.entrySet()) {
                // Example: formatFlags 288 (256 | 32) selects QR_CODE and EAN_13. Bits with no
                // key, such as 8192, match nothing, so 8192 alone yields an empty list rather than
                // every format. List order follows HashMap iteration.
                if ((formatFlags & v.getKey()) != 0) {
                    values.add(v.getValue());
                }
            }
        }

        l2_2.b_2 builder = c2_2.k();
        // Copy the message before changing it once it has been built
        if (builder.c) {
            builder.d();
            builder.c = false;
        }
        c2_2.l((c2_2) builder.b, values);
        return (c2_2) builder.f();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if ((obj instanceof ScanOptions)) {
            ScanOptions other = ((ScanOptions) obj);
            // executor is not compared, so options that differ only in executor are equal.
            return (formatFlags == other.formatFlags);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two consistent.
        return Arrays.hashCode(new Object[]{formatFlags});
    }

    static {
        barcodeFormats = new HashMap<Integer, zzen>();
        barcodeFormats.put(1, zzen.CODE_128);
        barcodeFormats.put(2, zzen.CODE_39);
        barcodeFormats.put(4, zzen.CODE_93);
        barcodeFormats.put(8, zzen.CODABAR);
        barcodeFormats.put(16, zzen.DATA_MATRIX);
        barcodeFormats.put(32, zzen.EAN_13);
        barcodeFormats.put(64, zzen.EAN_8);
        barcodeFormats.put(128, zzen.ITF);
        barcodeFormats.put(256, zzen.QR_CODE);
        barcodeFormats.put(512, zzen.UPC_A);
        barcodeFormats.put(1024, zzen.UPC_E);
        barcodeFormats.put(2048, zzen.PDF417);
        barcodeFormats.put(4096, zzen.AZTEC);
    }
}
