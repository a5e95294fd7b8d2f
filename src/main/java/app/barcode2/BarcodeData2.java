/*
 * Read-only view of one detected barcode: its bounds, raw text, type codes and licence details.
 */
package app.barcode2;

import android.graphics.Rect;

import app.barcode.BarcodeResult;

public interface BarcodeData2 {
    Rect getBoundingBox();
    String getRawValue();
    int getFormat();
    int getValueType();

    BarcodeResult.ContactDetails getDriverLicense();
}
