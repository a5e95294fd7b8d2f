/*
 * Models address input as one of four immutable value types: a street address with a country code,
 * a city, a flat, or a postal code. The abstract base carries no data. Each final subclass holds
 * public final string fields, and its equals, hashCode and toString are built only from those
 * fields. equals compares fields with Intrinsics.areEqual, which treats two nulls as equal.
 * hashCode calls hashCode on the fields directly, so it needs them to be non-null.
 */
package address.input;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AddressEntry {

    /**
     * A full address line paired with a country code. Two instances are equal only when both the
     * address and the country code match.
     */
    public static final class Address extends AddressEntry {
        public final String address;
        public final String countryCode;

        public Address(String address, String countryCode) {
            super(null);
            this.address = address;
            this.countryCode = countryCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Address)) {
                return false;
            }
            Address address = (Address) obj;
            if (!Intrinsics.areEqual(this.address, address.address)) {
                return false;
            }
            return Intrinsics.areEqual(countryCode, address.countryCode);
        }

        @Override
        public int hashCode() {
            // The address hash is weighted by 31 and the country code hash is added. For example,
            // address "a" (hash 97) with country code "b" (hash 98) gives 97 * 31 + 98 = 3105.
            return countryCode.hashCode() + (address.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Address(address=");
            sb2.append(address);
            sb2.append(", countryCode=");
            sb2.append(countryCode);
            sb2.append(')');
            return sb2.toString();
        }
    }

    /**
     * Holds a single city string, and its equality and hash come from that string alone.
     */
    public final static class City extends AddressEntry {
        public final String city;

        public City(String city) {
            super(null);
            this.city = city;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof City)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.city, ((City) obj).city);
            }
        }

        @Override
        public int hashCode() {
            return city.hashCode();
        }

        @Override
        public String toString(){
            StringBuilder sb2 = new StringBuilder();
            sb2.append("City(city=");
            sb2.append(city);
            sb2.append(')');
            return sb2.toString();
        }
    }

    /**
     * Holds a single flat string, and it is compared and hashed by that string.
     */
    public static final class Flat extends AddressEntry {
        public final String flat;

        public Flat(String flat) {
            super(null);
            this.flat = flat;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Flat)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.flat, ((Flat) obj).flat);
            }
        }

        @Override
        public int hashCode() {
            return flat.hashCode();
        }

        @Override
        public String toString(){
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Flat(flat=");
            sb2.append(flat);
            sb2.append(')');
            return sb2.toString();
        }
    }

    /**
     * Holds a single postal code string, and it is compared and hashed by that string.
     */
    public static final class PostalCode extends AddressEntry {

        public final String postalCode;

        public PostalCode(String postalCode) {
            super(null);
            this.postalCode = postalCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PostalCode)) {
                return false;
            }
            PostalCode postalCode = (PostalCode) obj;
            return Intrinsics.areEqual(this.postalCode, postalCode.postalCode);
        }

        @Override
        public int hashCode() {
            return postalCode.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("PostalCode(postalCode=");
            sb2.append(this.postalCode);
            sb2.append(')');
            return sb2.toString();
        }
    }

    /**
     * Each subclass calls this constructor and passes null. The body ignores the marker, so null
     * is enough.
     */
    public AddressEntry(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
