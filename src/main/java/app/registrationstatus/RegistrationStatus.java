/*
 * Each registration screen outcome is a subclass that answers the same questions: which string
 * resource is the title, which are the description and the primary, secondary and alternate
 * actions, and what message text to show. The base class makes title, primary action and alternate
 * action abstract, and returns null for description, secondary action and message, so null means
 * the status has no such element. Most variants that take a ResourceProvider resolve their message
 * once in the constructor. IdCheckRequested and ResubmitAddress instead keep the provider and fall
 * back to a default string on each call when no message was given.
 */
package app.registrationstatus;

import app.camera.support.StringBuilders;

import com.ralrotec.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import resources.ResourceProvider;

/**
 * Only IdCheckRequested overrides equals and hashCode; every other status compares by identity, so
 * two separately built Rejected objects are not equal.
 */
public abstract class RegistrationStatus {

    public RegistrationStatus() {
    }

    /**
     * Subclasses call super(null), which can only match this one-argument overload; the marker
     * argument is never read.
     */
    public RegistrationStatus(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public abstract int getTitleResId();

    /**
     * Default for statuses without a description resource; only PendingAccount,
     * PendingAccountDetails and the two AccountUnsupported variants override it.
     */
    public Integer getDescriptionResId() {
        return null;
    }

    public abstract Integer getPrimaryActionResId();

    /**
     * Only Congratulations returns a non-null secondary action; the others inherit this null or
     * override it with null.
     */
    public Integer getSecondaryActionResId() {
        return null;
    }

    /**
     * Only EmailConfirmation returns a non-null alternate action, the resend-email resource.
     */
    public abstract Integer getAlternateActionResId();

    /**
     * Statuses that carry a description resource instead of text, such as the AccountUnsupported
     * variants, leave this null.
     */
    public String getMessage() {
        return null;
    }

    /**
     * Pending state built with no arguments; it uses the same title and description resources as
     * PendingAccountDetails.
     */
    public static final class PendingAccount extends RegistrationStatus {

        public PendingAccount() {
            super(null);
        }

        @Override
        public int getTitleResId() {
            return R.string.registration_screen_account_pending_title;
        }

        @Override
        public Integer getPrimaryActionResId() {
            return null;
        }

        @Override
        public Integer getAlternateActionResId() {
            return null;
        }

        @Override
        public Integer getDescriptionResId() {
            return R.string.registration_screen_account_pending_description;
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Same title and description as PendingAccount, but the description id and message sit in
     * public final fields that the constructor sets.
     */
    public static final class PendingAccountDetails extends RegistrationStatus {
        public final String message;
        public final int descriptionResId;

        public PendingAccountDetails(ResourceProvider resourceProvider) {
            super(null);
            message = "";
            descriptionResId = R.string.registration_screen_account_pending_description;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public Integer getDescriptionResId() {
            return descriptionResId;
        }

        @Override
        public Integer getPrimaryActionResId() {
            return null;
        }

        @Override
        public Integer getAlternateActionResId() {
            return null;
        }

        @Override
        public int getTitleResId() {
            return R.string.registration_screen_account_pending_title;
        }
    }

    /**
     * Asks the user to finish the application; the message is looked up from the provider once at
     * construction, and the primary action is the open-account-now resource.
     */
    public static final class AlmostReady extends RegistrationStatus {
        public final String message;

        public AlmostReady(ResourceProvider resourceProvider) {
            super(null);
            // The text is stored, not looked up again, so later getMessage calls never touch the
            // provider; the same holds for every variant that assigns message in its constructor.
            message = resourceProvider.getString(R.string.first_complete_your_account_application);
        }

        @Override
        public Integer getAlternateActionResId() {
            return null;
        }

        @Override
        public int getTitleResId() {
            return R.string.registration_screen_almost_ready_title;
        }

        @Override
        public Integer getPrimaryActionResId() {
            return R.string.open_account_now;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    /**
     * Document verification with a fixed default subtitle; IdCheckRequested uses the same subtitle
     * only as a fallback when its message is null.
     */
    public static final class IdentityVerification extends RegistrationStatus {
        public final String message;

        public IdentityVerification(ResourceProvider resourceProvider) {
            super(null);
            message = resourceProvider.getString(R.string.identity_verification_requested_default_subtitle);
        }

        @Override
        public Integer getSecondaryActionResId() {
            return null;
        }

        @Override
        public Integer getAlternateActionResId() {
            return null;
        }

        @Override
        public int getTitleResId() {
            return R.string.verify_documents;
        }

        @Override
        public Integer getPrimaryActionResId() {
            // IdentityVerification, Resubmit and IdCheckRequested all use this licence-or-ID-card
            // action resource.
            return R.string.license_or_id_card;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    /**
     * Groups the two unsupported-account outcomes; its only constructor takes the marker argument,
     * and both subclasses pass null.
     */
    public abstract static class AccountUnsupported extends RegistrationStatus {

        public AccountUnsupported(DefaultConstructorMarker defaultConstructorMarker) {
            super(null);
        }

        public static final class ApprovalPending extends AccountUnsupported {
            /**
             * Shared instance; the constructor stays public, and an object built separately is not
             * equal to INSTANCE because equality here is identity.
             */
            public static final ApprovalPending INSTANCE = new ApprovalPending();

            public ApprovalPending() {
                super(null);
            }

            @Override
            public int getTitleResId() {
                return R.string.portfolio_state_approval_pending_title;
            }

            @Override
            public Integer getPrimaryActionResId() {
                // Unlike UnsupportedAccount, approval pending offers a primary action, and it
                // reuses the unsupported-account action resource.
                return R.string.registration_screen_account_unsupported_primary_action;
            }

            @Override
            public Integer getAlternateActionResId() {
                return null;
            }

            @Override
            public Integer getDescriptionResId() {
                return R.string.portfolio_state_approval_pending_description;
            }
        }

        public static final class UnsupportedAccount extends AccountUnsupported {
            public static final UnsupportedAccount INSTANCE = new UnsupportedAccount();

            public UnsupportedAccount() {
                super(null);
            }

            @Override
            public int getTitleResId() {
                return R.string.registration_screen_account_unsupported_title;
            }

            @Override
            public Integer getPrimaryActionResId() {
                return null;
            }

            @Override
            public Integer getAlternateActionResId() {
                return null;
            }

            @Override
            public Integer getDescriptionResId() {
                return R.string.registration_screen_account_unsupported_description;
            }
        }
    }

    /**
     * The only status with both a primary and a secondary action; its message is resolved once
     * from the provider.
     */
    public static final class Congratulations extends RegistrationStatus {

        public final String message;

        public Congratulations(ResourceProvider resourceProvider) {
            super(null);
            message = resourceProvider.getString(R.string.congratulations_you_are_one_step_away_from_trading);
        }

        @Override
        public Integer getAlternateActionResId() {
            return null;
        }

        @Override
        public int getTitleResId() {
            return R.string.registration_screen_congrat_title;
        }

        @Override
        public Integer getSecondaryActionResId() {
            return R.string.registration_screen_congrat_secondary_action;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public Integer getPrimaryActionResId() {
            return R.string.registration_screen_congrat_primary_action;
        }
    }

    /**
     * Rejected, Resubmit and DuplicateAccount load their description string as message text;
     * getDescriptionResId stays null for them.
     */
    public static final class Rejected extends RegistrationStatus {

        public final String message;

        public Rejected(ResourceProvider resourceProvider) {
            super(null);
            message = resourceProvider.getString(R.string.registration_screen_rejected_description);
        }

        @Override
        public Integer getPrimaryActionResId() {
            return null;
        }

        @Override
        public Integer getAlternateActionResId() {
            return null;
        }

        @Override
        public int getTitleResId() {
            return R.string.registration_screen_rejected_title;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    /**
     * Offers the licence-or-ID-card primary action, like IdentityVerification, but with its own
     * title and message.
     */
    public static final class Resubmit extends RegistrationStatus {

        public final String message;

        public Resubmit(ResourceProvider resourceProvider) {
            super(null);
            message = resourceProvider.getString(R.string.registration_screen_resubmit_description);
        }

        @Override
        public Integer getSecondaryActionResId() {
            return null;
        }

        @Override
        public Integer getAlternateActionResId() {
            return null;
        }

        @Override
        public int getTitleResId() {
            return R.string.registration_screen_resubmit_title;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public Integer getPrimaryActionResId() {
            return R.string.license_or_id_card;
        }
    }

    public static final class DuplicateAccount extends RegistrationStatus {

        public final String message;

        public DuplicateAccount(ResourceProvider resourceProvider) {
            super(null);
            message = resourceProvider.getString(R.string.registration_screen_account_duplicate_description);
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public Integer getPrimaryActionResId() {
            return null;
        }

        @Override
        public Integer getAlternateActionResId() {
            return null;
        }

        @Override
        public int getTitleResId() {
            return R.string.registration_screen_account_duplicate_title;
        }
    }

    /**
     * Carries an optional caller-supplied message plus the provider needed to produce the
     * fallback, and is the only status with value equality over those two fields.
     */
    public static final class IdCheckRequested extends RegistrationStatus {

        public final ResourceProvider resourceProvider;
        public final String message;

        public IdCheckRequested(ResourceProvider resourceProvider, String str) {
            super(null);
            this.resourceProvider = resourceProvider;
            message = str;
        }

        @Override
        public Integer getSecondaryActionResId() {
            return null;
        }

        @Override
        public Integer getAlternateActionResId() {
            return null;
        }

        @Override
        public int getTitleResId() {
            return R.string.identity_verification_requested;
        }

        @Override
        public Integer getPrimaryActionResId() {
            return R.string.license_or_id_card;
        }

        /**
         * Two requests are equal when both provider and message match; Intrinsics.areEqual treats
         * two nulls as equal, so two message-less requests with the same provider compare equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IdCheckRequested)) {
                return false;
            }
            IdCheckRequested idCheckRequested = (IdCheckRequested) obj;
            if (!Intrinsics.areEqual(resourceProvider, idCheckRequested.resourceProvider)) {
                return false;
            }
            if (!Intrinsics.areEqual(message, idCheckRequested.message)) {
                return false;
            }
            return true;
        }

        @Override
        public String getMessage() {
            String str = message;
            // On every call a null message is replaced by the default identity-verification
            // subtitle, looked up again each time; the field itself stays null, so equals and
            // hashCode still see null.
            return str == null ? resourceProvider.getString(R.string.identity_verification_requested_default_subtitle) : str;
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares: provider hash times 31 plus the
            // message hash, or 0 for a null message; for example, provider hash 2 and no message
            // give 62.
            int hashCode = resourceProvider.hashCode() * 31;
            String str = message;
            return hashCode + (str == null ? 0 : str.hashCode());
        }

        @Override
        public String toString() {
            // Produces text of the form IdCheckRequested(resourceProvider=…, message=…); a null
            // message appends as the word null.
            StringBuilder sb = StringBuilders.create("IdCheckRequested(resourceProvider=");
            sb.append(resourceProvider);
            sb.append(", message=");
            return sb.append(message).append(')').toString();
        }
    }

    /**
     * Like IdCheckRequested it keeps the provider and an optional message, but it does not
     * override equals, so instances compare by identity.
     */
    public static final class ResubmitAddress extends RegistrationStatus {

        public final ResourceProvider resourceProvider;
        public final String message;

        public ResubmitAddress(ResourceProvider resourceProvider, String str) {
            super(null);
            this.resourceProvider = resourceProvider;
            message = str;
        }

        @Override
        public Integer getAlternateActionResId() {
            return null;
        }

        @Override
        public int getTitleResId() {
            return R.string.registration_screen_resubmit_address_title;
        }

        @Override
        public String getMessage() {
            String str = message;
            // When no message was passed, the resubmit-address description is looked up from the
            // provider on each call.
            return str == null ? resourceProvider.getString(R.string.registration_screen_resubmit_address_description) : str;
        }

        @Override
        public Integer getPrimaryActionResId() {
            return R.string.update_address;
        }
    }

    /**
     * The message is the confirmation template combined with the user's email; this is the only
     * status with an alternate action.
     */
    public static final class EmailConfirmation extends RegistrationStatus {

        public final String message;

        public EmailConfirmation(String str, ResourceProvider resourceProvider) {
            super(null);
            // A null email throws here, before the provider is used.
            Intrinsics.checkNotNullParameter(str, "email");
            // The email goes to formatString together with the template resource; the result is
            // stored and returned unchanged by getMessage.
            message = resourceProvider.formatString(R.string.confirm_your_email_by_clicking_the_link_sent_to_template, str);
        }

        @Override
        public Integer getAlternateActionResId() {
            return R.string.resend_email;
        }

        @Override
        public int getTitleResId() {
            return R.string.complete_your_application;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public Integer getPrimaryActionResId() {
            return R.string.open_mail_app;
        }
    }
}
