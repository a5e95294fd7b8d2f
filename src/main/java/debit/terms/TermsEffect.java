package debit.terms;

import t00.d_2;

/**
 * One-shot effects; NavigateBack carries no data, so reuse INSTANCE.
 */
public abstract class TermsEffect {
    public static final class NavigateBack extends TermsEffect {
        public static final NavigateBack INSTANCE = new NavigateBack();

        public NavigateBack() {
            super(null);
        }
    }

    public TermsEffect() {
    }

    public TermsEffect(d_2 defaultConstructorMarker) {
        this();
    }
}
