/*
 * Checked exception for the SDK that can write itself out as a small JSON object. toJSON joins the
 * runtime class name with the message, after escapeJson has made the message safe to place inside
 * quotes. The other DalratixSdkError class reuses escapeJson.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model;

public class DalratixSdkError extends Exception {
    public DalratixSdkError() {
    }

    public DalratixSdkError(String str) {
        super(str);
    }

    public DalratixSdkError(String str, Throwable th) {
        super(str, th);
    }

    public DalratixSdkError(Throwable th) {
        super(th);
    }

    public DalratixSdkError(String str, Throwable th, boolean z, boolean z2) {
        super(str, th, z, z2);
    }

    public String toJSON() {
        // getClass() names the actual subclass. String.valueOf turns a missing message into the
        // four letters null.
        return "{\"type\":\"" + getClass().getName() + "\",\"message\":\"" + escapeJson(String.valueOf(getLocalizedMessage())) + "\"}";
    }

    /** The text as it stands inside a JSON string's quotes. */
    public static String escapeJson(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Quote and backslash get a leading backslash. Any char below 0x20 is written as
            // backslash, u and four hex digits, so a newline (0x0a) ends as u000a after the
            // backslash. Every other char is copied unchanged.
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
