package ssn;

import com.ralrotec.ui.error.UserError;

import java.util.List;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every view method follows one order: pass a new command to a.d(command).b, return if w() is
 * true, call each view in b, then pass the command to a.d(command).a.
 */
public class SsnViewDispatcher extends q4.a_2<SsnView> implements SsnView {

    @Override
    public void showError(UserError error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        a.d(command).b((List) a.b, command);

        // When w() is true, the views are not called and the closing a.d(command).a call is
        // skipped as well.
        if (w()) {
            return;
        }

        for (SsnView view : b) {
            view.showError(error);
        }

        a.d(command).a((List) a.b, command);
    }

    /**
     * Holds the argument, so that apply(view) can make the same call on any SsnView.
     */
    public class ShowErrorCommand extends ViewCommand<SsnView> {

        public final UserError error;

        public ShowErrorCommand(UserError error) {
            // The first argument matches the SsnView method name; keep it in step if the method is
            // renamed.
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SsnView view) {
            view.showError(error);
        }
    }

    @Override
    public void showLoadingIndicator(boolean visible) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(visible);
        a.d(command).b((List) a.b, command);

        if (w()) {
            return;
        }

        for (SsnView view : b) {
            view.showLoadingIndicator(visible);
        }

        a.d(command).a((List) a.b, command);
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<SsnView> {

        public final boolean visible;

        public ShowLoadingIndicatorCommand(boolean visible) {
            super("showLoadingIndicator", AddToEndStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SsnView view) {
            view.showLoadingIndicator(visible);
        }
    }

    @Override
    public void setSubTitle(int resId) {
        SetSubTitleCommand command = new SetSubTitleCommand(resId);
        a.d(command).b((List) a.b, command);

        if (w()) {
            return;
        }

        for (SsnView view : b) {
            view.setSubTitle(resId);
        }

        a.d(command).a((List) a.b, command);
    }

    public class SetSubTitleCommand extends ViewCommand<SsnView> {

        public final int resId;

        public SetSubTitleCommand(int resId) {
            super("setSubTitle", AddToEndStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(SsnView view) {
            view.setSubTitle(resId);
        }
    }
}
