// Stand-in for a library class under a shortened name whose static h only seeds an AtomicReference that nothing
// reads (unnamed/SharedState's static block): a plain marker object.
package f00;

public final class a_2 {
    private a_2() {
    }

    public static final Object h = new Object();
}
