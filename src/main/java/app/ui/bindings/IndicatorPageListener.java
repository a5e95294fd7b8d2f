/*
 * Passes ViewPager scroll events to the indicator, adding a direction state and clamping the
 * offset. It remembers the last scroll offset to tell forward from backward movement, and it
 * tracks whether the pager is idle. A new page selected while idle makes the binder recompute the
 * dot count and position.
 */
package app.ui.bindings;

import androidx.viewpager.widget.ViewPager;

import com.ralrotec.ui.dashboard.ui.VoyagerScrollingPagerIndicator;

public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Offset from the previous onPageScrolled call; set back to 0 whenever scrolling becomes idle.
     */
    public float lastOffset;
    public final ViewPagerIndicatorBinder binder;
    public final VoyagerScrollingPagerIndicator indicator;
    /**
     * True at first and after SCROLL_STATE_IDLE; false while dragging or settling.
     */
    public boolean isIdle;

    public IndicatorPageListener(ViewPagerIndicatorBinder binder, VoyagerScrollingPagerIndicator indicator) {
        this.binder = binder;
        this.indicator = indicator;
        isIdle = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        isIdle = state == ViewPager.SCROLL_STATE_IDLE;
        if (isIdle) {
            lastOffset = 0.0F;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float lastOffset = this.lastOffset;
        PagerIndicatorAdapter.PagerState pagerState;
        // A rising offset maps to IdleState, a falling one to LoadingState, and an equal one to
        // ErrorState. For example, 0.3 after 0.1 gives IdleState. The final else catches NaN,
        // since every comparison with NaN is false.
        if (positionOffset > lastOffset) {
            pagerState = PagerIndicatorAdapter.PagerState.IdleState.INSTANCE;
        } else if (positionOffset < lastOffset) {
            pagerState = PagerIndicatorAdapter.PagerState.LoadingState.INSTANCE;
        } else if (positionOffset == lastOffset) {
            pagerState = PagerIndicatorAdapter.PagerState.ErrorState.INSTANCE;
        } else {
            pagerState = PagerIndicatorAdapter.PagerState.ErrorState.INSTANCE;
        }
        // The raw offset is stored before clamping, so the next comparison uses the unclamped
        // value.
        this.lastOffset = positionOffset;
        // The indicator expects an offset within [0, 1].
        if (positionOffset < 0.0F) {
            positionOffset = 0.0F;
        } else if (positionOffset > 1.0F) {
            positionOffset = 1.0F;
        }
        indicator.onPageScrolled(position, positionOffset, pagerState);
    }

    @Override
    public void onPageSelected(int position) {
        // Selections that happen during a drag or settle are skipped here.
        if (isIdle) {
            binder.refreshIndicator(indicator);
        }
    }
}
