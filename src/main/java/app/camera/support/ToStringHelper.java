package app.camera.support;

/**
 * The last step of generated toString() methods: appends the final value and the closing text to
 * the builder and returns the whole string, e.g. "CvException [" + text + "]".
 */
public final class ToStringHelper {

    private ToStringHelper() {
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String finish(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }
}
