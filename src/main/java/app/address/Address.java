/*
 * Value type with three final fields: an id and two SpannableString texts. It defines equality,
 * hashing and a readable toString over all three fields.
 */
package app.address;

import app.camera.support.StringBuilders;

import android.text.SpannableString;

import kotlin.jvm.internal.Intrinsics;

/**
 * an address entry: id, title and description
 */
public final class Address {
    // address id
    public final String addressId;
    // address main title
    public final SpannableString title;
    // address description
    public final SpannableString description;

    public Address(String addressId, SpannableString title, SpannableString description) {
        super();

        this.addressId = addressId;
        this.title = title;
        this.description = description;
    }

    public String toString() {
        // Produces, for example, Address(id=a1, title=Main St, description=Springfield), using
        // each field's own toString.
        return StringBuilders.newBuilder("Address(id=").append(this.addressId).append(", title=").append(this.title).append(", description=").append(this.description).append(')').toString();
    }

    public int hashCode() {

        // Each field's hashCode is called, so a null field throws NullPointerException here even
        // though equals accepts nulls. With field hashes 1, 2 and 3, the result is (1*31+2)*31+3 =
        // 1026.
        int result = this.addressId.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.description.hashCode();

        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Address)) {
            return false;
        } else {
            Address address = (Address) other;
            // Fields are compared with Intrinsics.areEqual, which treats two nulls as equal and
            // otherwise calls equals.
            if (!Intrinsics.areEqual(this.addressId, address.addressId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, address.title)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.description, address.description);
            }
        }
    }
}
