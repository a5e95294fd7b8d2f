/*
 * Runs an optional Kotlin callback each time an animation ends, and skips it when the callback is
 * null.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OnEndListener extends AnimatorListenerAdapter {
    public final Function0<Unit> onEnd;

    public OnEndListener(Function0<Unit> function0) {
        this.onEnd = function0;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null animation argument throws here, before the callback is reached.
        Intrinsics.checkNotNullParameter(animation, "animation");
        Function0<Unit> function0 = this.onEnd;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
