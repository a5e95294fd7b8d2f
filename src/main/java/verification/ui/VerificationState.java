/*
 * Models each screen of a registration and verification flow as an immutable value: a title string
 * resource id, an optional description id and an ordered set of button actions. A caller reads
 * getTitle, getDescription and getActions from whichever subclass it holds, and getDescription
 * returns null unless a subclass overrides it. Several data-free screens expose a shared INSTANCE
 * built in a static initializer and keep Object's identity equality, while VerifyEmail and
 * ResubmitAddress carry data and define value equality. Action subclasses tag each button's role,
 * and two actions are equal only when both the class and the text id match.
 */
package verification.ui;

import app.camera.support.ChartIconFactory;
import app.camera.support.StringBuilders;

import com.ralrotec.R;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** A screen of the registration flow: its title, an optional description and its buttons. */
public abstract class VerificationState {
    public VerificationState() {
    }

    // Subclasses call this one through super(null).
    public VerificationState(DefaultConstructorMarker marker) {
    }

    /**
     * Every subclass that offers buttons puts a PrimaryAction first in what it builds. The
     * empty-button screens return EmptyList.INSTANCE instead.
     */
    public abstract List<Action> getActions();

    /**
     * A primitive int, so this cannot signal "no title"; Empty and VerifyingEmail return the
     * empty_string resource instead.
     */
    public abstract int getTitle();

    /**
     * Null means the screen has no description; overriding subclasses return an int resource id
     * that autoboxes to Integer. Callers must null-check before unboxing, or a
     * NullPointerException follows.
     */
    public Integer getDescription() {
        return null;
    }

    /**
     * The only screen whose button set depends on constructor input.
     */
    public static final class VerifyEmail extends VerificationState {
        public final boolean changeEmailEnabled;
        /**
         * Built once in the constructor and left out of equals and hashCode, which depend only on
         * email and changeEmailEnabled; since actions follows from the flag, equal instances still
         * hold matching buttons.
         */
        public final List<Action> actions;
        public final String email;

        @Override
        public int getTitle() {
            // Shares this title id with EmailExpired; the two differ in description and buttons.
            return R.string.registration_screen_finish_title;
        }

        @Override
        public Integer getDescription() {
            return R.string.registration_screen_finish_description;
        }

        /**
         * hashCode calls email.hashCode() directly, so it needs a non-null email, even though
         * equals compares emails null-safely.
         */
        public VerifyEmail(String email, boolean changeEmailEnabled) {
            super(null);
            this.email = email;
            // With the flag true, three actions are passed to ChartIconFactory.F; with it false,
            // two. The ternary reads the parameter, so it does not depend on this assignment
            // having run first.
            this.changeEmailEnabled = changeEmailEnabled;
            // The "wrong e-mail" action is only offered while the address may still be changed.
            this.actions = changeEmailEnabled
                    ? ChartIconFactory.F(new Action[]{new Action.PrimaryAction(R.string.open_mail_app),
                    new Action.SecondaryAction(R.string.resend_email),
                    new Action.OptionalAction(R.string.registration_screen_email_incorrect_action)})
                    : ChartIconFactory.F(new Action[]{new Action.PrimaryAction(R.string.open_mail_app),
                    new Action.SecondaryAction(R.string.resend_email)});
        }

        @Override
        public String toString() {
            // Appends the fields after the prefix in the same order equals compares them; actions
            // is not printed.
            return StringBuilders.create("VerifyEmail(email=").append(this.email).append(", changeEmailEnabled=").append(this.changeEmailEnabled).append(')').toString();
        }

