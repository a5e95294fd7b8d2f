// Stand-in for a ThreeTenBP formatting class under a shortened name: h = a ready-made formatter that the caller reads
// and does not use (ISO local date-time here).
package org.threeten.bp.format;

public final class a_2 {
    private a_2() {
    }

    public static final DateTimeFormatter h = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
}
