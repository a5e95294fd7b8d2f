/*
 * Tells the presenter framework how to create and store LimitFragment's presenter. a() returns a
 * single binding that takes the initial presenter from the fragment and writes the supplied
 * instance back into the fragment's presenter field.
 */
package limit;

import com.ralrotec.ui.currency.limit.LimitFragment;
import com.ralrotec.ui.currency.limit.presentation.LimitPresenter;


import java.util.ArrayList;
import java.util.List;

public class LimitPresenterBinder extends o4.h_2<LimitFragment> {
    @Override
    public List<p4.a_2<LimitFragment>> a() {
        List<p4.a_2<LimitFragment>> presenterProviders = new ArrayList<>(1);
        presenterProviders.add(new LimitPresenterBinding());
        return presenterProviders;
    }

    public class LimitPresenterBinding extends p4.a_2<LimitFragment> {
        public LimitPresenterBinding() {
            super("presenter", null, LimitPresenter.class);
        }

        @Override
        public void a(LimitFragment fragment, o4.e_2 object) {
            // The cast throws unless the framework passes a LimitPresenter.
            fragment.presenter = (LimitPresenter) object;
        }

        @Override
        public o4.e_2 b(LimitFragment fragment) {
            return (LimitPresenter) fragment.getInitialPresenter();
        }
    }
}
