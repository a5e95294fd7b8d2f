/*
 * Holds the four animation resource ids for a screen change: enter and exit for a forward move,
 * and popEnter and popExit for going back. Two shared singletons supply the modal and the slide
 * sets.
 */
package app.navigation;

import com.ralrotec.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
public abstract class NavAnimation {
    public final int enterAnim;
    public final int exitAnim;
    public final int popEnterAnim;
    public final int popExitAnim;

    public NavAnimation(int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim, DefaultConstructorMarker marker) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
    }

    /**
     * Enter and pop-exit use the modal's own animations, while exit and pop-enter use the static
     * ones.
     */
    public static final class ModalTransition extends NavAnimation {
        public static final ModalTransition INSTANCE = new ModalTransition();

        public ModalTransition() {
            super(R.anim.modal_appear, R.anim.static_anim_out, R.anim.static_anim_in, R.anim.modal_disappear, (DefaultConstructorMarker) null);
        }
    }

    public static final class SlideTransition extends NavAnimation {
        public static final SlideTransition INSTANCE = new SlideTransition();

        public SlideTransition() {
            super(R.anim.nav_enter, R.anim.nav_exit, R.anim.nav_pop_enter, R.anim.nav_pop_exit, (DefaultConstructorMarker) null);
        }
    }
}
