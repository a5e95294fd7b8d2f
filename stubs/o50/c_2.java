// Stand-in for SLF4J's org.slf4j.LoggerFactory under its shortened name: e = getLogger (the served factory's logger),
// a = the factory's state (set once a logger was made), d = whether logger-name mismatches are reported.
package o50;

public final class c_2 {
    public static volatile int a;
    public static final boolean d = Boolean.getBoolean("slf4j.detectLoggerNameMismatch");

    private c_2() {
    }

    public static b_2 e(String name) {
        b_2 logger = new b_2(org.slf4j.LoggerFactory.getLogger(name));
        a = 3;
        return logger;
    }
}
