// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: reports errors of background writes to the log
package tv;

import android.util.Log;

public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {
    }

    public void report(Throwable error) {
        Log.e("binaryprefs", "preference write failed", error);
    }
}
