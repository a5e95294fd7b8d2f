package limit;

import com.ralrotec.ui.currency.limit.LimitFragment;
import com.ralrotec.ui.currency.limit.presentation.LimitPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the presenter library how to create the single presenter field of LimitFragment and assign
 * it.
 */
public class LimitPresenterBinder extends PresenterBinder<LimitFragment> {
    @Override
    public List<PresenterField<LimitFragment>> getPresenterFields() {
        List<PresenterField<LimitFragment>> presenterProviders = new ArrayList<>(1);
        presenterProviders.add(new LimitPresenterBinding());
        return presenterProviders;
    }

    public class LimitPresenterBinding extends PresenterField<LimitFragment> {
        public LimitPresenterBinding() {
            // The field name is "presenter" with a null tag. bind writes the instance into that
            // field.
            super("presenter", null, LimitPresenter.class);
        }

        @Override
        public void bind(LimitFragment fragment, MvpPresenter object) {
            fragment.presenter = (LimitPresenter) object;
        }

        @Override
        public MvpPresenter<?> providePresenter(LimitFragment fragment) {
            // Creation is left to the fragment's initialPresenter, so the binder never builds the
            // presenter itself.
            return (LimitPresenter) fragment.initialPresenter.getValue();
        }
    }
}
