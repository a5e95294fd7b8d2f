/*
 * Smooth scroller whose speed can be tuned through the news layout manager it receives. It returns
 * time per pixel as a per-inch value divided by the screen's dots per inch, so a larger value
 * scrolls more slowly.
 */
package app.ui.support;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.ralrotec.utils.NewsLinearLayoutManager;

public final class NewsSmoothScroller extends LinearSmoothScroller {
    public final NewsLinearLayoutManager layoutManager;

    public NewsSmoothScroller(Context context, NewsLinearLayoutManager newsLinearLayoutManager) {
        super(context);
        this.layoutManager = newsLinearLayoutManager;
    }

    // Uses the layout manager's scroll speed when set, else a default speed.
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float speed = this.layoutManager.getScrollSpeed();
        if (speed > 0.0f) {
            // For example, speed 100 on a 420 dpi screen gives about 0.24 ms per pixel; null
            // metrics fall back to 76 dpi.
            return speed / (displayMetrics == null ? 76.0f : (float) displayMetrics.densityDpi);
        }
        // Not set means 25 per inch, which on a 420 dpi screen is about 0.06 ms per pixel.
        return 25.0f / ((float) displayMetrics.densityDpi);
    }
}
