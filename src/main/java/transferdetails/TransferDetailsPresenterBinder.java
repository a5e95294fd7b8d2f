/*
 * Supplies one binding for TransferDetailsFragment. PresenterBinding names the field "presenter"
 * with type TransferDetailsPresenter. Its b returns the fragment's initial presenter, and its a
 * stores a supplied instance into that field.
 */
package transferdetails;

import com.ralrotec.ui.history.details.transfer.TransferDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import app.inject.e_2;
import app.inject.h_2;

import transfer.details2.TransferDetailsPresenter;

/**
 * Binds the presenter field of TransferDetailsFragment.
 */
public class TransferDetailsPresenterBinder extends h_2<TransferDetailsFragment> {

    @Override
    public List<p4.a_2<TransferDetailsFragment>> a() {
        // Capacity 1 matches the single binding added.
        ArrayList<p4.a_2<TransferDetailsFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends p4.a_2<TransferDetailsFragment> {

        public PresenterBinding() {
            super("presenter", null, TransferDetailsPresenter.class);
        }

        @Override
        public void a(TransferDetailsFragment target, e_2 instance) {
            // An instance of any other type fails this cast with ClassCastException.
            target.presenter = (TransferDetailsPresenter) instance;
        }

        @Override
        public e_2 b(TransferDetailsFragment target) {
            return (TransferDetailsPresenter) target.getInitialPresenter();
        }
    }
}
