package ui.motion;

import android.animation.Animator;

import java.util.List;

/**
 * Provides the lists of animators for enter and exit animations
 */
public interface AnimatorProvider {
    List<Animator> getEnterAnimators();

    List<Animator> getExitAnimators();
}
