/*
 * Models the two kinds of update prompt, a suggested one and a forced one, and gives each case its
 * title and description string resources and whether it is optional. As a sealed Parcelable, it
 * can travel in fragment arguments. The base class writes only the value string, and each case's
 * CREATOR rebuilds that case from it. The case is therefore known from the parcelled class, not
 * from the data.
 */
package com.ralrotec.ui.dialogs.error

import android.os.Parcel
import android.os.Parcelable
import com.ralrotec.R

sealed class Upgrade : Parcelable {
    // The Parcelable members below are what @Parcelize generates; no compiler plugin runs in this
    // build, so they are written out: each case parcels its one value.
    override fun describeContents(): Int = 0

    /**
     * Writes only the value, which may be null; each CREATOR must read back exactly this one
     * string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    abstract val description: Int
    abstract val title: Int
    abstract val value: String?

    abstract fun isSuggestion(): Boolean

    /**
     * Optional case: isSuggestion is true, so dismissing it notifies the listener. The internal
     * constructor keeps creation within this module.
     */
    data class Suggest internal constructor(
        override val value: String?
    ) : Upgrade() {

        override val description: Int
            get() = R.string.soft_upgrade_available_description

        override val title: Int
            get() = R.string.soft_upgrade_available_title

        override fun isSuggestion(): Boolean = true

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Suggest> {
                // Reads back the single string written by writeToParcel.
                override fun createFromParcel(source: Parcel) = Suggest(source.readString())
                override fun newArray(size: Int): Array<Suggest?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Required case: isSuggestion is false, so cancelling the dialog finishes the task instead of
     * notifying the listener.
     */
    data class Force internal constructor(
        override val value: String?
    ) : Upgrade() {

        override val description: Int
            get() = R.string.forced_upgrade_description

        override val title: Int
            get() = R.string.forced_upgrade_title

        override fun isSuggestion(): Boolean = false

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Force> {
                override fun createFromParcel(source: Parcel) = Force(source.readString())
                override fun newArray(size: Int): Array<Force?> = arrayOfNulls(size)
            }
        }
    }
}
