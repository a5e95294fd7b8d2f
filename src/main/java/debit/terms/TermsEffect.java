/*
 * One-shot effects that the terms screen's view model emits. NavigateBack is the only kind, and it
 * is shared as a singleton.
 */
package debit.terms;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TermsEffect {
    public static final class NavigateBack extends TermsEffect {
        public static final NavigateBack INSTANCE = new NavigateBack();

        public NavigateBack() {
            super(null);
        }
    }

    public TermsEffect() {
    }

    public TermsEffect(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
