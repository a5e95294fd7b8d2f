/*
 * Shows the success dialog on the presenter's view for each message resource id it receives,
 * together with the enabled flag fixed at construction.
 */
package interest2;

import com.ralrotec.ui.interest.presentation.WelneVexPresenter;

import io.reactivex.functions.Consumer;

public final class InterestMessageConsumer implements Consumer {
    public final WelneVexPresenter presenter;
    public final boolean enabled;

    public InterestMessageConsumer(WelneVexPresenter presenter, boolean enabled) {
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public void accept(Object o) {
        // A null item would throw NullPointerException when it is unboxed on the next line.
        Integer messageResId = (Integer) o;
        int resId = messageResId;
        ((WelneVexView) this.presenter.d).showSuccessDialog(resId, this.enabled);
    }
}
