/*
 * Names the three shared steps of closing an account (reason, confirm and done), which callers
 * pass to CloseAccountStore.process.
 */
package app.ui.closeaccount;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CloseAccountStep {
    /**
     * The only constructor takes a Kotlin marker; each subclass passes null, since there is no
     * no-argument base constructor.
     */
    public CloseAccountStep(DefaultConstructorMarker marker) {
    }

    public static final class ConfirmStep extends CloseAccountStep {
        public static final ConfirmStep instance = new ConfirmStep();

        public ConfirmStep() {
            super(null);
        }
    }

    public static final class DoneStep extends CloseAccountStep {
        public static final DoneStep instance = new DoneStep();

        public DoneStep() {
            super(null);
        }
    }

    public static final class ReasonStep extends CloseAccountStep {
        public static final ReasonStep instance = new ReasonStep();

        public ReasonStep() {
            super(null);
        }
    }
}
