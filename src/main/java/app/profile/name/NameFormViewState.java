/*
 * Each NameFormView call becomes a Moxy command that is first queued in viewCommands and then,
 * when views are attached, run directly on each of them. All seven methods keep the same order:
 * build the command, call beforeApply, return early if no view is attached, call every view, then
 * call afterApply. Which commands stay queued for later views is set only by the strategy class
 * each command passes to its super constructor.
 */
package app.profile.name;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Turns each NameFormView call into a command, passed on to the attached views and kept for views that attach
 * later (the loading, button and subtitle states are kept once each; the name errors are shown once).
 */
public class NameFormViewState extends MvpViewState<NameFormView> implements NameFormView {

    public class ShowFirstNameErrorCommand extends ViewCommand<NameFormView> {
        /**
         * Kept on the command so that apply can repeat the call with the same message for a view
         * that attaches later.
         */
        public final String message;

        ShowFirstNameErrorCommand(String message) {
            // The tag names the view method. OneExecutionStateStrategy drops the command from the
            // queue once afterApply runs, so a shown error is not shown again to a recreated view.
            super("showFirstNameError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NameFormView mvpView) {
            mvpView.showFirstNameError(message);
        }
    }

    public class HideFirstNameErrorCommand extends ViewCommand<NameFormView> {
        HideFirstNameErrorCommand() {
            super("hideFirstNameError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NameFormView mvpView) {
            mvpView.hideFirstNameError();
        }
    }

    public class ShowLastNameErrorCommand extends ViewCommand<NameFormView> {
        public final String message;

        ShowLastNameErrorCommand(String message) {
            super("showLastNameError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NameFormView mvpView) {
            mvpView.showLastNameError(message);
        }
    }

    public class HideLastNameErrorCommand extends ViewCommand<NameFormView> {
        HideLastNameErrorCommand() {
            super("hideLastNameError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NameFormView mvpView) {
            mvpView.hideLastNameError();
        }
    }

    public class ShowLoadingIndicatorCommand extends ViewCommand<NameFormView> {
        public final boolean showIndicator;

        ShowLoadingIndicatorCommand(boolean showIndicator) {
            // AddToEndSingleStrategy removes any queued command of the same class before adding
            // this one, so only the latest indicator value is replayed.
            super("showLoadingIndicator", AddToEndSingleStrategy.class);
            this.showIndicator = showIndicator;
        }

        @Override
        public void apply(NameFormView mvpView) {
            mvpView.showLoadingIndicator(showIndicator);
        }
    }

    public class SetButtonEnabledCommand extends ViewCommand<NameFormView> {
        public final boolean enabled;

        SetButtonEnabledCommand(boolean enabled) {
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(NameFormView mvpView) {
            mvpView.setButtonEnabled(enabled);
        }
    }

    public class ShowSubTitleCommand extends ViewCommand<NameFormView> {
        public final boolean show;

        ShowSubTitleCommand(boolean show) {
            super("showSubTitle", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(NameFormView mvpView) {
            mvpView.showSubTitle(show);
        }
    }

    @Override
    public void showFirstNameError(String message) {
        ShowFirstNameErrorCommand command = new ShowFirstNameErrorCommand(message);
        // The command is queued before any view sees it. This is what lets a view that attaches
        // later still receive it.
        viewCommands.beforeApply(command);
        // With no view attached, the method returns before afterApply. A one-shot error therefore
        // stays queued and is shown once when a view next attaches.
        if (hasNotView()) {
            return;
        }
        for (NameFormView view : views) {
            view.showFirstNameError(message);
        }
        // For the error commands, this is where the strategy removes the command, since every
        // attached view has now shown it.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideFirstNameError() {
        HideFirstNameErrorCommand command = new HideFirstNameErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NameFormView view : views) {
            view.hideFirstNameError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLastNameError(String message) {
        ShowLastNameErrorCommand command = new ShowLastNameErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NameFormView view : views) {
            view.showLastNameError(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLastNameError() {
        HideLastNameErrorCommand command = new HideLastNameErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NameFormView view : views) {
            view.hideLastNameError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingIndicator(boolean showIndicator) {
        ShowLoadingIndicatorCommand command = new ShowLoadingIndicatorCommand(showIndicator);
        // The order matches the error methods, but afterApply leaves this command queued. A view
        // created again afterwards gets the last loading state back.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NameFormView view : views) {
            view.showLoadingIndicator(showIndicator);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        SetButtonEnabledCommand command = new SetButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NameFormView view : views) {
            view.setButtonEnabled(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSubTitle(boolean show) {
        ShowSubTitleCommand command = new ShowSubTitleCommand(show);
        // For example, showSubTitle(true) followed by showSubTitle(false) with no view attached
        // leaves only the false command queued. An attaching view then gets a single
        // showSubTitle(false).
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (NameFormView view : views) {
            view.showSubTitle(show);
        }
        viewCommands.afterApply(command);
    }
}
