/*
 * A parcelable value that pairs a bottom navigation menu id with a flag, so it can be saved in and
 * restored from a Parcel.
 */
package com.ralrotec.ui.nav

import android.os.Parcel
import android.os.Parcelable

/**
 * Specifies a bottom nav item.
 */
data class BottomNavItem(
    /**
     * Matches the ids in the bottom navigation menu.
     */
    val menuId: Int,
    val sameAsCurrent: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(menuId)
        // The flag is stored as the int 1 or 0. createFromParcel reads the two ints back in the
        // same order and treats any nonzero int as true.
        out.writeInt(if (sameAsCurrent) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomNavItem> {
            override fun createFromParcel(parcel: Parcel) = BottomNavItem(
                menuId = parcel.readInt(),
                sameAsCurrent = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<BottomNavItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
