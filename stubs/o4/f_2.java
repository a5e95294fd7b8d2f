// Stand-in for a helper the shrinker merged under this shortened name: D(int) is called once after a push-token
// refresh and does nothing here.
package o4;

public final class f_2 {
    private f_2() {
    }

    public static void D(int value) {
    }
}
