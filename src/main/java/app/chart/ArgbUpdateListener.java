package app.chart;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Applies each frame of an ARGB colour animation to a text view's text colour.
 */
public final class ArgbUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView target;

    public ArgbUpdateListener(TextView target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.setTextColor((Integer) animation.getAnimatedValue());
    }
}
