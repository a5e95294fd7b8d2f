// Stand-in for RxJava's internal io.reactivex.internal.util.Pow2 (not public API): power-of-two table sizes.
package common;

public final class ArraySizes {
    private ArraySizes() {
    }

    /** The smallest power of two that is at least value (value >= 1). */
    public static int roundToPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
