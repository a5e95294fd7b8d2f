/*
 * Wraps one scan result object and reads its raw value, value-type code and contact details from
 * it. Each getter delegates to that object on every call and caches nothing. Two static lookup
 * tables are filled once when the class loads. They translate integer codes into library enum
 * constants: format codes, which are single bits, and value-type codes, which run from 0 to 12.
 * ContactDetails is a plain holder whose fields are set once in its constructor.
 */
package app.barcode;

import android.util.SparseArray;

import com.google.android.gms.internal.mlkit_vision_barcode.zzbl$zzao;

import app.barcode2.f_2;

import java.util.Objects;

public class BarcodeResult {

    // Map the numeric format and value type codes to the zzbl$zzao constants
    public static final SparseArray<zzbl$zzao.zza> formatsByCode = new SparseArray<>();
    /**
     * Keys here run from 0 to 12 with no gaps, unlike the bit-valued format keys above.
     * SparseArray.get returns null for a key with no entry, such as 13 here or 3 in formatsByCode.
     */
    public static final SparseArray<zzbl$zzao.zzb> typesByCode = new SparseArray<>();

    public final f_2 result;

    public static class ContactDetails {

        public final String name, organization, title, phone, email, url, address,
                city, state, zip, country;

        /**
         * Arguments are positional. The first, third and fifth strings are accepted but not
         * stored, and the other eleven fill the fields in declaration order, so name is the second
         * argument and country the last.
         */
        public ContactDetails(
                String unusedFirst,
                String name,
                String unusedThird,
                String organization,
                String unusedFifth,
                String title,
                String phone,
                String email,
                String url,
                String address,
                String city,
                String state,
                String zip,
                String country
        ) {
            this.name = name;
            this.organization = organization;
            this.title = title;
            this.phone = phone;
            this.email = email;
            this.url = url;
            this.address = address;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.country = country;
        }
    }


    public BarcodeResult(f_2 result) {
        // A null argument fails here with a NullPointerException, so the getters below need no
        // null check of their own.
        Objects.requireNonNull(result, "null reference");
        this.result = result;
    }

    public ContactDetails getContactInfo() {
        return result.zzp();
    }

    public String getRawValue() {
        return result.zzc();
    }

    public int getValueType() {
        return result.zzg();
    }

    static {
        formatsByCode.put(-1, zzbl$zzao.zza.FORMAT_UNKNOWN);
        formatsByCode.put(1, zzbl$zzao.zza.FORMAT_CODE_128);
        formatsByCode.put(2, zzbl$zzao.zza.FORMAT_CODE_39);
        formatsByCode.put(4, zzbl$zzao.zza.FORMAT_CODE_93);
        formatsByCode.put(8, zzbl$zzao.zza.FORMAT_CODABAR);
        formatsByCode.put(16, zzbl$zzao.zza.FORMAT_DATA_MATRIX);
        formatsByCode.put(32, zzbl$zzao.zza.FORMAT_EAN_13);
        formatsByCode.put(64, zzbl$zzao.zza.FORMAT_EAN_8);
        formatsByCode.put(128, zzbl$zzao.zza.FORMAT_ITF);
        formatsByCode.put(256, zzbl$zzao.zza.FORMAT_QR_CODE);
        formatsByCode.put(512, zzbl$zzao.zza.FORMAT_UPC_A);
        formatsByCode.put(1024, zzbl$zzao.zza.FORMAT_UPC_E);
        formatsByCode.put(2048, zzbl$zzao.zza.FORMAT_PDF417);
        formatsByCode.put(4096, zzbl$zzao.zza.FORMAT_AZTEC);

        typesByCode.put(0, zzbl$zzao.zzb.TYPE_UNKNOWN);
        typesByCode.put(1, zzbl$zzao.zzb.TYPE_CONTACT_INFO);
        typesByCode.put(2, zzbl$zzao.zzb.TYPE_EMAIL);
        typesByCode.put(3, zzbl$zzao.zzb.TYPE_ISBN);
        typesByCode.put(4, zzbl$zzao.zzb.TYPE_PHONE);
        typesByCode.put(5, zzbl$zzao.zzb.TYPE_PRODUCT);
        typesByCode.put(6, zzbl$zzao.zzb.TYPE_SMS);
        typesByCode.put(7, zzbl$zzao.zzb.TYPE_TEXT);
        typesByCode.put(8, zzbl$zzao.zzb.TYPE_URL);
        typesByCode.put(9, zzbl$zzao.zzb.TYPE_WIFI);
        typesByCode.put(10, zzbl$zzao.zzb.TYPE_GEO);
        typesByCode.put(11, zzbl$zzao.zzb.TYPE_CALENDAR_EVENT);
        typesByCode.put(12, zzbl$zzao.zzb.TYPE_DRIVER_LICENSE);
    }

}
