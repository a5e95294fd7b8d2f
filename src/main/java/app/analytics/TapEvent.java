/*
 * Binds an analytics module to one page id and one element id, and forwards screen, indexed and
 * tap logging to it.
 */
package app.analytics;

import com.ralrotec.R;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TapEvent implements AnalyticsEvent {

    public final AnalyticsModule2 analyticsModule;

    public final int pageId;

    public final int elementId;

    public /* synthetic */ TapEvent(
            AnalyticsModule2 analyticsModule,
            int pageId,
            int elementId,
            int mask
    ) {
        // Mask bit 4 puts R.string.tapped_back in place of elementId; mask 0 keeps the element
        // given.
        this(analyticsModule, pageId, (mask & 4) != 0 ? R.string.tapped_back : elementId);
    }

    @Override
    public void logProperties(Map<String, String> properties) {
        analyticsModule.trackScreen(Integer.valueOf(pageId), properties);
    }

    @Override
    public void logPropertiesAt(int pageId, Map<String, String> properties) {
        analyticsModule.trackWithIndex(Integer.valueOf(pageId), Integer.valueOf(this.pageId), properties);
    }

    @Override
    public void logTap() {
        // Mask 12 sets bits 4 and 8, which clears elementId and dimensions; trackTap then gets
        // this.elementId as its page argument and this.pageId as its event name.
        AnalyticsModule2.Defaults.trackTap$default(analyticsModule, this.elementId, this.pageId, null, null, 12, null);
    }

    public TapEvent(AnalyticsModule2 analyticsModule, int pageId, int elementId) {
        Intrinsics.checkNotNullParameter(analyticsModule, "analyticsModule");
        this.analyticsModule = analyticsModule;
        this.pageId = pageId;
        this.elementId = elementId;
    }
}
