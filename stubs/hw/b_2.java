// Stand-in for ThreeTenABP's AssetsZoneRulesInitializer under its shortened name (the library's own is not public):
// reads the time-zone database from the app's assets and registers it with ThreeTenBP.
package hw;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class b_2 extends x50.a_2 {
    private final Context context;
    private final String assetPath;

    public b_2(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    @Override
    protected void initializeProviders() {
        TzdbZoneRulesProvider provider;
        try (InputStream in = context.getAssets().open(assetPath)) {
            provider = new TzdbZoneRulesProvider(in);
        } catch (IOException e) {
            throw new IllegalStateException(assetPath + " missing from assets", e);
        }
        ZoneRulesProvider.registerProvider(provider);
    }
}
