/*
 * Registers one field binder for LorlaTiaFragment. a() returns a one-element list whose binder
 * stores a presenter in the fragment's presenter field and, through b, supplies the fragment's
 * secondaryPresenter as the presenter to use.
 */
package recurring;

import com.ralrotec.ui.recurring.buys.list.LorlaTiaFragment;
import app.inject.e_2;
import app.inject.h_2;
import recurringpresentation.LorlaTiaPresenter;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

/**
 * Supplies one presenter field for LorlaTiaFragment, filled from its initialPresenter.
 */
public class LorlaTiaPresenterBinding extends h_2<LorlaTiaFragment> {

    @Override
    public List<p4.a_2<LorlaTiaFragment>> a() {
        List<p4.a_2<LorlaTiaFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinder());
        return list;
    }

    public class PresenterFieldBinder extends p4.a_2<LorlaTiaFragment> {
        public PresenterFieldBinder() {
            // Registered under the field name presenter with LorlaTiaPresenter as the presenter
            // type.
            super("presenter", null, LorlaTiaPresenter.class);
        }

        @Override
        public void a(LorlaTiaFragment target, e_2 presenter) {
            // Any e_2 that is not a LorlaTiaPresenter throws ClassCastException here.
            target.presenter = (LorlaTiaPresenter) presenter;
        }

        @Override
        public e_2 b(LorlaTiaFragment target) {
            LorlaTiaPresenter lorlaTiaPresenter = target.secondaryPresenter;

            if (lorlaTiaPresenter != null) {
                return lorlaTiaPresenter;
            } else {
                // An unset secondaryPresenter throws UninitializedPropertyAccessException naming
                // initialPresenter; the throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("initialPresenter");
                throw null;
            }
        }
    }
}
