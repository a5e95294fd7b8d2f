/*
 * Binder interface for a remote barcode scanner: start sends a wrapped image with its metadata and
 * gets a wrapped object back.
 */
package app.barcode2;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

import wrapper.RemoteObject;

public interface BarcodeScanner extends IInterface {
  RemoteObject start(RemoteObject imageWrapper, VisionImageMetadataParcel metadata)
      throws RemoteException;
  void stop() throws RemoteException;
  void release() throws RemoteException;
}
