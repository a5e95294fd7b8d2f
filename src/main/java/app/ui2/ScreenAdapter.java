/*
 * Adapts one wrapped object to several callback interfaces, and each method casts target to its
 * own expected type. apply combines market assets, market pairs, screen info and a
 * monthly-interest flag into a screen state. It keeps the assets with monthly interest data and
 * marks each one tradable by matching its symbol plus /USD against the pairs. It also adds the
 * repository's current sort option. onMenuItemClick makes the toolbar home button act like back.
 */
package app.ui2;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.ralrotec.data.network.data.WelneVexScreenInfo;
import com.ralrotec.data.network.data.MarketAsset;
import com.ralrotec.data.network.data.MarketPair;

import app.asset.SortOption;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.welnevex.WelneVexState;
import app.welnevex.WelneVexRepositoryImpl;

import interest2.WelneVexAsset;

import functions.QuadFunction;

import app.ui.base.ErrorHandlingFragment;


import app.support.ResourceHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

/**
 * Dispatches several callback interfaces to the object it wraps.
 */
public final class ScreenAdapter implements Toolbar.OnMenuItemClickListener, QuadFunction,
        com.launchdarkly.eventsource.a_2.c_2 {
    public final Object target;

    public ScreenAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Object apply(Object a, Object mp, Object t, Object so) {
        // All four arguments arrive untyped, so the casts throw on wrong types, and the checks
        // below throw on null.
        WelneVexRepositoryImpl this_ = (WelneVexRepositoryImpl) this.target;
        List<MarketAsset> marketAssets = (List<MarketAsset>) a;
        List marketPairs = (List) mp;
        WelneVexScreenInfo screenInfo = (WelneVexScreenInfo) t;
        Boolean monthlyInterest = (Boolean) so;
        KProperty[] delegatedProperties = WelneVexRepositoryImpl.properties;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(marketAssets, "marketAssets");
        Intrinsics.checkNotNullParameter(marketPairs, "marketPairs");
        Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
        Intrinsics.checkNotNullParameter(monthlyInterest, "monthlyInterest");


        ResourceHelper resourceHelper = this_.resourceHelper;
        SortOption sortOptions = this_.getSortOption();
        // Unboxing cannot meet null here because monthlyInterest was checked above.
        boolean monthlyInterestPayEnabled = monthlyInterest;

        Objects.requireNonNull(resourceHelper);

        // Keep only the assets that carry monthly interest data.
        List<MarketAsset> filteredData = new ArrayList<>();
        for (MarketAsset assetInfo : marketAssets) {
            // Either field alone is enough: an asset with only a rate, or only a minimum daily
            // balance, is kept.
            if (assetInfo.getMonthlyInterestMinimumDailyBalance() != null || assetInfo.getMonthlyInterestRate() != null) {
                filteredData.add(assetInfo);
            }
        }

        // The list is sized to the filtered count because filteredData is a collection; the
        // default of 10 applies only to non-collection iterables.
        ArrayList<WelneVexAsset> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredData, 10));
        for (MarketAsset asset : filteredData) {
            // An asset is tradable when its USD pair exists and has trading enabled.
            String pairSymbol = Intrinsics.stringPlus(asset.getSymbol(), "/USD");
            MarketPair pair = null;
            // Linear search that stops at the first matching pair. For asset BTC it looks for
            // BTC/USD, and if nothing matches, pair stays null and the asset is not tradable.
            for (Object element : marketPairs) {
                if (Intrinsics.areEqual(pairSymbol, ((MarketPair) element).getPairSymbol())) {
                    pair = (MarketPair) element;
                    break;
                }
            }
            WelneVexAsset item = new WelneVexAsset(asset.getSymbol(), asset.getName(),
                    pair != null && pair.getTradingEnabled(), asset.getMonthlyInterestMinimumDailyBalance(),
                    asset.getMonthlyInterestRate());
            destination.add(item);
        }

        // The sort option is read once per call from the repository.
        return new WelneVexState(sortOptions, monthlyInterestPayEnabled, screenInfo, destination);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ErrorHandlingFragment this$0 = (ErrorHandlingFragment) this.target;
        int initMarker = ErrorHandlingFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only the home button triggers back navigation, yet true is returned for every item, so
        // every click counts as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            FragmentActivity fragmentActivity = this$0.getActivity();
            // getActivity returns null when the fragment is detached, and then the click does
            // nothing.
            if (fragmentActivity != null) {
                fragmentActivity.onBackPressed();
            }
        }

        return true;
    }
}
