package ssn;

import com.ralrotec.ui.error.UserError;

import moxy.viewstate.MvpViewState;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every view method follows one order: pass a new command to viewCommands.beforeApply, return if hasNotView() is
 * true, call each view in views, then pass the command to viewCommands.afterApply.
 */
public class SsnViewDispatcher extends MvpViewState<SsnView> implements SsnView {

    @Override
    public void showError(UserError error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);

        // When hasNotView() is true, the views are not called and the closing afterApply call is
        // skipped as well.
        if (hasNotView()) {
            return;
        }

        for (SsnView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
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
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SsnView view : views) {
            view.showLoadingIndicator(visible);
        }

        viewCommands.afterApply(command);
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
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SsnView view : views) {
            view.setSubTitle(resId);
        }

        viewCommands.afterApply(command);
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
