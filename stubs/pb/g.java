// Stand-in for datatransport's Uploader internals under its shortened name (the served Uploader keeps them private):
// i = its client-health metrics store (b = resetClientMetrics), handing on to the served store.
package pb;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

public class g {
    public final Metrics i;

    public g(ClientHealthMetricsStore clientHealthMetricsStore) {
        this.i = new Metrics(clientHealthMetricsStore);
    }

    public static final class Metrics {
        private final ClientHealthMetricsStore store;

        Metrics(ClientHealthMetricsStore store) {
            this.store = store;
        }

        /** resetClientMetrics */
        public void b() {
            store.resetClientMetrics();
        }
    }
}
