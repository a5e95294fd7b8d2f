// Stand-in for Firebase Performance's FlgTransport (the served library keeps it internal): sends events to
// the sink made by the factory provider, under the log source name.
package app.perf.transport;

import app.perf.inject.LazyProvider;
import app.perf.sink.SinkFactory;

public final class LogTransport {
    public static final Object logger = LogTransport.class.getName();
    public final LazyProvider<SinkFactory> factoryProvider;
    public final String logSourceName;

    public LogTransport(LazyProvider<SinkFactory> factoryProvider, String logSourceName) {
        this.factoryProvider = factoryProvider;
        this.logSourceName = logSourceName;
    }

    public void log(Object event) {
        SinkFactory factory = factoryProvider.get();
        if (factory != null) {
            factory.send(logSourceName, event);
        }
    }
}
