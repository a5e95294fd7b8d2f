// Stands in for MPAndroidChart's Easing (MPAndroidChart is not served): easing curves for chart animations
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    private Easing() {
    }

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Starts fast and slows down: 1 - (1 - t)^4. */
    public static final EasingFunction EaseOutQuart = input -> {
        float rest = 1f - input;
        return 1f - rest * rest * rest * rest;
    };
}
