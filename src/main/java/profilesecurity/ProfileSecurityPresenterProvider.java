/*
 * Exposes the fragment's presenter field as a single entry. Each a() call returns a new one-item
 * list whose PresenterProperty writes into ProfileSecurityFragment.presenter and reads its
 * starting value from initialPresenter.
 */
package profilesecurity;

import com.ralrotec.ui.profile.security.ProfileSecurityFragment;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;

import otpverification.VerificationCodePresenter;

import p4.a_2;

import kotlin.jvm.internal.Intrinsics;

public class ProfileSecurityPresenterProvider extends h_2<ProfileSecurityFragment> {
    @Override
    public List<a_2<ProfileSecurityFragment>> a() {
        List<a_2<ProfileSecurityFragment>> fields = new ArrayList<>(1);

        fields.add(new PresenterProperty());

        return fields;
    }

    public class PresenterProperty extends a_2<ProfileSecurityFragment> {
        public PresenterProperty() {
            super("presenter", null, VerificationCodePresenter.class);
        }

        @Override
        public void a(ProfileSecurityFragment profileSecurityFragment, e_2 presenter) {
            // A value that is not a VerificationCodePresenter fails this cast with
            // ClassCastException.
            profileSecurityFragment.presenter = (VerificationCodePresenter) presenter;
        }

        @Override
        public e_2 b(ProfileSecurityFragment profileSecurityFragment) {
            VerificationCodePresenter verificationCodePresenter = profileSecurityFragment.initialPresenter;
            if (verificationCodePresenter != null) {
                return verificationCodePresenter;
            }
            // An unset initialPresenter raises Kotlin's uninitialized-property exception; the
            // throw null after it exists because Java needs every path to return or throw.
            Intrinsics.throwUninitializedPropertyAccessException("initialPresenter");
            throw null;
        }
    }
}
