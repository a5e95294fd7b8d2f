/*
 * Rebuilds a BarcodeScannerOptionsParcel from a safe-parcel stream, keeping only the int stored in
 * field 1.
 */
package app.barcode2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerOptionsParcel;

public final class BarcodeScannerOptionsParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Stays 0 when field 1 is absent; if field 1 appears twice, the last value wins.
    int value = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The field id is the low 16 bits of the header.
      if ((char) header != 1) {
        // Any other field id is skipped by its encoded length, so extra fields from a sender do
        // not break parsing.
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        value = SafeParcelReader.readInt(parcel, header);
      }
    }
    // Throws if reading stopped anywhere other than the end offset taken from the object header.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new BarcodeScannerOptionsParcel(value);
  }

  @Override
  public final Object[] newArray(int size) {
    return new BarcodeScannerOptionsParcel[size];
  }
}
