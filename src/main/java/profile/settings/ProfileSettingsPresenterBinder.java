/*
 * Declares a binding list for ProfileSettingsFragment with a single property descriptor named
 * "presenter" of type AccountPresenter. Method b reads the fragment's injectedPresenter and throws
 * if it was never set. Method a stores a given presenter into the fragment's presenter field.
 */
package profile.settings;

import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.inject.e_2;
import app.inject.h_2;

import p4.a_2;

import app.account2.AccountPresenter;

public class ProfileSettingsPresenterBinder extends h_2<ProfileSettingsFragment> {

    public class PresenterProperty extends a_2 {
        public PresenterProperty() {
            super("presenter", null, AccountPresenter.class);
        }

        @Override
        public void a(Object obj, e_2 presenter) {
            ((ProfileSettingsFragment)obj).presenter = (AccountPresenter)presenter;
        }

        @Override
        public e_2 b(Object obj) {
            AccountPresenter initialPresenter;
            initialPresenter = ((ProfileSettingsFragment)obj).injectedPresenter;
            if(initialPresenter == null) {
                // Throws when injectedPresenter is still null, so b never returns null.
                Intrinsics.throwUninitializedPropertyAccessException("initialPresenter");
            }
            return initialPresenter;
        }
    }

    @Override
    public List<a_2<ProfileSettingsFragment>> a() {
        // The capacity is 1 because the list holds exactly one descriptor.
        ArrayList<a_2<ProfileSettingsFragment>> arrayList = new ArrayList<>(1);
        arrayList.add(new PresenterProperty());
        return arrayList;
    }
}
