/*
 * Captures an active flag and a timestamp so that the host delegate's onPlaybackUpdate is called
 * with them later, on whichever thread runs this task.
 */
package pc;

public final class DelayedCallTask implements Runnable {

    public final PlaybackHost host;

    public final boolean active;
    public final long timestamp;

    @Override
    public final void run() {
        PlaybackHost host = this.host;
        boolean active = this.active;
        long timestamp = this.timestamp;
        host.delegate.onPlaybackUpdate(active, timestamp);
    }

    public DelayedCallTask(PlaybackHost host, boolean active, long timestamp) {
        this.host = host;
        this.active = active;
        this.timestamp = timestamp;
    }
}
