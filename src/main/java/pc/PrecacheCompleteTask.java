/*
 * When run, builds a precacheComplete event map with the source, cached source and total duration,
 * then hands it to the owner through the static dispatchEvent.
 */
package pc;

import java.util.HashMap;

import maputil.MapFactory;

public final class PrecacheCompleteTask implements Runnable {

    public final PrecacheController owner;

    public final String source;

    public final String cachedSource;

    public final long totalDuration;

    @Override
    public final void run() {
        HashMap event = MapFactory.singleEntryMap("event", "precacheComplete");
        event.put("src", this.source);
        event.put("cachedSrc", this.cachedSource);
        // The duration is written as a decimal string, for example 1500 becomes "1500", so every
        // value in the map is a string.
        event.put("totalDuration", Long.toString(this.totalDuration));
        PrecacheController.dispatchEvent(this.owner, event);
    }

    public PrecacheCompleteTask(PrecacheController owner, String source, String cachedSource, long totalDuration) {
        this.owner = owner;
        this.source = source;
        this.cachedSource = cachedSource;
        this.totalDuration = totalDuration;
    }
}
