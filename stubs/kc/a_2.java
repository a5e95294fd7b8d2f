// Stand-in for kotlin.ResultKt (Kotlin stdlib): i(error) = createFailure(error), handing on to it.
package kc;

public final class a_2 {
    private a_2() {
    }

    /** createFailure */
    public static Object i(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }
}
