/*
 * Models a linked bank account that Gson decodes from JSON, with both timestamps converted by
 * LongDateAdapter, and that is passed between Android components as a Parcelable. The Status enum
 * drives needsRelinking, needsWarning and statusWarningMessage, which share the same set of
 * problem states. writeToParcel and CREATOR must keep the same field order, because a Parcel is
 * read back by position.
 */
package com.ralrotec.data.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.ralrotec.utils.json.LongDateAdapter
import java.io.Serializable
import java.util.Date
import app.ui.support.ItemIdentifiable

data class BankAccount(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("subtype") val subtype: String,
    @SerializedName("status") val status: BankAccount.Status,
    @SerializedName("display_message") val statusMessage: String?,
    @SerializedName("is_primary") val isPrimary: Boolean,
    @SerializedName("created_at") @JsonAdapter(LongDateAdapter::class) val createdAt: Date,
    @SerializedName("updated_at") @JsonAdapter(LongDateAdapter::class) val updatedAt: Date,
    @SerializedName("account_number_suffix") val accountNumberSuffix: String?
) : ItemIdentifiable<String>, Serializable, Parcelable {

    override fun getItemId(): String = id

    /**
     * A missing suffix still yields the mask: name "Checking" with a null suffix gives "Checking
     * ****".
     */
    val displayName: String
        get() = name + " ****" + (accountNumberSuffix ?: "")

    fun needsRelinking(): Boolean =
        arrayOf(Status.PENDING_MANUAL_VERIFICATION,
                Status.VERIFICATION_EXPIRED,
                Status.VERIFICATION_FAILED,
                Status.RELINK)
                .contains(status)

    /**
     * Covers every relink state plus PENDING and PENDING_AUTOMATIC_VERIFICATION, so only ACTIVE
     * and DELETED never warn.
     */
    fun needsWarning(): Boolean =
        needsRelinking() || status == Status.PENDING_AUTOMATIC_VERIFICATION
                || status == Status.PENDING

    /**
     * A server-sent display_message wins; otherwise relink states and
     * PENDING_AUTOMATIC_VERIFICATION get fixed text, and ACTIVE, PENDING and DELETED give null.
     */
    val statusWarningMessage: String?
        get () = statusMessage ?: when (status) {
            Status.PENDING_MANUAL_VERIFICATION -> "Pending Manual Verification"
            Status.PENDING_AUTOMATIC_VERIFICATION -> "Pending Automatic Verification"
            Status.VERIFICATION_EXPIRED -> "Verification Expired"
            Status.VERIFICATION_FAILED -> "Verification Failed"
            Status.RELINK -> "Connection Issue - Relink"
            else -> null
        }

    /**
     * Each SerializedName value equals its constant name, so the JSON string and Status.valueOf in
     * CREATOR accept the same text.
     */
    enum class Status {
        @SerializedName("ACTIVE") ACTIVE,
        @SerializedName("PENDING") PENDING,
        @SerializedName("DELETED") DELETED,
        @SerializedName("PENDING_AUTOMATIC_VERIFICATION") PENDING_AUTOMATIC_VERIFICATION,
        @SerializedName("PENDING_MANUAL_VERIFICATION") PENDING_MANUAL_VERIFICATION,
        @SerializedName("VERIFICATION_EXPIRED") VERIFICATION_EXPIRED,
        @SerializedName("VERIFICATION_FAILED") VERIFICATION_FAILED,
        @SerializedName("RELINK") RELINK
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(type)
        out.writeString(subtype)
        // Written by name so that createFromParcel can restore it with Status.valueOf.
        out.writeString(status.name)
        out.writeString(statusMessage)
        // Parcel has no boolean write here, so 1/0 is stored, and any nonzero value is read back
        // as true.
        out.writeInt(if (isPrimary) 1 else 0)
        out.writeSerializable(createdAt)
        out.writeSerializable(updatedAt)
        out.writeString(accountNumberSuffix)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BankAccount> {
            override fun createFromParcel(src: Parcel): BankAccount {
                // Reads must follow writeToParcel's order exactly; the non-null fields are
                // asserted with !!, so a null there throws.
                val account = BankAccount(
                    id = src.readString()!!,
                    name = src.readString()!!,
                    type = src.readString()!!,
                    subtype = src.readString()!!,
                    status = Status.valueOf(src.readString()!!),
                    statusMessage = src.readString(),
                    isPrimary = src.readInt() != 0,
                    createdAt = src.readSerializable() as Date,
                    updatedAt = src.readSerializable() as Date,
                    accountNumberSuffix = src.readString()
                )
                return account
            }

            override fun newArray(size: Int): Array<BankAccount?> =
                arrayOfNulls(size)
        }
    }
}
