// Stand-in for kotlin.Unit under its shortened name: a is the one value (kotlin.Unit itself is final, so this
// is a class of its own; callers that meet Kotlin code should use kotlin.Unit).
package i00;

public final class h_2 {
    /** INSTANCE */
    public static final h_2 a = new h_2();

    private h_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
