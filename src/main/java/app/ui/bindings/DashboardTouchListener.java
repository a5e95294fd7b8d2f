/*
 * A touch listener that passes each news-list touch to the fragment's gesture detector. Returning
 * the detector's result means a handled event is consumed, and the list's own onTouchEvent does
 * not see it.
 */
package app.ui.bindings;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ralrotec.ui.dashboard.ui.DashboardFragment;

public final class DashboardTouchListener implements View.OnTouchListener {

    public final DashboardFragment fragment;

    public DashboardTouchListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DashboardFragment fragment = this.fragment;

        return ((GestureDetector) fragment.gestureDetector.getValue()).onTouchEvent(motionEvent);
    }
}
