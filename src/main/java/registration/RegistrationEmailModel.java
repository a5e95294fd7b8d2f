/*
 * Holds the state of the email registration form: the typed email, password and promo code, six
 * optional attribution strings, the terms checkbox, and the validation results for email and
 * password. The final fields are changed by building a new model: copy takes an old model plus new
 * values and chooses, field by field, from a bit mask. The masked constructor and the no-argument
 * constructor fill defaults with the same bit layout. equals, hashCode and toString cover all
 * twelve fields.
 */
package registration;

import app.camera.support.StringBuilders;

import java.util.Objects;

import app.ui.support.PasswordStrength;
import app.ui.support.ValidationResult;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationEmailModel {
    /**
     * Unlike the final fields, the attribution fields are nullable and can be reassigned after
     * construction. Because equals and hashCode read them, changing one on a model used as a hash
     * key changes its hash.
     */
    public String afAd;
    public String afAdSet;
    public String afCampaign;
    public String afChannel;
    public String afMediaSource;
    public String afSub5;
    public final ValidationResult emailState;
    public final String email;
    public final boolean isTermsAccepted;
    public final String password;
    public final PasswordStrength passwordState;
    /**
     * promo can also be reassigned. It is null-checked only at construction, so a later assignment
     * can set it to null.
     */
    public String promo;

    /**
     * A null email, password, promo, emailState or passwordState throws. The six attribution
     * strings may be null.
     */
    public RegistrationEmailModel(String email, String password, String promo, String afMediaSource, String afChannel, String afCampaign, String afAd, String afAdSet, String afSub5, boolean isTermsAccepted, ValidationResult emailState, PasswordStrength passwordState) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(promo, "promo");
        Intrinsics.checkNotNullParameter(emailState, "emailState");
        Intrinsics.checkNotNullParameter(passwordState, "passwordState");
        this.email = email;
        this.password = password;
        this.promo = promo;
        this.afMediaSource = afMediaSource;
        this.afChannel = afChannel;
        this.afCampaign = afCampaign;
        this.afAd = afAd;
        this.afAdSet = afAdSet;
        this.afSub5 = afSub5;
        this.isTermsAccepted = isTermsAccepted;
        this.emailState = emailState;
        this.passwordState = passwordState;
    }

    /**
     * The mask bits follow the parameter order: 1 email, 2 password, 4 promo, 8 afMediaSource, 16
     * afChannel, 32 afCampaign, 64 afAd, 128 afAdSet, 256 afSub5, 512 terms, 1024 emailState, 2048
     * passwordState. A set bit keeps the model's current value and a clear bit takes the argument.
     * For example, mask 4093 (every bit but 2) changes only the password.
     */
    public static RegistrationEmailModel copy(RegistrationEmailModel model, String email, String password, String promo, String afMediaSource, String afChannel, String afCampaign, String afAd, String afAdSet, String afSub5, boolean isTermsAccepted, ValidationResult emailState, PasswordStrength passwordState, int mask) {
        String newEmail = (mask & 1) != 0 ? model.email : email;
        String newPassword = (mask & 2) != 0 ? model.password : password;
        String newPromo = (mask & 4) != 0 ? model.promo : promo;
        String newAfMediaSource = (mask & 8) != 0 ? model.afMediaSource : afMediaSource;
        String newAfChannel = (mask & 16) != 0 ? model.afChannel : afChannel;
        String newAfCampaign = (mask & 32) != 0 ? model.afCampaign : afCampaign;
        String newAfAd = (mask & 64) != 0 ? model.afAd : afAd;
        String newAfAdSet = (mask & 128) != 0 ? model.afAdSet : afAdSet;
        String newAfSub5 = (mask & 256) != 0 ? model.afSub5 : afSub5;
        boolean newIsTermsAccepted = (mask & 512) != 0 ? model.isTermsAccepted : isTermsAccepted;
        ValidationResult newEmailState = (mask & 1024) != 0 ? model.emailState : emailState;
        PasswordStrength newPasswordState = (mask & 2048) != 0 ? model.passwordState : passwordState;
        Objects.requireNonNull(model);
        // The merged values are checked again, so a null passed for a required field whose bit is
        // clear fails with that field's name.
        Intrinsics.checkNotNullParameter(newEmail, "email");
        Intrinsics.checkNotNullParameter(newPassword, "password");
        Intrinsics.checkNotNullParameter(newPromo, "promo");
        Intrinsics.checkNotNullParameter(newEmailState, "emailState");
        Intrinsics.checkNotNullParameter(newPasswordState, "passwordState");
        return new RegistrationEmailModel(newEmail, newPassword, newPromo, newAfMediaSource, newAfChannel, newAfCampaign, newAfAd, newAfAdSet, newAfSub5, newIsTermsAccepted, newEmailState, newPasswordState);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegistrationEmailModel)) {
            return false;
        }
        RegistrationEmailModel registrationEmailModel = (RegistrationEmailModel) obj;
        // Every field is compared, nulls included, so two models that differ only in one
        // attribution string are unequal.
        return Intrinsics.areEqual(this.email, registrationEmailModel.email) && Intrinsics.areEqual(this.password, registrationEmailModel.password) && Intrinsics.areEqual(this.promo, registrationEmailModel.promo) && Intrinsics.areEqual(this.afMediaSource, registrationEmailModel.afMediaSource) && Intrinsics.areEqual(this.afChannel, registrationEmailModel.afChannel) && Intrinsics.areEqual(this.afCampaign, registrationEmailModel.afCampaign) && Intrinsics.areEqual(this.afAd, registrationEmailModel.afAd) && Intrinsics.areEqual(this.afAdSet, registrationEmailModel.afAdSet) && Intrinsics.areEqual(this.afSub5, registrationEmailModel.afSub5) && this.isTermsAccepted == registrationEmailModel.isTermsAccepted && Intrinsics.areEqual(this.emailState, registrationEmailModel.emailState) && Intrinsics.areEqual(this.passwordState, registrationEmailModel.passwordState);
    }

    public int hashCode() {
        // Builds the usual 31-multiplier chain in parameter order. email is non-null and hashed
        // directly. Null password, promo and attribution values each add 0, which keeps the hash
        // consistent with equals.
        int result = ((this.email.hashCode() * 31 + Objects.hashCode(this.password)) * 31 + Objects.hashCode(this.promo)) * 31;
        String afMediaSource = this.afMediaSource;
        int afSub5Hash = 0;
        int hashCode = (result + (afMediaSource == null ? 0 : afMediaSource.hashCode())) * 31;
        String afChannel = this.afChannel;
        int hashCode2 = (hashCode + (afChannel == null ? 0 : afChannel.hashCode())) * 31;
        String afCampaign = this.afCampaign;
        int hashCode3 = (hashCode2 + (afCampaign == null ? 0 : afCampaign.hashCode())) * 31;
        String afAd = this.afAd;
        int hashCode4 = (hashCode3 + (afAd == null ? 0 : afAd.hashCode())) * 31;
        String afAdSet = this.afAdSet;
        int hashCode5 = (hashCode4 + (afAdSet == null ? 0 : afAdSet.hashCode())) * 31;
        String afSub5 = this.afSub5;
        if (afSub5 != null) {
            afSub5Hash = afSub5.hashCode();
        }
        int hashCode6 = (hashCode5 + afSub5Hash) * 31;
        boolean termsAccepted = this.isTermsAccepted;
        if (termsAccepted) {
            termsAccepted = true;
        }
        // Folds in the terms flag as 1 or 0, then emailState, then passwordState. Both are
        // non-null, so they are dereferenced without a check.
        return this.passwordState.hashCode() + ((this.emailState.hashCode() + ((hashCode6 + (termsAccepted ? 1 : 0)) * 31)) * 31);
    }

    /**
     * The output includes the password exactly as typed, alongside every other field.
     */
    public String toString() {
        StringBuilder builder = StringBuilders.of("RegistrationEmailModel(email=");
        builder.append(this.email);
        builder.append(", password=");
        builder.append(this.password);
        builder.append(", promo=");
        builder.append(this.promo);
        builder.append(", afMediaSource=");
        builder.append((Object) this.afMediaSource);
        builder.append(", afChannel=");
        builder.append((Object) this.afChannel);
        builder.append(", afCampaign=");
        builder.append((Object) this.afCampaign);
        builder.append(", afAd=");
        builder.append((Object) this.afAd);
        builder.append(", afAdSet=");
        builder.append((Object) this.afAdSet);
        builder.append(", afSub5=");
        builder.append((Object) this.afSub5);
        builder.append(", isTermsAccepted=");
        builder.append(this.isTermsAccepted);
        builder.append(", emailState=");
        builder.append(this.emailState);
        builder.append(", passwordState=");
        builder.append(this.passwordState);
        builder.append(')');
        return builder.toString();
    }

    // A set mask bit picks the field's default (null for the attribution fields); a clear bit takes the argument.
    public RegistrationEmailModel(String email, String password, String promo, String afMediaSource, String afChannel, String afCampaign, String afAd, String afAdSet, String afSub5, boolean isTermsAccepted, ValidationResult emailState, PasswordStrength passwordState, int mask) {
        // The non-null defaults are empty strings for email, password and promo, false for terms,
        // the shared EmailStateDefault instance, and a new DefaultStrength built from an empty
        // string. For example, mask 3 blanks email and password but keeps every other argument.
        this((mask & 1) != 0 ? "" : email, (mask & 2) != 0 ? "" : password, (mask & 4) != 0 ? "" : promo, (mask & 8) != 0 ? null : afMediaSource, (mask & 16) != 0 ? null : afChannel, (mask & 32) != 0 ? null : afCampaign, (mask & 64) != 0 ? null : afAd, (mask & 128) != 0 ? null : afAdSet, (mask & 256) != 0 ? null : afSub5, (mask & 512) != 0 ? false : isTermsAccepted, (mask & 1024) != 0 ? ValidationResult.EmailStateDefault.INSTANCE : emailState, (mask & 2048) != 0 ? new PasswordStrength.DefaultStrength("") : passwordState);
    }

    /**
     * Mask 4095 sets all twelve bits, so every argument here is replaced by its default, including
     * the nulls. The result is an empty form with terms unchecked.
     */
    public RegistrationEmailModel() {
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, (ValidationResult) null, (PasswordStrength) null, 4095);
    }
}
