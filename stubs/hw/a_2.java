// Stand-in for ThreeTenABP's AndroidThreeTen under its shortened name: a = its "initialized" flag.
package hw;

import java.util.concurrent.atomic.AtomicBoolean;

public final class a_2 {
    private a_2() {
    }

    public static final AtomicBoolean a = new AtomicBoolean(false);
}
