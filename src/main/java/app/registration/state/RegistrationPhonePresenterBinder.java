package app.registration.state;

import com.ralrotec.ui.registration.phone.RegistrationPhoneFragment;

import java.util.ArrayList;
import java.util.List;

import app.registration.phone.RegistrationPhonePresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class RegistrationPhonePresenterBinder 
    extends PresenterBinder<RegistrationPhoneFragment> {

  @Override
  public List<PresenterField<RegistrationPhoneFragment>> getPresenterFields() {
      // Capacity one, because this fragment has a single presenter field.
      ArrayList<PresenterField<RegistrationPhoneFragment>> fields = new ArrayList<>(1);
      fields.add(new RegistrationPhonePresenterField());
      return fields;
  }

  public class RegistrationPhonePresenterField extends PresenterField<RegistrationPhoneFragment> {

    public RegistrationPhonePresenterField() {
      // The tag "presenter" and RegistrationPhonePresenter identify the one field this binder
      // fills.
      super("presenter", null, RegistrationPhonePresenter.class);
    }

    @Override
    public void bind(RegistrationPhoneFragment target, MvpPresenter presenter) {
      // The cast fails if Moxy hands over a presenter of another class.
      target.presenter = (RegistrationPhonePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(RegistrationPhoneFragment target) {
      // Unlike the other binders, the presenter comes from the fragment's presenterDelegate, read
      // on each call.
      return target.presenterDelegate.getValue();
    }
  }
}
