// Stand-in for Firebase Performance's internals (the served library keeps them private): where performance events are sent.
package app.perf.sink;

public interface SinkFactory {
    void send(String logSource, Object event);
}
