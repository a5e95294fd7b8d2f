/*
 * Handles a failed interest request by telling the presenter's view the monthly-interest flag read
 * from the shared state, then passing the throwable to presenter.handleError.
 */
package interest2;

import com.ralrotec.ui.interest.presentation.WelneVexPresenter;

import app.welnevex.WelneVexState;
import io.reactivex.functions.Consumer;

public final class InterestErrorConsumer implements Consumer {
    public final WelneVexPresenter presenter;
    public final WelneVexState model;

    public InterestErrorConsumer(WelneVexPresenter presenter, WelneVexState model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        boolean monthlyInterest = this.model.monthlyInterest;
        ((WelneVexView) this.presenter.d).onErrorOccurred(monthlyInterest);
        // Runs after the view callback, so the view reacts before the presenter's own error
        // handling starts.
        this.presenter.handleError(error);
    }
}
