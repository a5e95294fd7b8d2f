/*
 * Parcelable creator that rebuilds a zzzw from a parcel through its Parcel constructor and makes
 * zzzw arrays of the requested size.
 */
package pc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzzw;

public final class ZzzwCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzzw(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzzw[size];
    }
}
