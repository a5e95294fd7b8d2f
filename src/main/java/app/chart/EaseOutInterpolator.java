/*
 * Maps t through (t-1)^3 + 1, fast early and slowing near 1; t = 0.5 gives 0.875.
 */
package app.chart;

import android.view.animation.Interpolator;

public final class EaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        float shifted = t - 1.0f;
        return (shifted * shifted * shifted) + 1.0f;
    }
}
