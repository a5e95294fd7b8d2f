package loyalty3;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Width of a view as a share of its ConstraintLayout parent (a reward row's key and value columns). */
public final class WidthRatio {
    private WidthRatio() {
    }

    /** Sets the view's percent width (0..1); views outside a ConstraintLayout are left as they are. */
    public static void setWidthRatio(View view, double ratio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) params;
            constraintParams.matchConstraintPercentWidth = (float) ratio;
            constraintParams.width = 0;
            view.setLayoutParams(constraintParams);
        }
    }
}
