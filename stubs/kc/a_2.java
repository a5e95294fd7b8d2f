// Stand-in for kotlin.ResultKt (Kotlin stdlib): i(error) = createFailure(error), a(result) = exceptionOrNull, handing on to it.
package kc;

public final class a_2 {
    private a_2() {
    }

    /** createFailure */
    public static Object i(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    /** Result.exceptionOrNull over a boxed result value: the failure's exception, else null. */
    public static Throwable a(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
