package app.refer.state;

import com.ralrotec.ui.refer.friend.ReferFriendFragment;

import java.util.ArrayList;
import java.util.List;

import app.referral2.ReferralPresenter;

import app.inject.h_2;
import o4.e_2;
import p4.a_2;

/**
 * Registers one presenter field for ReferFriendFragment with h_2. The method a() lists a single
 * provider named "presenter" and typed ReferralPresenter, which writes the fragment's presenter
 * field in a and reads initialPresenter in b.
 */
public class ReferFriendPresenterBinder 
    extends h_2<ReferFriendFragment> {

  @Override
  public List<a_2<ReferFriendFragment>> a() {
      ArrayList<a_2<ReferFriendFragment>> fields = new ArrayList<>(1);
      fields.add(new ReferFriendPresenterField());
      return fields;
  }

  public class ReferFriendPresenterField extends a_2<ReferFriendFragment> {

    public ReferFriendPresenterField() {
      super("presenter", null, ReferralPresenter.class);
    }

    @Override
    public void a(ReferFriendFragment target, e_2 presenter) {
      target.presenter = (ReferralPresenter) presenter;
    }

    /**
     * Reads initialPresenter, not the presenter field written by a, so the two may differ.
     */
    @Override
    public e_2 b(ReferFriendFragment target) {
      return target.initialPresenter;
    }
  }
}
