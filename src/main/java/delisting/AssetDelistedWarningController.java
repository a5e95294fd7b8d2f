/*
 * Walks the screen's asset symbols one at a time and publishes a Show state for the next symbol
 * that has both a delisted and a liquidation date in the delisting-assets feature flag. Symbols
 * missing from the flag, or whose dates fail to parse, are skipped; once none remain, Idle is
 * emitted on the events flow. State stays Hidden until the first NextAsset or Dismiss event,
 * because nothing else starts the walk. ViewedAssetWarning events record the view in the
 * repository's cache and preferences when the screen tracks views.
 */
package delisting;

import app.analytics.ErrorEvent2;
import app.camera.support.ChartIconFactory;
import app.featureflag.FeatureFlag;
import app.monitor.AppMonitor;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.featureflag.model.DelistingAsset;
import com.ralrotec.ui.dialogs.warning.AssetDelistedWarningScreen;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import java.text.ParseException;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AssetDelistedWarningController
implements WarningEventHandler{
    public final AppMonitor appMonitor;
    public final AssetDelistedWarningScreen screen;
    public final AssetDelistingRepository repository;
    public final MutableSharedFlow<WarningState> events;
    public final MutableStateFlow<AssetDelistedState> state;
    /**
     * Created once from the screen's list and never rewound, so each symbol is considered at most
     * once; handleEvent and showAsset both advance this same iterator.
     */
    public final ListIterator<String> assetIterator;

    public AssetDelistedWarningController(AssetDelistedWarningScreen screen,AssetDelistingRepository repository,AppMonitor appMonitor){
        Intrinsics.checkNotNullParameter(screen,"screen");
        Intrinsics.checkNotNullParameter(repository,"repository");
        Intrinsics.checkNotNullParameter(appMonitor,"appMonitor");
        this.screen=screen;
        this.repository=repository;
        this.appMonitor=appMonitor;
        this.state=ChartIconFactory.create(AssetDelistedState.Hidden.INSTANCE);
        // A replay of one lets a collector that subscribes after Idle was sent still receive it;
        // with no extra buffer, emit can suspend while a subscriber has not yet taken the previous
        // value.
        this.events=SharedFlowKt.MutableSharedFlow(1,0,BufferOverflow.SUSPEND);
        List<String> assetSymbols=screen.getAssetSymbols();
        this.assetIterator=assetSymbols.listIterator();
    }

    @Override
    public Object handleEvent(WarningEvent event,Continuation<? super Unit>$completion){
        if(event instanceof WarningEvent.NextAsset || event instanceof WarningEvent.Dismiss){
            // NextAsset and Dismiss move on to the next symbol, or end with Idle after the last one.
            if(this.assetIterator.hasNext()){
                // The suspension marker is returned as is so the caller suspends too; any other
                // result completes as Unit.
                Object result=this.showAsset(this.assetIterator.next(),$completion);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED?result:Unit.INSTANCE;
            }else{
                Object result=this.events.emit(WarningState.Idle.INSTANCE,$completion);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED?result:Unit.INSTANCE;
            }
        }else if(event instanceof WarningEvent.ViewedAssetWarning && this.screen.getTrackView()){
            // Remember the warning as shown and count it in the preferences
            String symbol=((WarningEvent.ViewedAssetWarning)event).assetSymbol.toUpperCase(Locale.ROOT);
            // Keys are upper-cased symbols and the value is always TRUE; the repository clears the
            // map on logout.
            this.repository.delistedCache.put(symbol,Boolean.TRUE);
            // A separate preference counter per symbol is incremented on each tracked view.
            this.repository.preferences.increment(new PreferenceValue.Unsecure.ShownAssetDisabledInterstitial(symbol));
        }

        // Any other event, or a ViewedAssetWarning when the screen does not track views, changes
        // nothing.
        return Unit.INSTANCE;
    }

    /**
     * Recurses through the iterator until one symbol yields both dates or the list runs out, so
     * the depth can reach the number of remaining symbols. With symbols [X, Y], where X is absent
     * from the flag, both dates for X stay empty, the call recurses to Y, and if Y's dates parse,
     * Show(Y, ...) is published.
     */
    public final Object showAsset(String symbol,Continuation<? super Unit>$completion){
        Locale locale = Locale.ROOT;
        String upperSymbol = symbol.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperSymbol,"this as java.lang.String).toUpperCase(Locale.ROOT)");
        // The lookup key is the upper-cased symbol, so a flag entry matches only when its key is
        // in that form.
        Map<String, DelistingAsset> delistingAssets=this.repository.assetStore.getFlag(FeatureFlag.DelistingAssetsFlag.instance).associateBySymbol();
        DelistingAsset delistingAsset=delistingAssets.get(upperSymbol.toUpperCase(locale));
        String liquidationDate="";
        String delistedDate;
        if(delistingAsset!=null){
            try{
                // The delisted date keeps time, zone and full date, rendered in EST; on a
                // ParseException the error is reported and the date stays empty, which makes the
                // symbol be skipped below.
                delistedDate=this.repository.dateFormatter.format(delistingAsset.getDelistedDate(),"h:mm a z, MMMM d, yyyy","EST");
            }catch(ParseException exception){
                this.repository.analytics.onError(new ErrorEvent2.DelistingAssetError.FailedToParseDate(upperSymbol,delistingAsset.getDelistedDate()), exception);
                delistedDate="";
            }
        }else{
            delistedDate="";
        }
        Map<String, DelistingAsset> liquidationAssets=this.repository.assetStore.getFlag(FeatureFlag.DelistingAssetsFlag.instance).associateBySymbol();
        DelistingAsset liquidationAsset=liquidationAssets.get(upperSymbol.toUpperCase(Locale.ROOT));
        if(liquidationAsset!=null){
            try{
                // The liquidation date uses a date-only pattern; a parse failure leaves it empty,
                // which likewise skips the symbol.
                liquidationDate=this.repository.dateFormatter.format(liquidationAsset.getLiquidationDate(),"MMMM d, yyyy","EST");
            }catch(ParseException exception){
                this.repository.analytics.onError(new ErrorEvent2.DelistingAssetError.FailedToParseDate(upperSymbol,liquidationAsset.getLiquidationDate()), exception);
            }
        }
        // Both strings must be non-empty; a symbol with one usable date shows nothing. Publishing
        // Show emits no event, so Idle comes only after the last symbol.
        if((delistedDate.length()==0?1:0)==0 && (liquidationDate.length()==0?1:0)==0){
            this.state.setValue(new AssetDelistedState.Show(upperSymbol,delistedDate,liquidationDate));
            return Unit.INSTANCE;
        }else if(this.assetIterator.hasNext()){
            Object result=this.showAsset(this.assetIterator.next(),$completion);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED?result:Unit.INSTANCE;
        }else{
            Object result=this.events.emit(WarningState.Idle.INSTANCE,$completion);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED?result:Unit.INSTANCE;
        }
    }

    /**
     * Lets the screen, which supplies the symbol list, be passed in at creation.
     */
    public interface Factory {
        AssetDelistedWarningController create(AssetDelistedWarningScreen screen);
    }
}
