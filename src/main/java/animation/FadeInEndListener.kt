/*
 * Animator listener that, on animation end, runs the callback and then fades the referenced view
 * to full opacity over the given duration. It clears the reference on end or cancel, so each view
 * is faded in at most once.
 */
package animation

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import kotlin.jvm.internal.Ref

class FadeInEndListener(
    private val onEnd: () -> Unit,
    private val viewRef: Ref.ObjectRef<View>,
    private val duration: Long
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()
        viewRef.element?.animate()
            ?.alpha(1f)
            ?.setDuration(duration)
            ?.start()
        viewRef.element = null
    }

    /**
     * A cancelled animation runs neither the callback nor the fade-in; it only drops the view.
     */
    override fun onAnimationCancel(animation: Animator) {
        viewRef.element = null
    }

    override fun onAnimationStart(animation: Animator) {}
}
