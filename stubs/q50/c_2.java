// Stand-in for SLF4J's org.slf4j.helpers.Util under its shortened name: a(message) = report on standard error,
// a / b = the caller-finding security manager and whether making it was tried, b_2 = that security manager.
package q50;

public final class c_2 {
    public static b_2 a;
    public static boolean b;

    private c_2() {
    }

    public static void a(String message) {
        System.err.println("SLF4J: " + message);
    }

    /** Shows the classes on the calling thread's stack. */
    public static final class b_2 extends SecurityManager {
        public b_2(Object unused) {
        }

        @Override
        public Class<?>[] getClassContext() {
            return super.getClassContext();
        }
    }
}
