/*
 * Describes to the presenter framework how ZalneLorDepositFragment gets its presenter. a() returns
 * a list holding one binding, which takes the initial presenter from the fragment and stores the
 * framework's instance in the fragment's presenter field.
 */
package ui.common.clicks;

import app.torrivik.ZalneLorDepositPresenter;
import com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositFragment;
import app.inject.e_2;
import app.inject.h_2;

import java.util.ArrayList;
import java.util.List;

public class ZalneLorDepositPresenterBinder extends h_2<ZalneLorDepositFragment> {
    @Override
    public List<p4.a_2<ZalneLorDepositFragment>> a() {
        List<p4.a_2<ZalneLorDepositFragment>> presenterProviders = new ArrayList<>(1);
        presenterProviders.add(new ZalneLorDepositPresenterBinding());
        return presenterProviders;
    }

    public class ZalneLorDepositPresenterBinding extends p4.a_2<ZalneLorDepositFragment> {
        public ZalneLorDepositPresenterBinding() {
            super("presenter", null, ZalneLorDepositPresenter.class);
        }

        @Override
        public void a(ZalneLorDepositFragment fragment, e_2 object) {
            // The cast throws unless the supplied object is a ZalneLorDepositPresenter.
            fragment.presenter = (ZalneLorDepositPresenter) object;
        }

        @Override
        public e_2 b(ZalneLorDepositFragment fragment) {
            // The framework calls this to create the presenter, so getInitialPresenter must return
            // a ZalneLorDepositPresenter.
            return (ZalneLorDepositPresenter) fragment.getInitialPresenter();
        }
    }
}
