// Stand-in for AndroidX ads-identifier's shared background executor (androidx.ads:ads-identifier, not served).
package d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private BackgroundExecutors() {
    }
}
