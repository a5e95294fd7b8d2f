// Stand-in for libphonenumber's AsYouTypeFormatter under a renamed name: the formatter the library gives for the
// region, handing on to it (clear, inputDigit).
package phoneformat;

import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public final class PhoneFormatter {
    private final AsYouTypeFormatter formatter;

    public PhoneFormatter(PhoneNumberUtil util, String regionCode) {
        this.formatter = util.getAsYouTypeFormatter(regionCode);
    }

    public void clear() {
        formatter.clear();
    }

    public String inputDigit(char digit) {
        return formatter.inputDigit(digit);
    }
}
