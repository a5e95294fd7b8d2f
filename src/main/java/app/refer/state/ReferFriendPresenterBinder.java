package app.refer.state;

import com.ralrotec.ui.refer.friend.ReferFriendFragment;

import java.util.ArrayList;
import java.util.List;

import app.referral2.ReferralPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ReferFriendPresenterBinder 
    extends PresenterBinder<ReferFriendFragment> {

  @Override
  public List<PresenterField<ReferFriendFragment>> getPresenterFields() {
      // Capacity one, because this fragment has a single presenter field.
      ArrayList<PresenterField<ReferFriendFragment>> fields = new ArrayList<>(1);
      fields.add(new ReferFriendPresenterField());
      return fields;
  }

  public class ReferFriendPresenterField extends PresenterField<ReferFriendFragment> {

    public ReferFriendPresenterField() {
      // The tag "presenter" and ReferralPresenter identify the one field this binder fills.
      super("presenter", null, ReferralPresenter.class);
    }

    @Override
    public void bind(ReferFriendFragment target, MvpPresenter presenter) {
      // The cast fails if Moxy hands over a presenter of another class.
      target.presenter = (ReferralPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ReferFriendFragment target) {
      // The presenter comes from the fragment's initialPresenter field.
      return target.initialPresenter;
    }
  }
}
