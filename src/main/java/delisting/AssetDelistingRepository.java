/*
 * Groups the collaborators the controller uses for flag lookups, date formatting, error reporting
 * and preferences, together with an in-memory map of symbols whose warning has been viewed. That
 * map lasts until logout, when it is emptied.
 */
package delisting;

import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlagProvider;
import app.monitor.AppMonitor;
import app.session2.LogoutListener;

import com.ralrotec.app.data.prefs.PreferencesManager;

import java.util.HashMap;

import dates.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
public final class AssetDelistingRepository
implements LogoutListener{
    public final AppMonitor analytics;
    public final FeatureFlagProvider assetStore;
    public final DateFormatter dateFormatter;
    public final PreferencesManager preferences;
    /**
     * Filled only by the controller with upper-cased symbols mapped to TRUE.
     */
    public final HashMap<String, Boolean> delistedCache;

    public AssetDelistingRepository(PreferencesManager preferences,FeatureFlagProvider assetStore,AppMonitor analytics,DateFormatter dateFormatter){
        this.preferences=preferences;
        this.assetStore=assetStore;
        this.analytics=analytics;
        this.dateFormatter=dateFormatter;
        this.delistedCache=new HashMap();
    }

    public final boolean isDelisted(String symbol){
        Intrinsics.checkNotNullParameter(symbol,"symbol");
        // Reads the flag on every call and matches the key exactly, with no case folding, so
        // callers must pass the symbol in the flag's key form.
        return this.assetStore.getFlag(FeatureFlag.DelistingAssetsFlag.instance).associateBySymbol().containsKey(symbol);
    }

    @Override
    public void onLogout(){
        // Emptying the map keeps views recorded in one session from carrying into the next.
        this.delistedCache.clear();
    }
}
