/*
 * Client-side binder proxy for IBarcodeScanner: each call fills a fresh data parcel and sends it
 * with a numeric code (start 2, stop 1, release 3), which must match the codes the remote side
 * expects.
 */
package app.barcode2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ui.ParcelUtil;
import app.ui.RemoteProxy;

import binder.ObjectBinder;

import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

import wrapper.RemoteObject;

public final class BarcodeScannerProxy extends RemoteProxy implements BarcodeScanner {
  public BarcodeScannerProxy(IBinder iBinder) {
    super(iBinder, "com.google.mlkit.vision.barcode.internal.IBarcodeScanner");
  }

  @Override
  public final RemoteObject start(RemoteObject imageWrapper, VisionImageMetadataParcel metadata) throws RemoteException {
    Parcel c = newData();
    int flags = ParcelUtil.FLAGS;
    // The cast means start only accepts wrappers that are ObjectBinder instances; any other
    // RemoteObject throws ClassCastException.
    c.writeStrongBinder((ObjectBinder) imageWrapper);
    // Marks the metadata parcelable as present.
    c.writeInt(1);
    // Written with flags 0 right after the presence marker, so the remote side must read it in
    // this order.
    metadata.writeToParcel(c, 0);
    return androidx.activity.result.c_2.p(callWithReply(2, c));
  }

  @Override
  public final void stop() throws RemoteException {
    // stop and release send an empty data parcel; only the code differs.
    callVoid(1, newData());
  }

  @Override
  public final void release() throws RemoteException {
    callVoid(3, newData());
  }
}
