/*
 * Runnable that hands one stored error to the wrapped handler's onError and drops anything that
 * call throws, so a failing error callback never escapes onto the executor thread.
 */
package eventsource;

public class ErrorNotifier implements Runnable {

    public final ExecutorEventHandler outer;
    public final Throwable error;

    public ErrorNotifier(ExecutorEventHandler outer, Throwable error) {
        this.outer = outer;
        this.error = error;
    }

    @Override
    public void run() {
        try {
            outer.delegate.onError(error);
        } catch (Throwable e) {
            // ignored
        }
    }
}
