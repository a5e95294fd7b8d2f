/*
 * Runs an action once, just before the view's next draw, then unregisters itself. runOnNextPreDraw
 * registers the instance as both a pre-draw listener and an attach-state listener. The first
 * pre-draw removes both registrations before running the action. Detaching the view removes them
 * without running it. The cached observer is refreshed on attach, because the view's observer can
 * change when it is attached to a window.
 */
package app.ui.support;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final Runnable action;
    public final View view;
    public ViewTreeObserver viewTreeObserver;

    public PreDrawOnceListener(View view, Runnable runnable) {
        this.view = view;
        this.viewTreeObserver = view.getViewTreeObserver();
        this.action = runnable;
    }

    public static PreDrawOnceListener runOnNextPreDraw(View view, Runnable runnable) {
        PreDrawOnceListener preDrawOnceListener = new PreDrawOnceListener(view, runnable);
        view.getViewTreeObserver().addOnPreDrawListener(preDrawOnceListener);
        view.addOnAttachStateChangeListener(preDrawOnceListener);
        return preDrawOnceListener;
    }

    public void removeListeners() {
        // An observer that is no longer alive cannot be used, so removal falls back to the view's
        // current observer.
        if (this.viewTreeObserver.isAlive()) {
            this.viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        // Unregisters before running, so the action runs only once even if it triggers another
        // draw.
        removeListeners();
        this.action.run();
        // Returning true lets the current draw go ahead.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View attachedView) {
        this.viewTreeObserver = attachedView.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View detachedView) {
        removeListeners();
    }
}
