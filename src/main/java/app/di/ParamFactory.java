/*
 * Builds a TapEvent from a page id and an element id, fetching the analytics dependency from the
 * app component's provider on every createEvent call rather than holding it.
 */
package app.di;

import app.analytics.EventFactory;
import app.analytics.TapEvent;

public class ParamFactory implements EventFactory {

    public final AppComponent.SwitchingProvider component;

    public ParamFactory(AppComponent.SwitchingProvider component) {
        this.component = component;
    }

    @Override
    public TapEvent createEvent(int pageId, int elementId) {
        return new TapEvent(
                component.appComponent.analyticsProvider.get(),
                pageId,
                elementId);
    }
}
