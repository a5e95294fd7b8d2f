// Stand-in for RxJava 2's io.reactivex.internal.functions.ObjectHelper: b = verifyPositive.
package nz;

import io.reactivex.internal.functions.ObjectHelper;

public final class b_2 {
    private b_2() {
    }

    /** verifyPositive */
    public static int b(int value, String paramName) {
        return ObjectHelper.verifyPositive(value, paramName);
    }
}
