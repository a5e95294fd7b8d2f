// Stand-in for Firebase Analytics' measurement flag table under a rewritten name: the flags the app reads, at their defaults.
package md;

public final class Defaults {
    private Defaults() {
    }

    public static final Cell<Long> REQUEST_FH_LIMIT = new Cell<>("measurement.upload.max_public_user_properties", 25L);
}
