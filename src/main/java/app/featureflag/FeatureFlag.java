/*
 * Defines a closed set of feature flags. Each is a nested final subclass that exposes one shared
 * instance pairing a string key with an enabled flag and a typed default value. The provider
 * interface takes these objects to read values, so a flag's type parameter fixes what getFlag
 * returns for it. Every subclass here passes enabled false with a mask of 2, so all of them end up
 * disabled. All defaults are Boolean.FALSE except DelistingAssetsFlag, whose default wraps an
 * empty list.
 */
package app.featureflag;

import com.ralrotec.featureflag.model.DelistingAssets;

/**
 * T is the value type a provider returns for this flag; only the Boolean-typed flags fit
 * isEnabled.
 */
public abstract class FeatureFlag<T> {
    public final String key;
    public final boolean enabled;
    /**
     * Assigned through an unchecked cast, so because of erasure the constructor does not check
     * that the object really is a T; a mismatch would only show as a ClassCastException where the
     * value is used as T.
     */
    public final T defaultValue;

    // Bit 2 of defaultsMask means "enabled" was left at its default (false).
    public FeatureFlag(String key, boolean enabled, Object defaultValue, int defaultsMask) {
        // The mask test replaces the parameter itself before the field is set. For every subclass
        // here, a mask of 2 gives 2 & 2 = 2, which is nonzero, so enabled becomes false whatever
        // was passed; a mask of 0 would keep the passed value.
        enabled = (defaultsMask & 2) != 0 ? false : enabled;
        this.key = key;
        this.enabled = enabled;
        this.defaultValue = (T) defaultValue;
    }

    public static final class AddressSearchFlag extends FeatureFlag<Boolean> {
        /**
         * Eagerly created shared instance for callers to reuse, though the public constructor
         * still allows further copies.
         */
        public static final AddressSearchFlag instance = new AddressSearchFlag();

        public AddressSearchFlag() {
            super("android_enable_address_search", false, Boolean.FALSE, 2);
        }
    }

    public static final class ChangeEmailOnboardingFlag extends FeatureFlag<Boolean> {
        public static final ChangeEmailOnboardingFlag instance = new ChangeEmailOnboardingFlag();

        public ChangeEmailOnboardingFlag() {
            super("android_enable_change_email_onboarding", false, Boolean.FALSE, 2);
        }
    }

    public static final class ChangeEmailSettingsFlag extends FeatureFlag<Boolean> {
        public static final ChangeEmailSettingsFlag instance = new ChangeEmailSettingsFlag();

        public ChangeEmailSettingsFlag() {
            super("android_enable_change_email_settings", false, Boolean.FALSE, 2);
        }
    }

    public static final class InAppReviewFlag extends FeatureFlag<Boolean> {
        public static final InAppReviewFlag instance = new InAppReviewFlag();

        public InAppReviewFlag() {
            super("android_in_app_review", false, Boolean.FALSE, 2);
        }
    }

    public static final class InAppReviewAssetDetailsFlag extends FeatureFlag<Boolean> {
        public static final InAppReviewAssetDetailsFlag instance = new InAppReviewAssetDetailsFlag();

        public InAppReviewAssetDetailsFlag() {
            super("android_in_app_review_asset_details", false, Boolean.FALSE, 2);
        }
    }

    public static final class InAppReviewPurchasesFlag extends FeatureFlag<Boolean> {
        public static final InAppReviewPurchasesFlag instance = new InAppReviewPurchasesFlag();

        public InAppReviewPurchasesFlag() {
            super("android_in_app_review_purchases", false, Boolean.FALSE, 2);
        }
    }

    public static final class InAppReviewZenriRexFlag extends FeatureFlag<Boolean> {
        public static final InAppReviewZenriRexFlag instance = new InAppReviewZenriRexFlag();

        public InAppReviewZenriRexFlag() {
            super("android_in_app_review_recurring_buy", false, Boolean.FALSE, 2);
        }
    }

    public static final class HelpChatFlag extends FeatureFlag<Boolean> {
        public static final HelpChatFlag instance = new HelpChatFlag();

        public HelpChatFlag() {
            super("android_enable_voyager_help_chat", false, Boolean.FALSE, 2);
        }
    }

    public static final class DebitRegistrationFlag extends FeatureFlag<Boolean> {
        public static final DebitRegistrationFlag instance = new DebitRegistrationFlag();

        public DebitRegistrationFlag() {
            super("android_enable_debit_registration", false, Boolean.FALSE, 2);
        }
    }

    public static final class WaitlistStateFlag extends FeatureFlag<Boolean> {
        public static final WaitlistStateFlag instance = new WaitlistStateFlag();

        public WaitlistStateFlag() {
            super("waitlist_state", false, Boolean.FALSE, 2);
        }
    }

    public static final class CloseAccountFlag extends FeatureFlag<Boolean> {
        public static final CloseAccountFlag instance = new CloseAccountFlag();

        public CloseAccountFlag() {
            super("android_close_account", false, Boolean.FALSE, 2);
        }
    }

    public static final class DelistingAssetsFlag extends FeatureFlag<DelistingAssets> {
        public static final DelistingAssetsFlag instance = new DelistingAssetsFlag();

        public DelistingAssetsFlag() {
            // The default is a DelistingAssets built from Kotlin's shared empty list, so reading
            // the default gives no entries rather than null.
            super("delisting_assets_v2", false, new DelistingAssets(kotlin.collections.CollectionsKt.emptyList()), 2);
        }
    }

    public static final class MlkitQrCodeFlag extends FeatureFlag<Boolean> {
        public static final MlkitQrCodeFlag instance = new MlkitQrCodeFlag();

        public MlkitQrCodeFlag() {
            super("android_mlkit_qr_code", false, Boolean.FALSE, 2);
        }
    }
}
