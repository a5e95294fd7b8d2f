/*
 * Tells the presenter framework how to reach ProfileFragment's presenter field. It has one
 * provider, named "presenter" and typed ProfilePresenter, which writes the field in bind and reads
 * it back in providePresenter.
 */
package app.profile.state;

import com.ralrotec.ui.profile.ProfileFragment;
import com.ralrotec.ui.profile.presentation.ProfilePresenter;

import java.util.ArrayList;
import java.util.List;

import app.inject.Presenter;
import app.inject.PresenterFactory;

public class ProfileFragmentPresenterBinder 
    extends PresenterFactory<ProfileFragment> {

  @Override
  public List<PresenterProvider<ProfileFragment>> getPresenterProviders() {
      ArrayList<PresenterProvider<ProfileFragment>> fields = new ArrayList<>(1);
      fields.add(new ProfilePresenterField());
      return fields;
  }

  public class ProfilePresenterField extends PresenterProvider<ProfileFragment> {

    public ProfilePresenterField() {
      super("presenter", null, ProfilePresenter.class);
    }

    /**
     * Casts target to ProfileFragment, so any other object throws ClassCastException.
     * providePresenter returns whatever the field currently holds.
     */
    @Override
    public void bind(Object target, Presenter presenter) {
      ((ProfileFragment) target).presenter = (ProfilePresenter) presenter;
    }

    @Override
    public Presenter providePresenter(Object target) {
      return ((ProfileFragment) target).presenter;
    }
  }
}
