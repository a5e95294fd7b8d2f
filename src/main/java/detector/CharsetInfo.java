/*
 * Reads the platform default charset name once when the class loads, and records whether it is
 * Shift_JIS or EUC-JP, compared without regard to case.
 */
package detector;

import java.nio.charset.Charset;

public final class CharsetInfo {
    public static final String defaultCharsetName = Charset.defaultCharset().name();
    public static final boolean usesShiftJisOrEucJp = "Shift_JIS".equalsIgnoreCase(defaultCharsetName) || "EUC-JP".equalsIgnoreCase(defaultCharsetName);
}
