/*
 * Supplies the pages of a currency screen to a view pager: a market page and, unless the context
 * is DEBIT, a limit page. Each page is a new fragment whose arguments carry the screen and total
 * value, plus the limit price for the limit page. The adapter tracks the fragments the pager
 * currently holds in a position-keyed SparseArray, adding them in instantiateItem and dropping
 * them in destroyItem. Page titles come from string resources captured from the context at
 * construction.
 */
package app.currency;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrotec.R;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.currency.limit.LimitFragment;
import com.ralrotec.ui.currency.main.CurrencyContext;
import com.ralrotec.ui.currency.market.MarketFragment;

import java.math.BigDecimal;

import extensions.NavigationExtensions;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyPagerAdapter extends FragmentStatePagerAdapter {
    public final Screen screen;
    public final BigDecimal totalValue;
    public final BigDecimal limitPrice;
    public final CurrencyContext currencyContext;
    public final Resources resources;

    public final SparseArray<Fragment> fragments;

    /**
     * Only currencyContext is null-checked here; screen, totalValue and limitPrice may be null and
     * go into the page arguments as given.
     */
    public CurrencyPagerAdapter(Context context, Screen screen, BigDecimal totalValue, BigDecimal limitPrice, FragmentManager fm, CurrencyContext currencyContext) {
        super(fm, 1);
        Intrinsics.checkNotNullParameter(currencyContext, "currencyContext");
        this.screen = screen;
        this.totalValue = totalValue;
        this.limitPrice = limitPrice;
        this.currencyContext = currencyContext;
        Resources resources1 = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources1, "context.resources");
        resources = resources1;
        this.fragments = new SparseArray<>();
    }

    @Override
    public int getCount() {
        // DEBIT gives one page, so the limit page at position 1 is not offered; every other
        // context gives two.
        return currencyContext == CurrencyContext.DEBIT ? 1 : 2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment currencyLimitFragment;
        // Position 0 is always the market page; ARG_TOTAL_VALUE is stored as a Serializable
        // BigDecimal.
        if (position == 0) {
            Screen screen = this.screen;
            BigDecimal totalValue = this.totalValue;
            MarketFragment currencyMarketFragment = new MarketFragment();
            Bundle bundle = new Bundle();
            NavigationExtensions.putScreen(bundle, screen);
            bundle.putSerializable("ARG_TOTAL_VALUE", totalValue);
            currencyMarketFragment.setArguments(bundle);
            return currencyMarketFragment;
        } else if (position == 1) {
            Screen screen2 = this.screen;
            BigDecimal totalValue2 = this.totalValue;
            BigDecimal limitPrice = this.limitPrice;
            currencyLimitFragment = new LimitFragment();
            Bundle bundle2 = new Bundle();
            NavigationExtensions.putScreen(bundle2, screen2);
            bundle2.putSerializable("ARG_TOTAL_VALUE", totalValue2);
            bundle2.putSerializable("ARG_LIMIT_PRICE", limitPrice);
            currencyLimitFragment.setArguments(bundle2);
            return currencyLimitFragment;
        } else {
            // Positions beyond 1 get a blank Fragment with no arguments; with getCount at most 2
            // the pager does not request them.
            currencyLimitFragment = new Fragment();
            return currencyLimitFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String string;
        if (position == 0) {
            string = resources.getString(com.ralrotec.R.string.currency_market_title);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026ng.currency_market_title)");
        } else if (position == 1) {
            string = resources.getString(com.ralrotec.R.string.currency_limit_title);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.currency_limit_title)");
        } else {
            // Titles for positions other than 0 and 1 are empty rather than null.
            string = "";
        }
        return string;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // The superclass may return a fragment it already holds instead of calling getItem, so
        // recording the result here also covers those pages.
        Object instantiateItem = super.instantiateItem(container, position);
        fragments.put(position, (Fragment) instantiateItem);
        return instantiateItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        super.destroyItem(container, position, object);
        // Removal after the superclass call keeps the array limited to pages the pager still
        // holds.
        fragments.remove(position);
    }
}
