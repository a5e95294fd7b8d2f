/*
 * Supplies the presenter binding for ConfirmIdentityFragment: getPresenterProviders returns a
 * one-element list whose single provider gets the presenter from the fragment's initialPresenter
 * holder and writes it into the fragment's presenter field.
 */
package app.ui.handlers2;

import com.ralrotec.ui.confirm.identity.ConfirmIdentityFragment;
import com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityPresenter;

import java.util.ArrayList;
import java.util.List;

import app.inject.Presenter;
import app.inject.PresenterFactory;
import app.inject.field.PresenterProvider;

/**
 * Binds the presenter of a {@link ConfirmIdentityFragment}.
 */
public class ConfirmIdentityInjector extends PresenterFactory<ConfirmIdentityFragment> {
  @Override
  public List<PresenterProvider<ConfirmIdentityFragment>> getPresenterProviders() {
    // Capacity 1 matches the single provider added below.
    final List<PresenterProvider<ConfirmIdentityFragment>> identityFragmentPresenterProviders = new ArrayList<>(1);
    identityFragmentPresenterProviders.add(new PresenterBinding());
    return identityFragmentPresenterProviders;
  }

  /**
   * Presenter provider
   */
  public class PresenterBinding extends PresenterProvider {
    public PresenterBinding() {
      // The name "presenter" is the fragment field that bind assigns.
      super("presenter", null, ConfirmIdentityPresenter.class);
    }

    @Override
    public void bind(final Object object, final Presenter presenter) {
      ((ConfirmIdentityFragment) object).presenter = (ConfirmIdentityPresenter) presenter;
    }

    @Override
    public Presenter providePresenter(final Object object) {
      // The holder's value must be a ConfirmIdentityPresenter, or the cast throws.
      return (ConfirmIdentityPresenter) ((ConfirmIdentityFragment) object).initialPresenter.getValue();
    }
  }
}