        @Override
        public boolean equals(Object other) {
            // The same reference returns true at once; otherwise the other object must be a
            // VerifyEmail whose email matches through Intrinsics.areEqual and whose flag is the
            // same.
            if (this != other) {
                if (!(other instanceof VerificationState.VerifyEmail)) {
                    return false;
                }

                VerificationState.VerifyEmail that = (VerificationState.VerifyEmail) other;
                if (!Intrinsics.areEqual(this.email, that.email)) {
                    return false;
                }

                if (this.changeEmailEnabled != that.changeEmailEnabled) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Result is 31 times the email hash plus 1 when the flag is set, else 0; for email "a"
            // (hash 97) that gives 97 * 31 + 1 = 3008 with the flag true and 3007 with it false.
            int result = this.email.hashCode() * 31;
            int flag = this.changeEmailEnabled ? 1 : 0;
            // The conditional maps flag 1 to 1 and flag 0 to 0, so this adds the flag's value.
            return result + (flag != 0 ? 1 : flag);
        }

        @Override
        public List<Action> getActions() {
            // Returns the list fixed at construction, the same object on every call.
            return this.actions;
        }
    }

    /** A button shown on a verification screen; the text is a string resource id. */
    public abstract static class Action {
        public Action() {
        }

        // Subclasses call this one through super(null).
        public Action(DefaultConstructorMarker marker) {
        }

        /**
         * The resource id given at construction; the subclass, not this value, marks the button's
         * role.
         */
        public abstract int getText();

        /**
         * Role tag used only by Congratulations, placed between its PrimaryAction and
         * SecondaryAction.
         */
        public static final class AdditionalPrimaryAction extends Action {

            public final int text;

            public AdditionalPrimaryAction(int text) {
                super(null);
                this.text = text;
            }

            @Override
            public int getText() {
                return this.text;
            }

            @Override
            public String toString() {
                return StringBuilders.create("AdditionalPrimary(text=").append(this.text).append(')').toString();
            }

            @Override
            public int hashCode() {
                // Consistent with equals, which compares only text within this class; a
                // PrimaryAction with the same id hashes alike but is not equal.
                return this.text;
            }

            @Override
            public boolean equals(Object other) {
                // Each final class checks instanceof against itself, so equality never crosses
                // roles even when the text ids match.
                if (this != other) {
                    if (!(other instanceof VerificationState.Action.AdditionalPrimaryAction)) {
                        return false;
                    }

                    VerificationState.Action.AdditionalPrimaryAction that = (VerificationState.Action.AdditionalPrimaryAction) other;
                    if (this.text != that.text) {
                        return false;
                    }
                }

                return true;
            }

        }

        /**
         * Role tag for the first button of every non-empty action list built here.
         */
        public static final class PrimaryAction extends Action {
            public final int text;

            public PrimaryAction(int text) {
                super(null);
                this.text = text;
            }

            @Override
            public int getText() {
                return this.text;
            }

            @Override
            public String toString() {
                // Appends the numeric resource id, not the resolved string, so logs show ids.
                return StringBuilders.create("Primary(text=").append(this.text).append(')').toString();
            }

            @Override
            public int hashCode() {
                return this.text;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (!(other instanceof PrimaryAction)) {
                        return false;
                    }

                    PrimaryAction that = (PrimaryAction) other;
                    if (this.text != that.text) {
                        return false;
                    }
                }
                return true;
            }
        }

        /**
         * Role tag for the second button; resend, later, dismiss and similar ids appear in this
         * slot.
         */
        public static final class SecondaryAction extends Action {
            public final int text;

            public SecondaryAction(int text) {
                super(null);
                this.text = text;
            }

            @Override
            public int getText() {
                return this.text;
            }

            @Override
            public String toString() {
                // Prints as Secondary(text=...) with the int id, matching the other Action
                // subclasses' format apart from the prefix.
                return StringBuilders.create("Secondary(text=").append(this.text).append(')').toString();
            }

            @Override
            public int hashCode() {
                return this.text;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (!(other instanceof SecondaryAction)) {
                        return false;
                    }

                    SecondaryAction that = (SecondaryAction) other;
                    if (this.text != that.text) {
                        return false;
                    }
                }

                return true;
            }
        }

