/*
 * Exposes RegistrationPhoneFragment's presenter to the presenter framework through a single
 * provider named "presenter" and typed RegistrationPhonePresenter.
 */
package app.registration.state;

import com.ralrotec.ui.registration.phone.RegistrationPhoneFragment;

import java.util.ArrayList;
import java.util.List;

import app.registration.phone.RegistrationPhonePresenter;

import app.inject.Presenter;
import app.inject.PresenterFactory;

public class RegistrationPhonePresenterBinder 
    extends PresenterFactory<RegistrationPhoneFragment> {

  @Override
  public List<PresenterProvider<RegistrationPhoneFragment>> getPresenterProviders() {
      ArrayList<PresenterProvider<RegistrationPhoneFragment>> fields = new ArrayList<>(1);
      fields.add(new RegistrationPhonePresenterField());
      return fields;
  }

  public class RegistrationPhonePresenterField extends PresenterProvider<RegistrationPhoneFragment> {

    public RegistrationPhonePresenterField() {
      super("presenter", null, RegistrationPhonePresenter.class);
    }

    /**
     * Casts both the target and the presenter, so a wrong type for either throws
     * ClassCastException.
     */
    @Override
    public void bind(Object target, Presenter presenter) {
      ((RegistrationPhoneFragment) target).presenter = (RegistrationPhonePresenter) presenter;
    }

    /**
     * Returns getInitialPresenter() rather than the presenter field that bind sets, so reading
     * back after bind need not return the bound instance.
     */
    @Override
    public Presenter providePresenter(Object target) {
      return ((RegistrationPhoneFragment) target).getInitialPresenter();
    }
  }
}
