/*
 * One-off effects of the terms screen; Dismiss, the only one here, is a single shared instance
 * with no data.
 */
package app.terms;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TermsEffect {
    public TermsEffect() {
    }

    public TermsEffect(DefaultConstructorMarker marker) {
    }

    public static final class Dismiss extends TermsEffect {
        public static final Dismiss instance = new Dismiss();

        public Dismiss() {
            super(null);
        }
    }
}
