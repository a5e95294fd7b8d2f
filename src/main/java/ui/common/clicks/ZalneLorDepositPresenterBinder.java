package ui.common.clicks;

import app.torrivik.ZalneLorDepositPresenter;
import com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositFragment;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the one presenter field of the deposit fragment with the presenter library.
 */
public class ZalneLorDepositPresenterBinder extends PresenterBinder<ZalneLorDepositFragment> {
    @Override
    public List<PresenterField<ZalneLorDepositFragment>> getPresenterFields() {
        List<PresenterField<ZalneLorDepositFragment>> presenterProviders = new ArrayList<>(1);
        presenterProviders.add(new ZalneLorDepositPresenterBinding());
        return presenterProviders;
    }

    public class ZalneLorDepositPresenterBinding extends PresenterField<ZalneLorDepositFragment> {
        public ZalneLorDepositPresenterBinding() {
            // The field name is "presenter", with a null tag and the presenter class. bind assigns
            // the instance back into fragment.presenter.
            super("presenter", null, ZalneLorDepositPresenter.class);
        }

        @Override
        public void bind(ZalneLorDepositFragment fragment, MvpPresenter object) {
            fragment.presenter = (ZalneLorDepositPresenter) object;
        }

        @Override
        public MvpPresenter<?> providePresenter(ZalneLorDepositFragment fragment) {
            // Creation is delegated to the fragment's initialPresenter, so the fragment decides
            // how the presenter is built and the binder only returns it.
            return (ZalneLorDepositPresenter) fragment.initialPresenter.getValue();
        }
    }
}
