// Stand-in for Hilt's dagger.hilt.internal.Preconditions under a renamed name: checkState, handing on to Hilt.
package common;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static void checkState(boolean expression, String errorMessage) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessage);
    }
}
