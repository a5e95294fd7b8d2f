/*
 * Adapts a Google Play services Vision Barcode to BarcodeData2, deriving the bounding box from its
 * corner points and copying licence fields into a ContactDetails.
 */
package app.barcode2;

import android.graphics.Point;
import android.graphics.Rect;

import app.barcode.BarcodeResult;

import com.google.android.gms.vision.barcode.Barcode;

public final class BarcodeWrapper implements BarcodeData2 {

    public final Barcode barcode;

    public BarcodeWrapper(Barcode barcode) {
        this.barcode = barcode;
    }

    /**
     * Gives the axis-aligned box around all corner points: corners (10,20), (50,5) and (40,60)
     * yield Rect(10, 5, 50, 60).
     */
    @Override
    public Rect getBoundingBox() {
        Barcode barcode = this.barcode;
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        // With an empty corner array the loop never runs, giving Rect(MAX_VALUE, MAX_VALUE,
        // MIN_VALUE, MIN_VALUE), whose left exceeds its right.
        for (int i = 0; i < barcode.cornerPoints.length; i++) {
            Point point = barcode.cornerPoints[i];
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    @Override
    public String getRawValue() {
        return barcode.b;
    }

    @Override
    public int getFormat() {
        return barcode.a;
    }

    @Override
    public int getValueType() {
        return barcode.d;
    }

    @Override
    public BarcodeResult.ContactDetails getDriverLicense() {
        Barcode.DriverLicense driverLicense = barcode.driverLicense;
        // Returns null when the barcode carries no licence data, so callers must check before use.
        if (driverLicense == null) return null;
        // Passes the licence's fourteen fields in declared order; ContactDetails' parameter order
        // must match this order.
        return new BarcodeResult.ContactDetails(
                driverLicense.a, driverLicense.b, driverLicense.c, driverLicense.d,
                driverLicense.e, driverLicense.f, driverLicense.g, driverLicense.h,
                driverLicense.i, driverLicense.j, driverLicense.k, driverLicense.l,
                driverLicense.m, driverLicense.n);
    }
}
