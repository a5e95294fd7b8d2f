/*
 * ViewPager adapter for the history screen's tabs. Position 0 is orders, 1 is transfers, and 2 is
 * debit card transactions, which exists only when showDebitTab is set. getItem builds a fresh
 * fragment for a position, and getPageTitle returns the matching string resource. instantiateItem
 * and destroyItem keep the fragments array in step with the fragments the base class currently
 * holds, keyed by position. Only the transfers tab gets arguments: the symbol and screen passed to
 * the constructor.
 */
package app.history;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import extensions.NavigationExtensions;

import com.ralrotec.R;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.history.debit.ui.DebitCardTransactionHistoryFragment;
import com.ralrotec.ui.history.orders.ui.OrdersFragment;
import com.ralrotec.ui.history.transfers.ui.TransfersFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryPagerAdapter extends FragmentStatePagerAdapter {

   
     /**
      * Holds the fragments currently instantiated, keyed by position; instantiateItem adds them
      * and destroyItem removes them.
      */
     public final SparseArray<Fragment> fragments;
     public final Screen screen;
     public final String symbol;
     public final boolean showDebitTab;
     public final Resources resources;

     public HistoryPagerAdapter(Context context, Screen screen, String symbol, FragmentManager fragmentManager, boolean showDebitTab) {
        super(fragmentManager, 1);
        this.screen = screen;
        this.symbol = symbol;
        this.showDebitTab = showDebitTab;
        // Resources are read once here and reused for every page title.
        Resources contextResources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(contextResources, "context.resources");
        this.resources = contextResources;
        this.fragments = new SparseArray<>();
     }

   
     @Override
     public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // The entry is removed before the base class destroys the item, so the array never keeps a
        // fragment the adapter has released.
        this.fragments.remove(position);
        super.destroyItem(container, position, object);
     }

     @Override
     public Object instantiateItem(ViewGroup viewGroup, int position) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        // The base class may return a fragment it already holds or restored from saved state
        // instead of calling getItem, so the array is filled from this result.
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, position);
        this.fragments.put(position, fragment);
        return fragment;
     }
  
     @Override
     public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 2 fall through the switch and keep this empty title.
        var title = "";
        String text;
        switch(position) {
        case 0:
           text = this.resources.getString(R.string.history_orders_title);
           Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.string.history_orders_title)");
           title = text;
           break;
        case 1:
           text = this.resources.getString(R.string.history_transfers_title);
           Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.st\u2026.history_transfers_title)");
           title = text;
           break;
        case 2:
           text = this.resources.getString(R.string.history_card_title);
           Intrinsics.checkNotNullExpressionValue(text, "resources.getString(R.string.history_card_title)");
           title = text;
        }

        return (CharSequence)title;
     }

    
     @Override
     public int getCount() {
        // A count of 2 drops only position 2, the debit card tab; the order of the other two tabs
        // does not change.
        return this.showDebitTab ? 3 : 2;
     }

  
     @Override
     public Fragment getItem(int position) {
        Object fragment;
        String symbol;
        Screen screen;
        switch(position) {
        case 0:
           fragment = new OrdersFragment();
           break;
        case 1:
           // The transfers fragment receives the symbol under SYMBOL_EXTRA and the screen through
           // putScreen; a null symbol is stored as null.
           symbol = this.symbol;
           screen = this.screen;

           fragment = new TransfersFragment();
           Bundle arguments = new Bundle();
           arguments.putString("SYMBOL_EXTRA", symbol);
           NavigationExtensions.putScreen(arguments, screen);
           ((Fragment)fragment).setArguments(arguments);
           break;
        case 2:
           fragment = new DebitCardTransactionHistoryFragment();
           break;
        default:
           // Positions outside 0 to 2 get a blank Fragment; getCount never reports more than three
           // pages.
           fragment = new Fragment();
        }

        return (Fragment)fragment;
     }

 
}
