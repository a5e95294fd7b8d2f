/*
 * View model in front of the delisting warning controller: it builds an analytics event tied to
 * the interstitial page, creates the controller for the given screen and republishes that
 * controller's state and events flows. Each incoming event is first logged when it is a Dismiss or
 * ViewedAssetWarning, then forwarded to the controller, which does the real work. The analytics
 * methods all delegate to the one event object.
 */
package delisting;

import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEvent;
import app.analytics.EventFactory;

import com.ralrotec.R;
import com.ralrotec.ui.dialogs.warning.AssetDelistedWarningScreen;

import kotlin.Unit;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AssetDelistedViewModel extends ViewModel
implements AnalyticsEvent,
WarningEventHandler{
    public final AnalyticsEvent analytics;
    public final StateFlow<AssetDelistedState> state;
    public final SharedFlow<WarningState> events;
    public final WarningEventHandler controller;
    public AssetDelistedViewModel(AssetDelistedWarningScreen screen,EventFactory analyticsDelegateFactory,AssetDelistedWarningController.Factory controllerFactory){
        super();
        Intrinsics.checkNotNullParameter(screen,"screen");
        Intrinsics.checkNotNullParameter(analyticsDelegateFactory,"analyticsDelegateFactory");
        Intrinsics.checkNotNullParameter(controllerFactory,"controllerFactory");
        // The analytics object is bound to the interstitial page-name string resource, so plain
        // logProperties calls report against that page.
        this.analytics=EventFactory.Defaults.createEvent$default(analyticsDelegateFactory,R.string.asset_disabled_interstitial_page_name,0,2,null);
        // The controller is created once per view model and shared, so state and events below are
        // the same flow objects the controller writes to.
        WarningEventHandler handler=controllerFactory.create(screen);
        this.controller=handler;
        this.state=((AssetDelistedWarningController)handler).state;
        this.events=((AssetDelistedWarningController)handler).events;
    }

    @Override
    public void logProperties(Map<String, String> properties){
        AnalyticsEvent analytics=this.analytics;
        analytics.logProperties(properties);
    }

    @Override
    public Object handleEvent(WarningEvent event,Continuation<? super Unit> $completion){
        if(event instanceof WarningEvent.Dismiss){
            // A Dismiss logs the got-it tap under its own string resource with no properties, then
            // still falls through to the controller, which advances to the next symbol.
            this.logPropertiesAt(R.string.asset_disabled_interstitial_got_it_tapped,(Map)null);
        }else if(event instanceof WarningEvent.ViewedAssetWarning){
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps upper-casing independent of the device language, so "btc" is
            // always logged as "BTC".
            String symbol = ((WarningEvent.ViewedAssetWarning)event).assetSymbol.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(symbol,"this as java.lang.String).toUpperCase(Locale.ROOT)");
            this.logProperties(MapsKt.mapOf(new Pair<>("currency_symbol",symbol)));
        }

        // Logging happens before forwarding, so an event is recorded even if the controller then
        // suspends; the suspension marker is passed back unchanged, otherwise Unit.
        Object result=this.controller.handleEvent(event,$completion);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED?result:Unit.INSTANCE;
    }

    @Override
    public void logPropertiesAt(int pageId,Map<String, String> properties){
        this.analytics.logPropertiesAt(pageId,properties);
    }

    @Override
    public void logTap(){
        this.analytics.logTap();
    }

    /**
     * Lets the screen be supplied when the view model is created.
     */
    public interface Factory {
        AssetDelistedViewModel create(AssetDelistedWarningScreen screen);
    }
}
