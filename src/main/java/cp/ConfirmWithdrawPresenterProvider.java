/*
 * Describes the presenter slots of the confirm-withdraw fragment for the h_2 base. It has a single
 * entry named "presenter": a() stores a presenter into the fragment's field, and b() returns the
 * fragment's initial presenter.
 */
package cp;

import com.ralrotec.ui.funds.zalnelor.withdraw.confirm.ConfirmZalneLorWithdrawFragment;

import evmebex.ConfirmZalneLorWithdrawPresenter;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;

public class ConfirmWithdrawPresenterProvider extends h_2<ConfirmZalneLorWithdrawFragment> {

	public class PresenterEntry extends p4.a_2 {
		public PresenterEntry() {
			super("presenter", null, ConfirmZalneLorWithdrawPresenter.class);
		}

		@Override
		public void a(Object target, e_2 presenter) {
			((ConfirmZalneLorWithdrawFragment) target).presenter = (ConfirmZalneLorWithdrawPresenter) presenter;
		}

		@Override
		public e_2 b(Object target) {
			return (ConfirmZalneLorWithdrawPresenter) ((ConfirmZalneLorWithdrawFragment) target).getInitialPresenter();
		}
	}

	@Override
	public List<p4.a_2<ConfirmZalneLorWithdrawFragment>> a() {
		// Capacity 1 matches the single entry added below.
		ArrayList<p4.a_2<ConfirmZalneLorWithdrawFragment>> list = new ArrayList<>(1);
		list.add(new PresenterEntry());
		return list;
	}
}
