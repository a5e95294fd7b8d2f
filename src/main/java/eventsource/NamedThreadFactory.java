/*
 * ThreadFactory that lets a delegate create each thread, then renames it and marks it daemon so it
 * does not keep the JVM alive. The counter is passed in, so factories sharing one AtomicLong
 * number their threads without repeats.
 */
package eventsource;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory implements ThreadFactory {

    public final com.launchdarkly.eventsource.a_2 eventSource;
    public final ThreadFactory delegate;
    public final String prefix;
    public final AtomicLong threadCounter;

    public NamedThreadFactory(com.launchdarkly.eventsource.a_2 actualEventSource,
                       ThreadFactory defaultThreadFactory,
                       String threadPrefix,
                       AtomicLong counter) {
        this.eventSource = actualEventSource;
        this.delegate = defaultThreadFactory;
        this.prefix = threadPrefix;
        this.threadCounter = counter;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = delegate.newThread(r);
        // The name is the prefix, then eventSource.b in brackets, then the counter;
        // getAndIncrement returns the old value, so a counter at 0 gives suffix 0 and then 1.
        String name = String.format(Locale.ROOT, "%s-[%s]-%d", prefix, eventSource.b, threadCounter.getAndIncrement());
        t.setName(name);
        t.setDaemon(true);
        return t;
    }
}
