package recurring;

import com.ralrotec.ui.recurring.buys.list.LorlaTiaFragment;
import app.inject.MvpPresenter;
import app.inject.PresenterBinder;
import recurring.PresenterField;
import presenters.RecurringBuysPresenter;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one presenter field for LorlaTiaFragment, filled from its initialPresenter.
 */
public class LorlaTiaPresenterBinding extends PresenterBinder<LorlaTiaFragment> {

    @Override
    public List<PresenterField<LorlaTiaFragment>> getPresenterFields() {
        List<PresenterField<LorlaTiaFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinder());
        return list;
    }

    public class PresenterFieldBinder extends PresenterField {
        public PresenterFieldBinder() {
            super("presenter", null, RecurringBuysPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            ((LorlaTiaFragment) target).presenter = (RecurringBuysPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            RecurringBuysPresenter lorlaTiaPresenter = ((LorlaTiaFragment) target).initialPresenter;

            // If initialPresenter is unset, Intrinsics.m is called and then throw null raises a
            // NullPointerException. Nothing is returned.
            if (lorlaTiaPresenter != null) {
                return lorlaTiaPresenter;
            } else {
                Intrinsics.m("initialPresenter");
                throw null;
            }
        }
    }
}
