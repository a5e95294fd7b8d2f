/*
 * Wraps an EventHandler so that each callback is queued on an Executor instead of running on the
 * caller's thread. Every method packages its arguments into a Runnable and returns at once. When a
 * delegate callback throws, the exception is queued as a further ErrorNotifier task rather than
 * thrown back to the caller. The order in which queued callbacks run is whatever the executor
 * gives, since nothing here sequences them.
 */
package eventsource;

import java.util.concurrent.Executor;

public class ExecutorEventHandler implements EventHandler {
    public final Executor executor;
    public final EventHandler delegate;

    public ExecutorEventHandler(Executor executor, EventHandler delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    public void onOpen() {
        executor.execute(
                new Runnable() {
                    public void run() {
                        try {
                            delegate.onOpen();
                        } catch (Exception e) {
                            // ExecutorEventHandler.this is needed because plain this here is the
                            // anonymous Runnable; the error goes back through the executor as its
                            // own task rather than being handled inline.
                            executor.execute(new ErrorNotifier(ExecutorEventHandler.this, e));
                        }
                    }
                });
    }

    public void onClosed() {
        executor.execute(
                new Runnable() {
                    public void run() {
                        try {
                            delegate.onClosed();
                        } catch (Exception e) {
                            executor.execute(new ErrorNotifier(ExecutorEventHandler.this, e));
                        }
                    }
                });
    }

    public void onMessage(final String event, final MessageEvent message) {
        executor.execute(
                new Runnable() {
                    public void run() {
                        try {
                            delegate.onMessage(event, message);
                        } catch (Exception e) {
                            executor.execute(new ErrorNotifier(ExecutorEventHandler.this, e));
                        }
                    }
                });
    }

    public void onComment(final String comment) {
        executor.execute(
                new Runnable() {
                    public void run() {
                        try {
                            delegate.onComment(comment);
                        } catch (Exception e) {
                            executor.execute(new ErrorNotifier(ExecutorEventHandler.this, e));
                        }
                    }
                });
    }

    public void onError(final Throwable error) {
        // No wrapping Runnable is needed here, because ErrorNotifier already swallows whatever
        // onError throws.
        executor.execute(new ErrorNotifier(this, error));
    }
}
