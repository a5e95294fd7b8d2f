package app.registration.birthday;

import com.ralrotec.ui.error.UserError;

import java.util.List;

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

    public class ShowErrorCommand extends q4.b_2 {
        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // Like showError elsewhere, this uses r4.c_2, while the other two commands here use
            // r4.a_2.
            super("showError", r4.c_2.class);
            this.error = error;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((BirthdayView) mvpView).showError(error);
        }
    }

    public class ShowLoadingIndicatorCommand extends q4.b_2 {
        public final boolean loading;

        public ShowLoadingIndicatorCommand(boolean loading) {
            super("showLoadingIndicator", r4.a_2.class);
            this.loading = loading;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((BirthdayView) mvpView).showLoadingIndicator(loading);
        }
    }

    public class SetSubTitleCommand extends q4.b_2 {
        public final int subTitle;

        public SetSubTitleCommand(int subTitle) {
            super("setSubTitle", r4.a_2.class);
            this.subTitle = subTitle;
        }

        @Override
        public void a(app.inject.g mvpView) {
            ((BirthdayView) mvpView).setSubTitle(subTitle);
        }
    }
}
