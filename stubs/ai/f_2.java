// Stand-in for dagger.hilt.internal.Preconditions (Hilt) under its shortened name: g = checkState, handing on to Hilt.
package ai;

public final class f_2 {
    private f_2() {
    }

    /** checkState */
    public static void g(boolean expression, String errorMessage) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessage);
    }
}
