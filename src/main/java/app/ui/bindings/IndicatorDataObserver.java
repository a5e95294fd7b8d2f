/*
 * Keeps the pager indicator in step with its adapter: any data change or invalidation triggers a
 * full refresh.
 */
package app.ui.bindings;

import android.database.DataSetObserver;

import com.ralrotec.ui.dashboard.ui.VoyagerScrollingPagerIndicator;

public final class IndicatorDataObserver extends DataSetObserver {
    public final VoyagerScrollingPagerIndicator indicator;

    public IndicatorDataObserver(VoyagerScrollingPagerIndicator indicator) {
        super();
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        indicator.refresh();
    }

    @Override
    public void onInvalidated() {
        indicator.refresh();
    }
}
