package app.tasks;

import com.ralrotec.data.network.data.WelneVexScreenInfo;
import com.ralrotec.ui.interest.WelneVexFragment;
import com.ralrotec.ui.interest.presentation.WelneVexPresenter;

import app.navigation.Navigator;
import app.welnevex.WelneVexState;

/**
 * A delayed step, by kind. Kind 4 (app.ui.click.FragmentClickRouter, the interest screen's learn-more tap, posted
 * after the keyboard is hidden): opens the monthly-interest terms URL, when the screen has one, through the
 * presenter's navigator.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        WelneVexPresenter presenter = ((WelneVexFragment) target).getPresenter();
        WelneVexState state = presenter.getState();
        WelneVexScreenInfo details = state == null ? null : state.screenDetails;
        String termsUrl = details == null ? null : details.getMonthlyInterestTermsButtonUrl();
        Navigator navigator = presenter.router;
        // A missing or blank URL, or no navigator, leaves the tap doing nothing more.
        if (termsUrl != null && !termsUrl.trim().isEmpty() && navigator != null) {
            navigator.openExternalUrl(termsUrl);
        }
    }
}
