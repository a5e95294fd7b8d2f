/*
 * Creates TapEvent objects for a page and an element; the default-argument bridge puts in the
 * back-tap string resource when mask bit 2 is set.
 */
package app.analytics;

import com.ralrotec.R;

public interface EventFactory {

    TapEvent createEvent(int pageId, int elementId);

    final class Defaults {
        public static /* synthetic */ TapEvent createEvent$default(EventFactory eventFactory, int pageId, int elementId, int mask, Object ignored) {
            // Element defaults to the back tap
            return eventFactory.createEvent(pageId, (mask & 2) != 0 ? R.string.tapped_back : elementId);
        }
    }
}
