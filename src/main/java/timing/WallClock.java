package timing;

/** The device's wall clock (System.currentTimeMillis), one shared instance; tests may replace time elsewhere. */
public class WallClock {
    private static final WallClock INSTANCE = new WallClock();

    public static WallClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
