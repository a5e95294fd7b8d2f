/*
 * Holds an immutable snapshot of an address form. It keeps five text fields, an optional
 * PredictionLabel state, and one ValidationResult for each of the street, city and postal code.
 * Every field except state must be non-null, and the constructor and copy both check this. Changes
 * are made by calling the static copy with a bitmask: each set bit keeps the source value. The
 * masked constructor instead fills set bits with defaults, and the no-argument constructor uses it
 * to build an all-default model.
 */
package address.input;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.address.PredictionLabel;

import app.ui.support.ValidationResult;

public final class AddressModel {

    public final String city;
    public final ValidationResult cityState;
    public final String countryCode;
    public final String flat;
    public final String postalCode;
    public final ValidationResult postalCodeState;
    public final String street;
    public final ValidationResult streetState;
    public final PredictionLabel state;

    /**
     * state is the only parameter left unchecked, so it is the only field that may hold null.
     */
    public AddressModel(String street, String city, PredictionLabel state, String postalCode, String countryCode, String flat, ValidationResult streetState, ValidationResult cityState, ValidationResult postalCodeState) {
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(flat, "flat");
        Intrinsics.checkNotNullParameter(streetState, "streetState");
        Intrinsics.checkNotNullParameter(cityState, "cityState");
        Intrinsics.checkNotNullParameter(postalCodeState, "postalCodeState");
        this.street = street;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
        this.flat = flat;
        this.streetState = streetState;
        this.cityState = cityState;
        this.postalCodeState = postalCodeState;
    }

    // Each set bit of mask takes that value from addressModel instead of the argument.
    public static AddressModel copy(AddressModel addressModel, String street, String city, PredictionLabel state, String postalCode, String countryCode, String flat, ValidationResult streetState, ValidationResult cityState, ValidationResult postalCodeState, int mask) {
        if ((mask & 1) != 0) {
            street = addressModel.street;
        }
        if ((mask & 2) != 0) {
            city = addressModel.city;
        }
        if ((mask & 4) != 0) {
            state = addressModel.state;
        }
        if ((mask & 8) != 0) {
            postalCode = addressModel.postalCode;
        }
        if ((mask & 16) != 0) {
            countryCode = addressModel.countryCode;
        }
        if ((mask & 32) != 0) {
            flat = addressModel.flat;
        }
        if ((mask & 64) != 0) {
            streetState = addressModel.streetState;
        }
        if ((mask & 128) != 0) {
            cityState = addressModel.cityState;
        }
        if ((mask & 256) != 0) {
            postalCodeState = addressModel.postalCodeState;
        }
        // The null checks run after the mask has chosen each value, so a value taken from the
        // source model is checked the same way as an argument. For example, mask 2 copies city
        // from addressModel and takes every other field from the arguments.
        Objects.requireNonNull(addressModel);
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(flat, "flat");
        Intrinsics.checkNotNullParameter(streetState, "streetState");
        Intrinsics.checkNotNullParameter(cityState, "cityState");
        Intrinsics.checkNotNullParameter(postalCodeState, "postalCodeState");
        return new AddressModel(street, city, state, postalCode, countryCode, flat, streetState, cityState, postalCodeState);
    }

    /**
     * Bits 1, 2, 8, 16 and 32 give empty strings, and bits 64, 128 and 256 give EmailStateDefault;
     * bit 4 gives a null state. A clear bit takes the given argument.
     */
    public AddressModel(String streetName, String cityName, PredictionLabel predictionLabel, String postalCode, String countryCode, String flat, ValidationResult streetState, ValidationResult cityState, ValidationResult postalCodeState, int mask) {
        this(
                (mask & 1) != 0 ? "" : streetName, (mask & 2) != 0 ? "" : cityName, (mask & 4) != 0 ? null : predictionLabel, (mask & 8) != 0 ? "" : postalCode, (mask & 16) != 0 ? "" : countryCode, (mask & 32) != 0 ? "" : flat, (mask & 64) != 0 ? ValidationResult.EmailStateDefault.INSTANCE : streetState, (mask & 128) != 0 ? ValidationResult.EmailStateDefault.INSTANCE : cityState, (mask & 256) != 0 ? ValidationResult.EmailStateDefault.INSTANCE : postalCodeState);

    }

    public AddressModel() {
        // 511 is 1 + 2 + 4 + ... + 256, so all nine bits are set and every null argument is
        // replaced. The result has empty strings, a null state, and EmailStateDefault in all three
        // validation fields.
        this(null, null, null, null, null, null, null, null, null, 511);
    }

    /**
     * Compares all nine fields in constructor order and stops at the first difference. Two null
     * states count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddressModel)) {
            return false;
        }
        AddressModel addressModel = (AddressModel) obj;
        if (!Intrinsics.areEqual(this.street, (Object) addressModel.street)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, (Object) addressModel.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, (Object) addressModel.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postalCode, (Object) addressModel.postalCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, (Object) addressModel.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flat, (Object) addressModel.flat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streetState, (Object) addressModel.streetState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cityState, (Object) addressModel.cityState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postalCodeState, (Object) addressModel.postalCodeState)) {
            return false;
        }
        return true;
    }

    /**
     * Uses 31-based chaining: multiply the running value by 31, then add the next field's hash,
     * and add the last field without multiplying. A null state adds 0, and int overflow wraps. For
     * the default model every string hashes to 0, so the result is 993 times EmailStateDefault's
     * hash (S, then 32S * 31 = 992S, then plus S).
     */
    @Override
    public int hashCode() {
        int hashCode = this.street.hashCode() * 31;

        hashCode = (this.city.hashCode() + hashCode) * 31;
        int hashCode2 = (this.state == null ? 0 : state.hashCode());
        hashCode = (hashCode2 + hashCode) * 31;
        hashCode2 = this.postalCode.hashCode();
        hashCode = (hashCode2 + hashCode) * 31;
        hashCode2 = this.countryCode.hashCode();
        hashCode = (hashCode2 + hashCode) * 31;
        hashCode2 = this.flat.hashCode();
        hashCode = (hashCode2 + hashCode) * 31;
        hashCode2 = this.streetState.hashCode();
        hashCode = (hashCode2 + hashCode) * 31;
        hashCode2 = this.cityState.hashCode();
        hashCode = (hashCode2 + hashCode) * 31;
        hashCode2 = this.postalCodeState.hashCode();
        return hashCode + hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("AddressModel(street=");
        sb2.append(this.street);
        sb2.append(", city=");
        sb2.append(this.city);
        sb2.append(", state=");
        // A null state is printed as "null".
        sb2.append(this.state);
        sb2.append(", postalCode=");
        sb2.append(this.postalCode);
        sb2.append(", countryCode=");
        sb2.append(this.countryCode);
        sb2.append(", flat=");
        sb2.append(this.flat);
        sb2.append(", streetState=");
        sb2.append(this.streetState);
        sb2.append(", cityState=");
        sb2.append(this.cityState);
        sb2.append(", postalCodeState=");
        sb2.append(this.postalCodeState);
        sb2.append(')');
        return sb2.toString();
    }
}
