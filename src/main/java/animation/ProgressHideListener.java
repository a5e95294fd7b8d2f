/*
 * When an animation ends, hides the given view and then runs an optional callback, so the callback
 * always sees the view already gone.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressHideListener extends AnimatorListenerAdapter {
    public final View progressBar;
    public final Function0<Unit> onEnd;

    public ProgressHideListener(View progressBar, Function0<Unit> onEnd) {
        this.progressBar = progressBar;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        ((ProgressBar) this.progressBar).setVisibility(View.GONE);
        // The stored view must be a ProgressBar, or the cast above throws ClassCastException
        // before the callback runs.
        Function0<Unit> function0 = this.onEnd;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
