/*
 * Defines every event the address-confirmation screen can send to its view model. Events with no
 * data are singletons exposed through INSTANCE fields. The three that carry data (two
 * agreement-checked variants and a dialog action) get value-based toString, hashCode and equals,
 * so two events with the same contents are equal and hash alike.
 */
package app.listeners;

import com.ralrotec.ui.dialogs.issue.ButtonAction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ConfirmAddressEvent {

    // The marker only selects this constructor; subclasses pass null.
    public ConfirmAddressEvent(DefaultConstructorMarker marker) {
    }

    public final static class Dismiss extends ConfirmAddressEvent {
        /**
         * The singleton events do not override equals, so they compare by identity: a freshly
         * constructed Dismiss is not equal to Dismiss.INSTANCE, and matching code should use
         * INSTANCE.
         */
        public static final Dismiss INSTANCE = new Dismiss();

        public Dismiss() {
            super(null);
        }
    }

    public final static class Back extends ConfirmAddressEvent {
        public static final Back INSTANCE = new Back();

        public Back() {
            super(null);
        }
    }

    public final static class Close extends ConfirmAddressEvent {
        public static final Close INSTANCE = new Close();

        public Close() {
            super(null);
        }
    }

    /**
     * Carries the new checked state together with the agreement text shown when it changed.
     */
    public static final class ESignAgreementChecked extends ConfirmAddressEvent {
        public final boolean isChecked;
        public final String agreementText;

        public ESignAgreementChecked(boolean z, String agreementText) {
            super(null);
            // Throws at construction if the text is null, so hashCode below can call
            // agreementText.hashCode without a null check.
            Intrinsics.checkNotNullParameter(agreementText, "agreementText");
            this.isChecked = z;
            this.agreementText = agreementText;
        }

        public String toString() {
            return "ESignAgreementChecked(isChecked=" + this.isChecked + ", agreementText=" + this.agreementText + ')';
        }

        public int hashCode() {
            // The boolean counts as 1 or 0 before being combined with the text hash. For example,
            // true with text "ab" gives 1*31 + 3105 = 3136.
            int checkedHash = this.isChecked ? 1 : 0;
            return (checkedHash * 31) + this.agreementText.hashCode();
        }

        public boolean equals(Object obj) {
            // The identity shortcut returns true at once; otherwise the type, then the flag, then
            // the text must match.
            if (this != obj) {
                if (!(obj instanceof ESignAgreementChecked)) {
                    return false;
                }
                ESignAgreementChecked eSignAgreementChecked = (ESignAgreementChecked) obj;
                if (this.isChecked != eSignAgreementChecked.isChecked) {
                    return false;
                }
                // Intrinsics.areEqual is null-safe and falls back to equals.
                return Intrinsics.areEqual(this.agreementText, eSignAgreementChecked.agreementText);
            }
            return true;
        }
    }

    /**
     * Has the same fields, null check, hashCode and equals as ESignAgreementChecked. The two types
     * never compare equal to each other, because each equals needs its own type.
     */
    public static final class PrivacyPolicyAndCardHolderAgreementChecked extends ConfirmAddressEvent {
        public final boolean isChecked;
        public final String agreementText;

        public PrivacyPolicyAndCardHolderAgreementChecked(boolean z, String agreementText) {
            super(null);
            Intrinsics.checkNotNullParameter(agreementText, "agreementText");
            this.isChecked = z;
            this.agreementText = agreementText;
        }

        public String toString() {
            return "PrivacyPolicyAndCardHolderAgreementChecked(isChecked=" + this.isChecked + ", agreementText=" + this.agreementText + ')';
        }

        public int hashCode() {
            int checkedHash = this.isChecked ? 1 : 0;
            return (checkedHash * 31) + this.agreementText.hashCode();
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof PrivacyPolicyAndCardHolderAgreementChecked)) {
                    return false;
                }
                PrivacyPolicyAndCardHolderAgreementChecked privacyPolicyAndCardHolderAgreementChecked = (PrivacyPolicyAndCardHolderAgreementChecked) obj;
                if (this.isChecked != privacyPolicyAndCardHolderAgreementChecked.isChecked) {
                    return false;
                }
                return Intrinsics.areEqual(this.agreementText, privacyPolicyAndCardHolderAgreementChecked.agreementText);
            }
            return true;
        }
    }

    public final static class Continue extends ConfirmAddressEvent {
        public static final Continue INSTANCE = new Continue();

        public Continue() {
            super(null);
        }
    }

    public final static class Retry extends ConfirmAddressEvent {
        public static final Retry INSTANCE = new Retry();

        public Retry() {
            super(null);
        }
    }

    public final static class Submit extends ConfirmAddressEvent {
        public static final Submit INSTANCE = new Submit();

        public Submit() {
            super(null);
        }
    }

    public final static class Cancel extends ConfirmAddressEvent {
        public static final Cancel INSTANCE = new Cancel();

        public Cancel() {
            super(null);
        }
    }

    public final static class Refresh extends ConfirmAddressEvent {
        public static final Refresh INSTANCE = new Refresh();

        public Refresh() {
            super(null);
        }
    }

    /**
     * Wraps the button action picked in a dialog. The constructor does no null check, but equals
     * compares with the null-safe Intrinsics.areEqual.
     */
    public static final class DialogActionTaken extends ConfirmAddressEvent {
        public final ButtonAction buttonAction;

        public DialogActionTaken(ButtonAction buttonAction) {
            super(null);
            this.buttonAction = buttonAction;
        }

        public String toString() {
            return "DialogActionTaken(buttonAction=" + this.buttonAction + ')';
        }

        public int hashCode() {
            // The hash is the action's own hash, so equal actions give equal events and equal
            // hashes.
            return this.buttonAction.hashCode();
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof DialogActionTaken)) {
                    return false;
                }
                DialogActionTaken dialogActionTaken = (DialogActionTaken) obj;
                return Intrinsics.areEqual(this.buttonAction, dialogActionTaken.buttonAction);
            }
            return true;
        }
    }

}
