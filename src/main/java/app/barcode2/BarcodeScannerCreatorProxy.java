/*
 * Client side of a Binder call that asks a remote creator to build a barcode scanner from
 * parcelled options. It returns a scanner handle, or null if the reply carries no binder.
 */
package app.barcode2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ui.RemoteCreatorStub;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerOptionsParcel;

public final class BarcodeScannerCreatorProxy extends RemoteCreatorStub implements ScannerFactory {
    public BarcodeScannerCreatorProxy(IBinder binder) {
        super(binder, "com.google.mlkit.vision.barcode.internal.IBarcodeScannerCreator");
    }

    @Override
    public final BarcodeScanner createScanner(BarcodeScannerOptionsParcel options) throws RemoteException {
        Parcel data = obtainData();
        // The leading 1 marks the parcelable as present, before its fields are written.
        data.writeInt(1);
        options.writeToParcel(data, 0);
        Parcel reply = transact(1, data);
        IBinder binder = reply.readStrongBinder();
        BarcodeScanner result = null;
        if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.mlkit.vision.barcode.internal.IBarcodeScanner");
            // A binder from the same process hands back its local object directly; a remote binder
            // is wrapped in a proxy.
            if (local instanceof BarcodeScanner) {
                result = (BarcodeScanner) local;
            } else {
                result = new BarcodeScannerProxy(binder);
            }
        }
        reply.recycle();
        return result;
    }
}
