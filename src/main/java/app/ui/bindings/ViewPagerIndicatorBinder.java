/*
 * Connects a VoyagerScrollingPagerIndicator to a ViewPager. attach requires the pager to have an
 * adapter. It stores the adapter and pager, sizes and positions the indicator, then registers a
 * data observer and a page listener that both call back into refreshIndicator. detach removes that
 * observer and listener from the saved adapter and pager. For an InfiniteAdapter, refreshIndicator
 * uses the real count as the dot count and wraps the current item onto it, so dots stay in range
 * however far the pager scrolls.
 */
package app.ui.bindings;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.pager.InfiniteAdapter;

import com.ralrotec.ui.dashboard.ui.VoyagerScrollingPagerIndicator;

public final class ViewPagerIndicatorBinder extends PagerIndicatorAdapter<ViewPager> {
    /**
     * The observer and listener below are null until attach, and detach uses them to undo their
     * registration.
     */
    public DataSetObserver dataObserver;
    public ViewPager.OnPageChangeListener pageListener;
    public ViewPager pager;
    public PagerAdapter adapter;

    @Override
    public void detach() {
        // Only removes the registrations; the fields keep their references after detach.
        DataSetObserver dataObserver = this.dataObserver;
        if (dataObserver != null) {
            PagerAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.unregisterDataSetObserver(dataObserver);
            }
        }
        ViewPager.OnPageChangeListener pageListener = this.pageListener;
        if (pageListener != null) {
            ViewPager pager = this.pager;
            if (pager != null) {
                pager.removeOnPageChangeListener(pageListener);
            }
        }
    }

    @Override
    public void attach(VoyagerScrollingPagerIndicator indicator, ViewPager pager) {
        // The adapter field is set before the check, so a failed attach leaves it null.
        if ((this.adapter = pager.getAdapter()) == null) {
            throw new IllegalStateException("Set adapter before call attachToPager() method");
        }
        this.pager = pager;
        // The indicator is sized and positioned once before any listener is attached.
        refreshIndicator(indicator);
        IndicatorDataObserver observer = new IndicatorDataObserver(indicator);
        dataObserver = observer;
        PagerAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // The listener is kept in pageListener so detach can remove the same instance.
        pager.addOnPageChangeListener(pageListener = new IndicatorPageListener(this, indicator));
    }

    // Infinite adapters report their real page count; the current item is wrapped onto it.
    public final void refreshIndicator(VoyagerScrollingPagerIndicator indicator) {
        PagerAdapter adapter = this.adapter;
        boolean isInfinite = adapter instanceof InfiniteAdapter;
        int position = 0;
        int dotCount;
        // The result is the real count for an InfiniteAdapter, the adapter's count for any other
        // adapter, and 0 with no adapter.
        if (isInfinite) {
            InfiniteAdapter infiniteAdapter;
            if (adapter instanceof InfiniteAdapter) {
                infiniteAdapter = (InfiniteAdapter) adapter;
            } else {
                infiniteAdapter = null;
            }
            if (infiniteAdapter != null) {
                dotCount = infiniteAdapter.getRealCount();
            } else {
                dotCount = 0;
            }
        } else if (adapter != null) {
            dotCount = adapter.getCount();
        } else {
            dotCount = 0;
        }
        indicator.setDotCount(dotCount);
        // With no dots the position stays 0.
        if (dotCount > 0) {
            if (this.adapter instanceof InfiniteAdapter) {
                ViewPager pager = this.pager;
                if (pager != null) {
                    position = pager.getCurrentItem();
                }
                // Example: real count 5 and current item 12 give position 2.
                position %= dotCount;
            } else {
                ViewPager pager = this.pager;
                if (pager != null) {
                    position = pager.getCurrentItem();
                }
            }
        }
        indicator.setCurrentPosition(position);
    }
}
