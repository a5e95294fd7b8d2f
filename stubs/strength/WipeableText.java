// Stand-in for zxcvbn4j's WipeableString under a renamed name: the library's class.
package strength;

import com.nulabinc.zxcvbn.WipeableString;

public final class WipeableText extends WipeableString {
    public WipeableText(CharSequence text) {
        super(text);
    }

    public static WipeableText lowerCase(CharSequence text) {
        WipeableString lowered = WipeableString.lowerCase(text);
        WipeableText copy = new WipeableText(lowered);
        lowered.wipe();
        return copy;
    }
}
