package app.profile.state;

import com.ralrotec.ui.profile.ProfileFragment;
import com.ralrotec.ui.profile.presentation.ProfilePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ProfileFragmentPresenterBinder 
    extends PresenterBinder<ProfileFragment> {

  @Override
  public List<PresenterField<ProfileFragment>> getPresenterFields() {
      // Capacity one, because this fragment has a single presenter field.
      ArrayList<PresenterField<ProfileFragment>> fields = new ArrayList<>(1);
      fields.add(new ProfilePresenterField());
      return fields;
  }

  public class ProfilePresenterField extends PresenterField<ProfileFragment> {

    public ProfilePresenterField() {
      // The tag "presenter" and ProfilePresenter identify the one field this binder fills.
      super("presenter", null, ProfilePresenter.class);
    }

    @Override
    public void bind(ProfileFragment target, MvpPresenter presenter) {
      // The cast fails if Moxy hands over a presenter of another class.
      target.presenter = (ProfilePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ProfileFragment target) {
      // The presenter comes from the fragment's initialPresenter field.
      return target.presenter;
    }
  }
}
