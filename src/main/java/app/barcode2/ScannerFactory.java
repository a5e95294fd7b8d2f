/*
 * Binder interface that creates a BarcodeScanner from options built from a single int.
 */
package app.barcode2;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerOptionsParcel;

public interface ScannerFactory extends IInterface {
  BarcodeScanner createScanner(BarcodeScannerOptionsParcel options) throws RemoteException;
}
