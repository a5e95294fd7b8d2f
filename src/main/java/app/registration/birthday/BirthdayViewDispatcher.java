package app.registration.birthday;

import com.ralrotec.ui.error.UserError;

import java.util.List;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Follows the same order as every dispatcher: the command goes to a.d(command).b first, views in b
 * are called only when w() is false, and the command then goes to a.d(command).a.
 */
public class BirthdayViewDispatcher extends q4.a_2<BirthdayView> implements BirthdayView {
    @Override
    public void showError(UserError message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        a.d(command).b((List) a.b, command);

        if (!w()) {
            for (BirthdayView view : b) {
                view.showError(message);
            }
            a.d(command).a((List) a.b, command);
        }
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(isLoading);
        a.d(command).b((List) a.b, command);

        if (!w()) {
            for (BirthdayView view : b) {
                view.showLoadingIndicator(isLoading);
            }
            a.d(command).a((List) a.b, command);
        }
    }

    @Override
    public void setSubTitle(int resId) {
        SetSubTitleCommand command = new SetSubTitleCommand(resId);
        // The int is forwarded unchanged, both to live views and inside the command.
        a.d(command).b((List) a.b, command);

        if (!w()) {
            for (BirthdayView view : b) {
                view.setSubTitle(resId);
            }
            a.d(command).a((List) a.b, command);
        }
    }

    public class ShowErrorCommand extends ViewCommand<BirthdayView> {
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // Like showError elsewhere, this uses OneExecutionStateStrategy, while the other two commands here use
            // AddToEndSingleStrategy.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(BirthdayView mvpView) {
            mvpView.showError(error);
        }
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<BirthdayView> {
        public final boolean loading;

        public ShowLoadingIndicatorCommand(boolean loading) {
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(BirthdayView mvpView) {
            mvpView.showLoadingIndicator(loading);
        }
    }

    public class SetSubTitleCommand extends ViewCommand<BirthdayView> {
        public final int subTitle;

        public SetSubTitleCommand(int subTitle) {
            super("setSubTitle", AddToEndSingleStrategy.class);
            this.subTitle = subTitle;
        }

        @Override
        public void apply(BirthdayView mvpView) {
            mvpView.setSubTitle(subTitle);
        }
    }
}