        /**
         * Role tag for the third button, used by VerifyEmail when the address may change and by
         * EmailExpired.
         */
        public static final class OptionalAction extends Action {
            public final int text;

            public OptionalAction(int text) {
                super(null);
                this.text = text;
            }

            @Override
            public int getText() {
                return this.text;
            }

            @Override
            public String toString() {
                // Prefix Optional distinguishes it from the other roles in logs, since their ids
                // can coincide.
                return StringBuilders.create("Optional(text=").append(this.text).append(')').toString();
            }

            @Override
            public int hashCode() {
                return this.text;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (!(other instanceof OptionalAction)) {
                        return false;
                    }

                    OptionalAction that = (OptionalAction) other;
                    if (this.text != that.text) {
                        return false;
                    }
                }

                return true;
            }

        }
    }

    /**
     * Placeholder screen: empty_string title, the inherited null description and no buttons.
     */
    public static final class Empty extends VerificationState {
        public static final VerificationState.Empty INSTANCE;

        @Override
        public List<Action> getActions() {
            // Kotlin's shared immutable empty list, the same object on every call.
            return EmptyList.INSTANCE;
        }

        @Override
        public int getTitle() {
            return R.string.empty_string;
        }

        static {
            // The constructor is public, so other instances can exist; with no equals override
            // they are not equal to INSTANCE, so compare with instanceof or use INSTANCE itself.
            Empty instance = new Empty();
            INSTANCE = instance;
        }

        public Empty() {
            super(null);
        }
    }

    public static final class ResubmitDocuments extends VerificationState {
        public static final VerificationState.ResubmitDocuments INSTANCE;

        @Override
        public int getTitle() {
            return R.string.registration_screen_resubmit_title;
        }

        @Override
        public Integer getDescription() {
            return R.string.registration_screen_resubmit_description;
        }

        @Override
        public List<Action> getActions() {
            // A fresh two-element array and new actions are made on every call; the ids match
            // IdentityRequested, which builds its list once. Actions compare by value, so elements
            // from separate calls are still equal.
            VerificationState.Action[] actionArray = new VerificationState.Action[2];
            actionArray[0] = new Action.PrimaryAction(R.string.license_or_id_card);
            actionArray[1] = new Action.SecondaryAction(R.string.registration_step_later);
            return ChartIconFactory.F(actionArray);
        }

        static {
            ResubmitDocuments instance = new ResubmitDocuments();
            INSTANCE = instance;
        }

        public ResubmitDocuments() {
            super(null);
        }
    }

    public static final class ResubmitAddress extends VerificationState {
        /**
         * Takes part in equality, hashing and toString, but not in the title, description or
         * buttons.
         */
        public final String message;

        @Override
        public int getTitle() {
            return R.string.registration_screen_resubmit_address_title;
        }

        @Override
        public Integer getDescription() {
            return R.string.registration_screen_resubmit_address_description;
        }

        @Override
        public List<Action> getActions() {
            // Builds new update-address and dismiss actions on each call and passes them to
            // ChartIconFactory.F.
            return ChartIconFactory.F(new Action[]{new Action.PrimaryAction(R.string.update_address), new Action.SecondaryAction(R.string.dismiss)});
        }

        /**
         * message may be null: hashCode maps null to 0 and equals compares with
         * Intrinsics.areEqual, so two instances with null messages are equal.
         */
        public ResubmitAddress(String message) {
            super(null);
            this.message = message;
        }

        @Override
        public String toString() {
            return StringBuilders.create("ResubmitAddress(message=").append(this.message).append(')').toString();
        }

        @Override
        public int hashCode() {
            String message = this.message;
            // Keeps the contract with equals: equal messages, null included, give equal hashes.
            return message == null ? 0 : message.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof VerificationState.ResubmitAddress)) {
                    return false;
                }

                VerificationState.ResubmitAddress that = (VerificationState.ResubmitAddress) other;
                if (!Intrinsics.areEqual(this.message, that.message)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Title-only screen with no buttons and the inherited null description.
     */
    public static final class ProcessingDocuments extends VerificationState {
        public static final VerificationState.ProcessingDocuments INSTANCE;

        @Override
        public List<Action> getActions() {
            return EmptyList.INSTANCE;
        }

        @Override
        public int getTitle() {
            return R.string.registration_screen_processing_documents_title;
        }

        static {
            ProcessingDocuments instance = new ProcessingDocuments();
            INSTANCE = instance;
        }

        public ProcessingDocuments() {
            super(null);
        }
    }

    /**
     * Like ProcessingDocuments: a title, no description and no buttons.
     */
    public static final class SubmittingDocuments extends VerificationState {
        public static final VerificationState.SubmittingDocuments INSTANCE;

        @Override
        public List<Action> getActions() {
            return EmptyList.INSTANCE;
        }

        @Override
        public int getTitle() {
            return R.string.registration_screen_submitting_documents_title;
        }

        static {
            SubmittingDocuments instance = new SubmittingDocuments();
            INSTANCE = instance;
        }

        public SubmittingDocuments() {
            super(null);
        }
    }

    /**
     * The reverse of the two document-progress screens: empty_string title, with the text carried
     * by the description.
     */
    public static final class VerifyingEmail extends VerificationState {
        public static final VerificationState.VerifyingEmail INSTANCE;

        @Override
        public List<Action> getActions() {
            return EmptyList.INSTANCE;
        }

        @Override
        public int getTitle() {
            return R.string.empty_string;
        }

        @Override
        public Integer getDescription() {
            return R.string.verifying_email;
        }

        static {
            VerifyingEmail instance = new VerifyingEmail();
            INSTANCE = instance;
        }

        public VerifyingEmail() {
            super(null);
        }
    }

    /**
     * Not a singleton and without an equals override, so two instances are unequal even though
     * their buttons match.
     */
    public static final class IdentityRequested extends VerificationState {
        public final List<Action> actions;

        @Override
        public int getTitle() {
            return R.string.identity_verification_requested;
        }

        @Override
        public Integer getDescription() {
            return R.string.identity_verification_requested_default_subtitle;
        }

        @Override
        public List<Action> getActions() {
            return this.actions;
        }

        /**
         * The list is built once per instance, and getActions returns that same object each time.
         */
        public IdentityRequested() {
            super(null);
            VerificationState.Action[] actionArray = new VerificationState.Action[2];
            actionArray[0] = new Action.PrimaryAction(R.string.license_or_id_card);
            actionArray[1] = new Action.SecondaryAction(R.string.registration_step_later);
            this.actions = ChartIconFactory.F(actionArray);
        }
    }

    public static final class DocumentsReviewing extends VerificationState {
        public static final VerificationState.DocumentsReviewing INSTANCE;

        @Override
        public List<Action> getActions() {
            // Passes one new dismiss PrimaryAction to ChartIconFactory.E on every call, so each
            // call creates a new action object.
            return ChartIconFactory.E(new VerificationState.Action.PrimaryAction(R.string.dismiss));
        }

        @Override
        public int getTitle() {
            return R.string.registration_screen_documents_reviewing_title;
        }

        @Override
        public Integer getDescription() {
            return R.string.registration_screen_documents_reviewing_description;
        }

        static {
            DocumentsReviewing instance = new DocumentsReviewing();
            INSTANCE = instance;
        }

        public DocumentsReviewing() {
            super(null);
        }
    }

    /**
     * Same title as VerifyEmail but fixed buttons; here resend sits third as an OptionalAction
     * rather than second as a SecondaryAction.
     */
    public static final class EmailExpired extends VerificationState {
        public final List<Action> actions;

        @Override
        public int getTitle() {
            return R.string.registration_screen_finish_title;
        }

        @Override
        public Integer getDescription() {
            return R.string.registration_screen_email_expired;
        }

        @Override
        public List<Action> getActions() {
            return this.actions;
        }

        public EmailExpired() {
            super(null);
            // Three slots in order: open mail app, later, then resend.
            VerificationState.Action[] actionArray = new VerificationState.Action[3];
            actionArray[0] = new Action.PrimaryAction(R.string.open_mail_app);
            actionArray[1] = new Action.SecondaryAction(R.string.registration_step_later);
            actionArray[2] = new Action.OptionalAction(R.string.registration_screen_finish_resend);
            this.actions = ChartIconFactory.F(actionArray);
        }
    }

    public static final class Congratulations extends VerificationState {
        public final List<Action> actions;

        @Override
        public int getTitle() {
            return R.string.registration_screen_congrat_title;
        }

        @Override
        public Integer getDescription() {
            return R.string.registration_screen_congrat_description;
        }

        @Override
        public List<Action> getActions() {
            return this.actions;
        }

        /**
         * The congrat_secondary_action id goes into the PrimaryAction and congrat_primary_action
         * into the AdditionalPrimaryAction; the third button reuses the account_pending primary
         * text.
         */
        public Congratulations() {
            super(null);
            VerificationState.Action[] actionArray = new VerificationState.Action[3];
            actionArray[0] = new Action.PrimaryAction(R.string.registration_screen_congrat_secondary_action);
            actionArray[1] = new Action.AdditionalPrimaryAction(R.string.registration_screen_congrat_primary_action);
            actionArray[2] = new Action.SecondaryAction(R.string.registration_screen_account_pending_primary_action);
            this.actions = ChartIconFactory.F(actionArray);
        }
    }

    public static final class AccountDuplicate extends VerificationState {
        public static final VerificationState.AccountDuplicate INSTANCE;

        @Override
        public List<Action> getActions() {
            // Like the other dismiss-only screens, a new PrimaryAction goes to ChartIconFactory.E
            // on every call.
            return ChartIconFactory.E(new VerificationState.Action.PrimaryAction(R.string.dismiss));
        }

        @Override
        public int getTitle() {
            return R.string.registration_screen_account_duplicate_title;
        }

        @Override
        public Integer getDescription() {
            return R.string.registration_screen_account_duplicate_description;
        }

        static {
            AccountDuplicate instance = new AccountDuplicate();
            INSTANCE = instance;
        }

        public AccountDuplicate() {
            super(null);
        }
    }

    /**
     * AccountPending, AccountPendingInfo and AccountPendingList return the same title, description
     * and button ids; only the class tells them apart.
     */
    public static final class AccountPending extends VerificationState {
        public static final VerificationState.AccountPending INSTANCE;

        @Override
        public List<Action> getActions() {
            return ChartIconFactory.E(new VerificationState.Action.PrimaryAction(R.string.dismiss));
        }

        @Override
        public int getTitle() {
            return R.string.registration_screen_account_pending_title;
        }

        @Override
        public Integer getDescription() {
            return R.string.registration_screen_account_pending_description;
        }

        static {
            AccountPending instance = new AccountPending();
            INSTANCE = instance;
        }

        public AccountPending() {
            super(null);
        }
    }

    /**
     * A separate class with the same content as AccountPending, so instanceof checks and identity
     * comparisons distinguish the two.
     */
    public static final class AccountPendingInfo extends VerificationState {
        public static final VerificationState.AccountPendingInfo INSTANCE;

        @Override
        public List<Action> getActions() {
            return ChartIconFactory.E(new VerificationState.Action.PrimaryAction(R.string.dismiss));
        }

        @Override
        public int getTitle() {
            return R.string.registration_screen_account_pending_title;
        }

        @Override
        public Integer getDescription() {
            return R.string.registration_screen_account_pending_description;
        }

        static {
            AccountPendingInfo instance = new AccountPendingInfo();
            INSTANCE = instance;
        }

        public AccountPendingInfo() {
            super(null);
        }
    }

    /**
     * Same content again, but without a shared INSTANCE: the field initializer builds the list
     * once per instance.
     */
    public static final class AccountPendingList extends VerificationState {
        public final List<Action> actions = ChartIconFactory.E(new VerificationState.Action.PrimaryAction(R.string.dismiss));

        public AccountPendingList() {
            super(null);
        }

        @Override
        public List<Action> getActions() {
            return this.actions;
        }

        @Override
        public Integer getDescription() {
            return R.string.registration_screen_account_pending_description;
        }

        @Override
        public int getTitle() {
            return R.string.registration_screen_account_pending_title;
        }
    }

    /**
     * Groups the two approval screens; its only constructor takes the marker, so subclasses must
     * call super(null).
     */
    public abstract static class Approval extends VerificationState {
        public Approval(DefaultConstructorMarker marker) {
            // Forwards to VerificationState's marker constructor, which ignores its argument.
            super(null);
        }

        public static final class AccountUnsupported extends Approval {
            public static final VerificationState.Approval.AccountUnsupported INSTANCE;
            /**
             * Static, so every AccountUnsupported shares one list, unlike the per-instance fields
             * elsewhere.
             */
            public static final List<Action> actions;

            @Override
            public List<Action> getActions() {
                return actions;
            }

            @Override
            public int getTitle() {
                return R.string.registration_screen_account_unsupported_title;
            }

            @Override
            public Integer getDescription() {
                return R.string.registration_screen_account_unsupported_description;
            }

            public AccountUnsupported() {
                super(null);
            }

            static {
                // INSTANCE is built before actions is assigned; the constructor never reads
                // actions, so that order is harmless, but a constructor reading it would see null.
                AccountUnsupported instance = new AccountUnsupported();
                INSTANCE = instance;
                actions = ChartIconFactory.E(new Action.PrimaryAction(R.string.registration_screen_account_pending_primary_action));
            }
        }

        public static final class ApprovalPending extends Approval {
            public static final VerificationState.Approval.ApprovalPending INSTANCE;
            /**
             * Shared static list, assigned in the static block after INSTANCE.
             */
            public static final List<Action> actions;

            @Override
            public List<Action> getActions() {
                return actions;
            }

            @Override
            public int getTitle() {
                return R.string.registration_screen_state_approval_pending_title;
            }

            @Override
            public Integer getDescription() {
                return R.string.registration_screen_state_approval_pending_description;
            }

            public ApprovalPending() {
                super(null);
            }

            static {
                ApprovalPending instance = new ApprovalPending();
                INSTANCE = instance;
                // Two buttons: the account_pending primary text as PrimaryAction and the
                // account_unsupported primary text as SecondaryAction.
                VerificationState.Action[] actionArray = new VerificationState.Action[2];
                actionArray[0] = new Action.PrimaryAction(R.string.registration_screen_account_pending_primary_action);
                actionArray[1] = new Action.SecondaryAction(R.string.registration_screen_account_unsupported_primary_action);
                actions = ChartIconFactory.F(actionArray);
            }
        }
    }

    public static final class Rejected extends VerificationState {
        public static final VerificationState.Rejected INSTANCE;

        @Override
        public List<Action> getActions() {
            // A dismiss-only screen; each call creates a new PrimaryAction, and it equals the
            // previous one by text.
            return ChartIconFactory.E(new VerificationState.Action.PrimaryAction(R.string.dismiss));
        }

        @Override
        public int getTitle() {
            return R.string.registration_screen_rejected_title;
        }

        @Override
        public Integer getDescription() {
            return R.string.registration_screen_rejected_description;
        }

        static {
            // As with the other singletons, the public constructor allows more instances, and
            // those are not equal to INSTANCE.
            Rejected instance = new Rejected();
            INSTANCE = instance;
        }

        public Rejected() {
            super(null);
        }
    }
}
